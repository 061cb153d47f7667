/*
 * A ContextWrapper that registers two notification channels when constructed, then builds
 * notifications bound to the first one. Because the NotificationChannel API exists only from
 * Android O, instances must be created only on O and later. FCMMessageReceiverService makes that
 * check before constructing one. Every new instance registers both channels again; re-registering
 * an existing id does not change its importance.
 */
package com.ralvilix.behbood.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;

import com.ralvilix.behbood.R;

public class NotificationUtils extends ContextWrapper {

    /**
     * Fetched on first use in getManager and reused after that.
     */
    private NotificationManager mManager;
    /**
     * The builder below uses only this default-importance channel, with private lockscreen
     * visibility. The second channel is registered but not used by any builder in this class.
     */
    public static final String ANDROID_CHANNEL_ID = "com.sai.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";

    public static final String IOS_CHANNEL_ID = "com.sai.IOS";
    public static final String IOS_CHANNEL_NAME = "IOS CHANNEL";

    public NotificationUtils(Context base) {
        super(base);

        createChannels();
    }

    public void createChannels(){

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.BLUE);
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        // Registering the same id again on later constructions leaves the importance of the
        // existing channel unchanged.
        getManager().createNotificationChannel(androidChannel);

        // create ios channel
        NotificationChannel iosChannel = new NotificationChannel(IOS_CHANNEL_ID,
                IOS_CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH);

        // This channel is high importance and shows in full on the lockscreen, unlike the private
        // android channel.
        iosChannel.enableLights(true);
        iosChannel.enableVibration(true);
        iosChannel.setLightColor(Color.GRAY);
        iosChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getManager().createNotificationChannel(iosChannel);
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body,Intent target) {
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any pending intent matching target, so
        // a tap carries the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0 ,target, PendingIntent.FLAG_CANCEL_CURRENT);

        // This two-argument Notification.Builder constructor exists only from API 26, which
        // matches the O check done by callers.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true);

    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }
}
