/*
 * Handles each incoming Firebase message by reading the "title", "message" and "type" data keys.
 * It passes them to notification.config_notification with the logo icon, which posts the
 * notification.
 */
package com.ralvilix.behbood.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvilix.behbood.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    //the method will be called when the notification is received
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        generateNotification(remoteMessage,null);
    }

    //this method will display the notification
    private void generateNotification(RemoteMessage remoteMessage , Map<String, String> data) {
        // get returns null for any key the payload lacks. The type ends up as the "notification"
        // extra on the intent that opens MainActivity.
        String Type=remoteMessage.getData().get("type");


        // A new notification helper is made for every message. It builds its manager and channel
        // afresh each time.
        notification td=new notification();
        td.config_notification(
                getApplicationContext(),
                remoteMessage.getData().get("title"),
                remoteMessage.getData().get("message"),
                R.drawable.logo,
                Type
        );

    }
}
