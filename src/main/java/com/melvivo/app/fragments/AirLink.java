/*
 * Lets the user send Wi-Fi credentials to a device through the hiflying multicast smart-link
 * library. onCreateView binds the views, prepares a waiting dialog and registers a connectivity
 * receiver that keeps the form in step with the phone's Wi-Fi state. Pressing Connect starts the
 * linker with the entered password and SSID and shows the dialog. The linker reports back through
 * onLinked, onCompleted and onTimeOut, and each of these posts its UI work to mViewHandler.
 * Dismissing the dialog detaches the listener and stops the linker, and mIsConncting blocks a
 * second start while one is running.
 */
package com.melvivo.app.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.melvivo.app.R;
import com.melvivo.app.Singleton;
import com.melvivo.app.activities.DashboardActivity;
import com.melvivo.app.utilities.Log;

public class AirLink extends Fragment implements OnSmartLinkListener, View.OnClickListener {

    private static final String TAG = "AirLink";

    protected ISmartLinker mSnifferSmartLinker;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper. The linker
     * callbacks route all their UI changes through it.
     */
    protected Handler mViewHandler = new Handler();
    protected ProgressDialog mWaitingDialog;
    @BindView(R.id.etSSID)
    TextInputEditText etSSID;
    @BindView(R.id.etPassWord)
    TextInputEditText etPassWord;
    @BindView(R.id.btnConnect)
    TextView btnConnect;
    @BindView(R.id.noWIFIAvailable)
    TextView noWIFIAvailable;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.llConnected)
    LinearLayout llConnected;
    @BindView(R.id.imgTick)
    ImageView imgTick;
    /**
     * Set to true only after start returns without throwing. It is reset on dismissal, completion
     * and timeout, and while it is true, Connect clicks are ignored.
     */
    private boolean mIsConncting = false;
    private BroadcastReceiver mWifiChangedReceiver;

    public AirLink() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_air_link, null);
        ButterKnife.bind(this, view);
        ((DashboardActivity) getActivity()).setHeader("Air Link");
        Singleton.fontChanger.replaceFonts((ViewGroup) view);
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mWaitingDialog = new ProgressDialog(getActivity());
        mWaitingDialog.setMessage("Air Linking Waiting");
        setClickListener();
        imgTick.setVisibility(View.GONE);
        // The empty handler is enough because pressing an AlertDialog button dismisses the dialog,
        // which runs the dismiss listener below and stops the linker.
        mWaitingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Cancel, completion, timeout and loss of Wi-Fi all end by dismissing the dialog, so
        // stopping the linker here covers each of them.
        mWaitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSnifferSmartLinker.setOnSmartLinkListener(null);
                mSnifferSmartLinker.stop();
                mIsConncting = false;
            }
        });
        etSSID.setText(getSSid());
        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // When Wi-Fi is connected, the SSID is prefilled from the current network and
                // locked, the form is shown and Connect is enabled. Otherwise the form is hidden
                // and the no-Wi-Fi message shown. Any waiting dialog is also dismissed, which
                // stops a running link through the dismiss listener.
                if (info != null && info.isConnected()) {
                    etSSID.setText(getSSid());
                    noWIFIAvailable.setVisibility(View.GONE);
                    llLayout.setVisibility(View.VISIBLE);
                    etPassWord.requestFocus();
                    etSSID.setEnabled(false);
                    btnConnect.setEnabled(true);

                } else {
                    noWIFIAvailable.setVisibility(View.VISIBLE);
                    llLayout.setVisibility(View.GONE);
                    etSSID.requestFocus();
                    if (mWaitingDialog.isShowing()) {
                        mWaitingDialog.dismiss();
                    }

                }
            }
        };
        // Paired with the unregister call in onDestroyView, so the receiver is tied to this view's
        // lifetime.
        getActivity().registerReceiver(mWifiChangedReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        return view;
    }

    private void setClickListener() {
        btnConnect.setOnClickListener(this);
    }

    /**
     * Returns the current network's SSID with its surrounding double quotes stripped. For example,
     * "HomeNet" with quotes (length 9) becomes HomeNet, while a value of two characters or fewer
     * is left unchanged. Returns an empty string when no WifiManager or connection info is
     * available.
     */
    private String getSSid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String s = wifiInfo.getSSID();
                if (s.length() > 2 && s.startsWith("\"") && s.endsWith("\"")) {
                    s = s.substring(1, s.length() - 1);
                }
                return s;
            }
        }
        return "";
    }

    @Override
    public void onLinked(SmartLinkedModule smartLinkedModule) {
        Log.w(TAG, "onLinked");

        // Only shows a toast; the dialog stays up until completion, timeout or cancel.
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "Air Linking Linked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCompleted() {
        Log.w(TAG, "onCompleted");
        mViewHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity().getApplicationContext(), "Air Linking completed", Toast.LENGTH_SHORT).show();
                // Removing the listener makes the button inert after success, so the link cannot
                // be started again from this view.
                btnConnect.setOnClickListener(null);
                btnConnect.setText("AirLink Completed");
                imgTick.setVisibility(View.VISIBLE);
                mWaitingDialog.dismiss();
                mIsConncting = false;
            }
        });
    }

    @Override
    public void onTimeOut() {
        Log.w(TAG, "onTimeOut");
        mViewHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity().getApplicationContext(), "Air Linking timeout", Toast.LENGTH_SHORT).show();
                mWaitingDialog.dismiss();
                mIsConncting = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConnect) {
            if (!mIsConncting) {
                try {
                    mSnifferSmartLinker.setOnSmartLinkListener(this);
                    // The library takes the password first and the SSID second. If start throws,
                    // the flag stays false and the dialog is not shown, so the user can press
                    // Connect again.
                    mSnifferSmartLinker.start(getActivity().getApplicationContext(),
                            etPassWord.getText().toString().trim(), etSSID.getText().toString().trim());
                    mIsConncting = true;
                    mWaitingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached so that later linker callbacks no longer reach this fragment once its views are
        // gone.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        try {
            // Wrapped because unregistering a receiver that is not currently registered throws
            // IllegalArgumentException.
            getActivity().unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
