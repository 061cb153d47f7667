/*
 * Posts one notification whose tap opens MainActivity, with the message type stored under the
 * "notification" extra. It first builds a PendingIntent that updates extras in place and is
 * immutable from M onward. On O and later it registers a high-importance channel named after the
 * title. It then posts with id 0 through NotificationManagerCompat, so each message replaces the
 * one shown before.
 */
package com.ralvilix.behbood.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralvilix.behbood.MainActivity;
import com.ralvilix.behbood.R;

public class notification {
    /**
     * Reassigned on every call and only kept for the posting step.
     */
    NotificationManagerCompat notificationManagerCompat;


    public   void config_notification(Context context, String title, String body,int icon,String Type)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK finishes
        // whatever was in the task, so MainActivity starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putString("notification", Type);
        intent.putExtras(mBundle);

        // UPDATE_CURRENT keeps the PendingIntent with request code 0 but swaps in the new type
        // extra. From Android 12 a mutability flag such as FLAG_IMMUTABLE is required.
        int Flag=PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Flag|=PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                Flag);

        // The channel id is fixed, so later calls re-register the same channel. The name and
        // description take the latest title and body, but the importance stays as first created.
        final String CHANNEL_ID="itp-qld";

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(NotificationCompat.DEFAULT_SOUND)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        // An empty pattern is passed; from O onward vibration is governed by the channel instead.
        builder.setVibrate(new long[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(body);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager =context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        notificationManagerCompat = NotificationManagerCompat.from(context);
        // Id 0 is fixed, so a new message replaces any notification still shown from an earlier
        // one.
        notificationManagerCompat.notify(0 , builder.build());



    }

    public void show_notification(){
    }

}
