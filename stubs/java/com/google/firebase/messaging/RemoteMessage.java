package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for com.google.firebase.messaging.RemoteMessage (not served by any registry here): a
 * push message with its sender and its data payload, built by the host from a data map.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
