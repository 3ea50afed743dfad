/*
 * Turns incoming Firebase data messages into a notification that, when tapped, opens Home with a
 * chosen screen on top. onMessageReceived first makes sure the "id_product" channel exists on API
 * 26+. handleRemoteMessage then passes the message's data map to showNotification, which reads
 * title, description and type, picks the target action and posts the notification.
 * activityClassName is instance state that every call rewrites.
 */
package in.cytara.walkandearn.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;

import java.util.Map;
import java.util.Objects;

public class FCMNotificationIntentService extends FirebaseMessagingService {

    /**
     * The action of the screen a message opens over Home: Home itself unless the type is "Reward"
     * or "Wallet"; set afresh for every message.
     */
    public String activityClassName;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    public final void handleRemoteMessage(Context context, RemoteMessage remoteMessage) {
        showNotification(context, remoteMessage.getData());
    }

    public final void showNotification(Context context, Map<String, String> data) {
        // requireNonNull throws on a missing key, and each catch keeps a default: title falls back
        // to "Walk & Earn", while description and type stay empty. A null map lands in the same
        // catches.
        String title = "" , description = "";
        String type = "";
        try {
            title = Objects.requireNonNull(data.get("title"));
        } catch (Exception ignored) {
            title = "Walk & Earn";
        }
        try {
            description = Objects.requireNonNull(data.get("description"));
        } catch (Exception ignored) {
        }
        try {
            type = Objects.requireNonNull(data.get("type"));
        } catch (Exception ignored) {
        }

        Intent launchIntent = new Intent(context, HomeActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityClassName = "in.cytara.walkandearn.activity.HomeActivity";

        // Matches are exact and case-sensitive, so "reward" or an empty type falls through to
        // Home; "broadcast" sets the same Home action as the default.
        if(type.equals("broadcast")){
            activityClassName = "in.cytara.walkandearn.activity.HomeActivity";
        }

        if(type.equals("Reward")){
            activityClassName = "in.cytara.walkandearn.activity.RewardActivity";
        }
        if(type.equals("Wallet")){
            activityClassName = "in.cytara.walkandearn.activity.WalletActivity";
        }

        // Builds a two-entry stack: HomeActivity by class, then the screen resolved from the
        // action string, which sits on top so Back returns to Home. FLAG_ONE_SHOT lets the pending
        // intent fire once, and every message reuses request code 0.
        PendingIntent resultPendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{launchIntent, new Intent(activityClassName)}, PendingIntent.FLAG_ONE_SHOT);
        // Must name the id that createNotificationChannel registers, or the notification is not
        // shown on API 26+.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "id_product");

        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        builder.setSmallIcon(R.drawable.ic_shoe);

        builder.setContentTitle(title);
        builder.setContentText(description);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26+ the channel's IMPORTANCE_MAX governs; this priority only applies on older
        // versions.
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);
        builder.setStyle(bigTextStyle);

        // The fixed id 0 makes each new notification replace the one still showing.
        notificationManager.notify(0, builder.build());

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Runs for every message, so the channel exists before the notification is posted.
        createNotificationChannel();
        handleRemoteMessage(getApplicationContext(), remoteMessage);
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);

    }

    public void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "id_product";
            String channelName = "Harbor Cafe";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
