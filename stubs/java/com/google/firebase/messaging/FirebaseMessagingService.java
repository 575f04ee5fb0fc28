package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push messaging service of com.google.firebase.messaging. The registry serves
 * com.google.firebase:firebase-messaging from 20.0.1 on, built on AndroidX (androidx.core 1.0.0,
 * androidx.collection 1.0.0), which this support-library-28 app does not use, and its token and
 * messages come from Google's servers, which can't be had here. A plain Service: the host hands a
 * push message to onMessageReceived, which subclasses override. It receives nothing from the
 * network.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
