/*
 * Builds the ongoing notification for the step-detection service and keeps it in static fields.
 * The channel is registered and the notification is built only on the first call that succeeds. On
 * Android O and later, a channel with no importance is created under channelId before the builder
 * uses that id. The builder is only filled in and built on N and later.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import in.cytara.walkandearn.R;

public class StepNotification {

    public static String channelId = "in.cytara.walkandearn";
    public static String channelName = " Steps Detect Service";
    public static Notification notification;
    public static NotificationChannel  channel;

    /**
     * Returns the same constant on every call, so the notification can be posted or replaced under
     * one id.
     */
    public static int getNotificationId() {
        return 1094;
    }

    public static Notification buildNotification(Context context) {
        // Once the notification is built, later calls return the cached instance and do not use
        // the context passed in. Below N it stays null, so each call tries again and returns null.
        if (notification==null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel.setLightColor(Color.BLUE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            }
            // The manager is fetched on every API level but only used for the channel on O and
            // later, where channel is non-null.
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(context,channelId);
            // The builder takes channelId even below O, where no channel exists and the id is not
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notiBuilder.setOngoing(true);
                notiBuilder.setContentTitle("App is running in background");
                notiBuilder.setPriority(Notification.PRIORITY_MIN);
                notiBuilder.setCategory("service");
                notiBuilder.setSmallIcon(R.drawable.ic_shoe);
                notiBuilder.setAutoCancel(true);
                notification = notiBuilder.build();
            }
        }
        return notification;
    }
}
