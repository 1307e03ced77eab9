/*
 * Turns incoming Firebase data messages into system notifications that open SplashActivity when
 * tapped. onMessageReceived hands only messages with a non-empty data map to sendNotification.
 * sendNotification reads the "title" and "text" entries and builds a high-priority,
 * auto-cancelling notification with the default notification sound. It then makes sure the
 * notification's channel exists on Android 8.0 and later, and posts it under a random id.
 */
package com.synonix.cashreward.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.synonix.cashreward.Activity.SplashActivity;
import com.synonix.cashreward.R;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("onMessageReceived","true");
        // A message whose data map is empty is only logged; no notification is shown.
        if (remoteMessage.getData().size() > 0) {

            sendNotification(remoteMessage);
        }
    }
    private void sendNotification(RemoteMessage messageBody) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        // The app name doubles as the channel id, so the builder and the channel created below
        // read the same string resource.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageBody.getData().get("title"))
                        .setContentText(messageBody.getData().get("text"))
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Random rand = new Random();
        // A fresh random id keeps each message as its own notification instead of replacing the
        // last one; two equal draws would make the later notification replace the earlier one.
        int notify_int = rand.nextInt();
        notificationManager.notify(notify_int, notificationBuilder.build() );
    }
}
