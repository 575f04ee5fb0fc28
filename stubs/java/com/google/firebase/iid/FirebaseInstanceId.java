package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId. The registry serves
 * com.google.firebase:firebase-messaging from 20.0.1 on, built on AndroidX (androidx.core 1.0.0,
 * androidx.collection 1.0.0), which this support-library-28 app does not use, and its token and
 * messages come from Google's servers, which can't be had here. The push token is a random UUID
 * made on first use and kept for the life of the process.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
