/*
 * Tests that pushes handled by FCMNotificationIntentService post a notification whose tap opens
 * Home and then a screen chosen by the push's "type" value. posted reads notification id 0 from
 * the shadow NotificationManager. screenOpened takes the two intents saved in its PendingIntent,
 * checks that the first is Home and resolves the second through the manifest. The first test
 * delivers the push as an intent that the manifest routes to the service; the second calls
 * onMessageReceived directly several times on one service.
 */
package in.cytara.walkandearn.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.activity.RewardActivity;
import in.cytara.walkandearn.activity.WalletActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FCMNotificationIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification posted() {
        // Every push is read back under id 0, so a later push must replace the earlier notice for
        // the loop test to see each new screen.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** The activity a tap on the posted notice opens over Home, resolved through the manifest. */
    private String screenOpened() {
        Intent[] opened = shadowOf(posted().contentIntent).getSavedIntents();
        // Exactly two intents: Home first, so Back from the target screen lands on Home.
        assertEquals(2, opened.length);
        assertEquals(HomeActivity.class.getName(), opened[0].getComponent().getClassName());
        // The target is resolved rather than read from getComponent, so the check holds whether or
        // not the intent names its class.
        return app.getPackageManager().resolveActivity(opened[1], 0).activityInfo.name;
    }

    @Test
    public void aWalletPushShowsANoticeThatOpensHomeThenTheWallet() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("title", "Payout sent").putExtra("description", "₹5 is on its way").putExtra("type", "Wallet");
        // The manifest must route the messaging action, scoped to this package, to this service.
        assertEquals(FCMNotificationIntentService.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        // create then startCommand hands the intent to the service the way the platform would.
        Robolectric.buildService(FCMNotificationIntentService.class, push).create().startCommand(0, 1);

        Notification notice = posted();
        // The notice goes on the "id_product" channel and carries the push's title and description
        // as its title and text.
        assertEquals("id_product", notice.getChannelId());
        assertEquals("Payout sent", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("₹5 is on its way", notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_shoe, notice.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryDark), notice.color);
        assertEquals(NotificationCompat.PRIORITY_DEFAULT, notice.priority);
        assertEquals(WalletActivity.class.getName(), screenOpened());
    }

    @Test
    public void pushesInARowEachOpenTheirOwnScreen() throws Exception {
        FCMNotificationIntentService service = Robolectric.buildService(FCMNotificationIntentService.class).create().get();
        String[][] pushes = {{"Reward", RewardActivity.class.getName()}, {"Wallet", WalletActivity.class.getName()},
                {"offer", HomeActivity.class.getName()}};
        for (String[] push : pushes) {
            // Each message carries only "type", with no title or description.
            service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", push[0]).build());
            // The push type is the assertion message, so a failure names the push that opened the
            // wrong screen; "offer" is a type that opens Home.
            assertEquals(push[0], push[1], screenOpened());
        }
        // no title: the app's name
        assertEquals("Walk & Earn", posted().extras.getString(Notification.EXTRA_TITLE));
    }
}
