package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for com.google.firebase.messaging.RemoteMessage: a push message with its sender and its
 * data payload, built by the host from a data map. The registry serves
 * com.google.firebase:firebase-messaging from 20.0.1 on, built on AndroidX (androidx.core 1.0.0,
 * androidx.collection 1.0.0), which this support-library-28 app does not use, and its token and
 * messages come from Google's servers, which can't be had here.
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
