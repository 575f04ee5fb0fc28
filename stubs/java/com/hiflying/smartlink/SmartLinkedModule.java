package com.hiflying.smartlink;

/**
 * Stand-in for the Wi-Fi set-up library's com.hiflying.smartlink.SmartLinkedModule (not served by
 * any registry here): the panel that joined the network. The app reads nothing from it.
 */
public class SmartLinkedModule {
}
