package com.hiflying.smartlink;

/**
 * Stand-in for the Wi-Fi set-up library's com.hiflying.smartlink.OnSmartLinkListener (not served
 * by any registry here): what a panel answers to a set-up.
 */
public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
