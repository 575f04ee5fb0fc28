package com.hiflying.smartlink;

import android.content.Context;

/**
 * Stand-in for the Wi-Fi set-up library's com.hiflying.smartlink.ISmartLinker (not served by any
 * registry here): hands an SSID and password to the alarm panel and reports through the listener.
 */
public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String ssid);

    void stop();
}
