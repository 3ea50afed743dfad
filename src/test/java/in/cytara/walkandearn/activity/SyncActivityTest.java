/*
 * Tests the screen that offers to restore step history, through its download, skip and cancel
 * choices. Steps are uploaded through ApiService for days counted back from today, and the local
 * Realm store is then read to see what the download wrote. Each path ends in assertOpensHome,
 * which checks that HomeActivity started, the sync screen is finishing and IS_SYNC_SKIPPED is set.
 * Cancel asks in a dialog first, and only the positive answer empties the store.
 */
package in.cytara.walkandearn.activity;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.model.StepsDay;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    /**
     * Formats the day this many days before now as dd-MM-yyyy, the same string the upload sends
     * and the stored day is queried by; 0 gives today.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Uploads one day of hourly records for the signed-in user, reading the token straight from
     * preferences and waiting for the reply.
     */
    private static void upload(String date, StepsHistory... hours) throws Exception {
        ApiClient.getRetrofit().create(ApiService.class).addSteps("Bearer " + PreferenceHelper.get(PrefKeys.ACCESS_TOKEN, ""),
                new StepsCounter(date, Arrays.asList(hours))).execute();
    }

    /**
     * Returns the stored day whose date string matches exactly, or null if the download did not
     * write it.
     */
    private static StepsDay day(String date) {
        return Realm.getDefaultInstance().where(StepsDay.class).equalTo("date", date).findFirst();
    }

    /**
     * Idling first lets a posted start of HomeActivity run before the started intent is read.
     */
    private static void assertOpensHome(SyncActivity sync) {
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(sync).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(sync.isFinishing());
        assertTrue(PreferenceHelper.get(PrefKeys.IS_SYNC_SKIPPED, false));
    }

    @Test
    public void downloadWritesTheUploadedDaysIntoTheStoreAndOpensHome() throws Exception {
        TestSupport.logIn();
        // As the checks below show, the second StepsHistory argument becomes active steps and the
        // third becomes total steps.
        upload(daysAgo(1), new StepsHistory(1, 8, 120, 1L), new StepsHistory(2, 9, 80, 2L));
        upload(daysAgo(3), new StepsHistory(3, 10, 50, 3L));
        upload(daysAgo(0), new StepsHistory(4, 7, 30, 4L));
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();

        sync.btDownload.performClick();
        // The click's work is posted, so the looper runs before polling begins.
        ShadowLooper.idleMainLooper();
        // Polling waits for the day three back; the checks then treat the other days as already
        // written.
        TestSupport.await(() -> day(daysAgo(3)) != null);
        StepsDay yesterday = day(daysAgo(1));
        // Records keep the uploaded order: the 120-step hour comes first and the 80-step hour
        // second.
        assertEquals(2, yesterday.getStepRecords().size());
        assertEquals(8, yesterday.getStepRecords().get(0).getActiveSteps());
        assertEquals(120, yesterday.getStepRecords().get(0).getTotalSteps());
        assertEquals(80, yesterday.getStepRecords().get(1).getTotalSteps());
        assertEquals(50, day(daysAgo(3)).getStepRecords().get(0).getTotalSteps());
        // today is counted on this phone, not restored
        assertNull(day(daysAgo(0)));
        // The sync is marked complete once the data is written, before home opens.
        assertTrue(PreferenceHelper.get(PrefKeys.SYNC_COMPLETED, false));

        // Home opens after a delay, so ten seconds of looper time are run before the check.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertOpensHome(sync);
    }

    @Test
    public void skipOpensHome() {
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // Skip needs no login and no network.
        sync.btSkip.performClick();
        assertOpensHome(sync);
    }

    @Test
    public void cancelAsksFirstAndYesEmptiesTheStoreAndOpensHome() {
        Realm realm = Realm.getDefaultInstance();
        // One stored day lets the test see whether cancel empties the store.
        DailyRecordHelper.saveSteps(realm, daysAgo(2), 11, 300, 5L);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();

        sync.btCancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer closes the dialog, keeps the data and starts no screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(realm.isEmpty());
        assertNull(shadowOf(sync).getNextStartedActivity());

        sync.btCancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(realm.isEmpty());
        assertOpensHome(sync);
    }
}
