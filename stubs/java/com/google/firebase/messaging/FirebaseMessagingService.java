package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push messaging service of com.google.firebase.messaging (not served by any
 * registry here). A plain Service: the host hands a push message to onMessageReceived, which
 * subclasses override. It receives nothing from the network.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
