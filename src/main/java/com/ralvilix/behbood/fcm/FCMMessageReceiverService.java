/*
 * Builds notifications from Firebase message data. notificationTypeManager reads body, title and
 * type from a data map and passes them to sendNotification. sendNotification picks the tap intent
 * by type, then posts through NotificationUtils on Android O and later, or through
 * NotificationCompat before O. sendNotification1 is a simpler variant that always opens
 * MainActivity and shows plain content text.
 */
package com.ralvilix.behbood.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvilix.behbood.MainActivity;
import com.ralvilix.behbood.R;

import java.util.Map;

public class FCMMessageReceiverService extends FirebaseMessagingService {

    public FCMMessageReceiverService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * The bundle is always empty here. A missing "type" key yields null, and the type.equals calls
     * in sendNotification would then throw a NullPointerException.
     */
    private void notificationTypeManager(Map<String, String> data) {
        Bundle b = new Bundle();
        sendNotification(data.get("body"), data.get("title"), data.get("type"), MainActivity.class, b);
    }

    /**
     * The type picks the intent. "300" adds Type "2", Subject and Text extras to an intent for
     * target. "308" swaps in a bare MainActivity intent. "1000" replaces everything with a view
     * intent for this package's page in the Bazaar store. Any other type keeps the target intent
     * with only flags and the bundle.
     */
    private void sendNotification(String messageBody, String messageTitle, String type, Class target, Bundle b) {
        Intent intent = new Intent(this, target);

        if (type.equals("300")) {
            intent.putExtra("Type", "2");
            intent.putExtra("Subject", messageTitle);
            intent.putExtra("Text", messageBody);
        }
        if (type.equals("308")) {
            intent = new Intent(this, MainActivity.class);
        }

        // Flags and the bundle are set after the "308" swap, so that intent gets them too. They
        // come before the "1000" branch, so the store intent carries neither.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(b);

        if (type.equals("1000")) {

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + this.getPackageName()));
            intent.setPackage("com.farsitel.bazaar");


        }



        // From O onward a notification needs a channel, and NotificationUtils registers its
        // channels in its constructor. The fixed ids (107 here, 1 below) make each new
        // notification replace the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils mNotificationUtils = new NotificationUtils(this);
            Notification.Builder nb = mNotificationUtils.getAndroidChannelNotification(messageTitle
                           ,messageBody,intent);

            mNotificationUtils.getManager().notify(107, nb.build());
        } else {
            // FLAG_CANCEL_CURRENT drops any existing PendingIntent with request code 0 that
            // matches this intent, so the new extras are delivered rather than stale ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(messageTitle)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1 , notificationBuilder.build());
        }

    }

    /**
     * Subject and Text are set for every type after the branch, so for "300" the branch only adds
     * Type "2". The body goes in as single-line content text rather than a big-text style, and the
     * notification is posted with id 1.
     */
    private void sendNotification1(String messageBody, String messageTitle, String type, Class target, Bundle b) {
        Intent intent = new Intent(this, MainActivity.class);
        if (type.equals("300")) {
            intent.putExtra("Type", "2");
            intent.putExtra("Subject", messageTitle);
            intent.putExtra("Text", messageBody);
        }

        intent.putExtra("Subject", messageTitle);
        intent.putExtra("Text", messageBody);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(messageTitle)
                .setContentIntent(pendingIntent)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
    }



}
