// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: the push host calls it; a test plays the host.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called by the push host with each message that reaches this app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called by the push host when it issues a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
