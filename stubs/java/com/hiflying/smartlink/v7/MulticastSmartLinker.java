package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

/**
 * Stand-in for the Wi-Fi set-up library's com.hiflying.smartlink.v7.MulticastSmartLinker (not
 * served by any registry here). It sends nothing on the network; start answers as a panel would,
 * on the main looper: with an SSID and a password the panel links and then completes, without
 * either it times out. stop drops an answer not yet given.
 */
public class MulticastSmartLinker implements ISmartLinker {

    private static final MulticastSmartLinker instance = new MulticastSmartLinker();

    private Handler handler;
    private OnSmartLinkListener listener;

    public static MulticastSmartLinker getInstance() {
        return instance;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String password, String ssid) {
        final boolean linked = !password.isEmpty() && !ssid.isEmpty();
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (linked) {
                    listener.onLinked(new SmartLinkedModule());
                    listener.onCompleted();
                } else {
                    listener.onTimeOut();
                }
            }
        });
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
