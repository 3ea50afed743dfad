/*
 * Drives the Today screen inside HomeActivity using step records in Realm, a Google Fit sign-in
 * result and the server's step endpoints. The tests check today's totals and a tapped day's
 * totals, the 24 hourly bars, and the upload on resume and on pull to refresh with its Updated
 * text. They also check how Fit counts from the step detector combine with what the server already
 * holds for today. In week, index 6 is today, and the weekday-named layouts stand for fixed
 * positions: Wednesday for index 3, Friday for 5 and Saturday for 6.
 */
package in.cytara.walkandearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.db.chart.view.StackBarChartView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import app.util.AppUtils;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    private final List<String> week = AppUtils.getLast7DatesDashed();

    @Test
    public void showsTodayAndATappedDayWithItsTitle() {
        // Weight 59 and height 170 feed the calorie figure; with today's 1500 steps the screen
        // must show 24.33.
        PreferenceHelper.put(PrefKeys.WEIGHT, "59");
        PreferenceHelper.put(PrefKeys.HEIGHT, "170");
        Realm realm = Realm.getDefaultInstance();
        // Today gets 1200 steps at hour 9 and 300 at hour 10, 1500 in all; index 3 gets 4000.
        DailyRecordHelper.saveSteps(realm, week.get(6), 9, 1200, 1L);
        DailyRecordHelper.saveSteps(realm, week.get(6), 10, 300, 2L);
        DailyRecordHelper.saveSteps(realm, week.get(3), 8, 4000, 3L);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Today", home.toolbar.getTitle().toString());
        // no Google account with Fit access yet: the screen asks for it
        assertEquals(GoogleSignIn.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("1500", text(home, R.id.txStepsCount));
        assertEquals(AppUtils.formatDistanceKm(1500), text(home, R.id.txDistance));
        // 1500 steps make 15 coins, one per 100 steps.
        assertEquals("15", text(home, R.id.txCoinsCount));
        assertEquals("24.33", text(home, R.id.txCaloriesCount));
        // Index 3's bar reads 40 for its 4000 steps even before that day is tapped.
        assertEquals(40, ((ProgressBar) home.findViewById(R.id.wednesdayProgressBar)).getProgress());

        // Tapping a day switches the totals to it, titles the toolbar with its name from
        // getLast7Days, and moves the marker image from today's layout to the tapped one.
        home.findViewById(R.id.relativeLayoutWednesday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUtils.getLast7Days().get(3), home.toolbar.getTitle().toString());
        assertEquals("4000", text(home, R.id.txStepsCount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgWednesday).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imgSaturday).getVisibility());

        // Index 5, the day before today, is titled Yesterday rather than by its name.
        home.findViewById(R.id.relativeLayoutFriday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yesterday", home.toolbar.getTitle().toString());
    }

    @Test
    public void hourlyBarsKeepEveryHourWhateverTheRecordOrder() {
        Realm realm = Realm.getDefaultInstance();
        // Saving hour 1 before hour 0 checks that bars are placed by hour and not by record order;
        // an hour with no record stays at 0.
        DailyRecordHelper.saveSteps(realm, week.get(6), 1, 100, 1L);
        DailyRecordHelper.saveSteps(realm, week.get(6), 0, 50, 2L);
        DailyRecordHelper.saveSteps(realm, week.get(6), 23, 70, 3L);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StackBarChartView chart = home.findViewById(R.id.stackBarChart);
        // The chart has a bar for every hour of the day, 24 in all, even with only three records.
        assertEquals(24, chart.getData().get(0).size());
        assertEquals(50f, chart.getData().get(0).getValue(0), 0f);
        assertEquals(100f, chart.getData().get(0).getValue(1), 0f);
        assertEquals(70f, chart.getData().get(0).getValue(23), 0f);
        assertEquals(0f, chart.getData().get(0).getValue(2), 0f);
    }

    @Test
    public void resumeAndPullToRefreshUploadTheStepsAndShowWhen() throws Exception {
        TestSupport.logIn();
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        String bearer = "Bearer " + PrefsReader.getAccessToken();
        Realm realm = Realm.getDefaultInstance();
        // Two days ago has 800 steps at hour 9 and today has 500 at hour 7; only today's total is
        // read back, through getTodaySteps.
        DailyRecordHelper.saveSteps(realm, week.get(4), 9, 800, 1L);
        DailyRecordHelper.saveSteps(realm, week.get(6), 7, 500, 2L);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The upload on start-up ends the wait once the server's today matches the local 500, and
        // its last synced hour becomes 7.
        TestSupport.await(() -> todayOnServer(api, bearer).equals("500"));
        assertEquals(7, api.getSyncData(bearer).execute().body().getLast_list().getHours());

        // A new hour 8 with 200 steps raises the local total to 700, which the refresh below must
        // upload.
        DailyRecordHelper.saveSteps(realm, week.get(6), 8, 200, 3L);
        ((TodayFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        // The label switches to Updating... at once, before the upload answers.
        assertEquals("Updating...", text(home, R.id.txPullToRefresh));
        TestSupport.await(() -> todayOnServer(api, bearer).equals("700"));
        // Advancing the main looper five seconds runs the delayed UI updates, after which the
        // label is back to its resting string and the Updated text shows the stored sync time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Updated: " + PrefsReader.getLastSyncText(), text(home, R.id.txLastUpdate));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txLastUpdate).getVisibility());
        assertEquals(home.getString(R.string.pull_to_refresh), text(home, R.id.txPullToRefresh));
    }

    /** A Google account with Fit access, whose Fit counts the phone's step detector. */
    private static Sensor fitUser() {
        Context app = RuntimeEnvironment.getApplication();
        // The result is built from an intent whose extras give the account id and a single granted
        // Fit activity scope.
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra(GoogleSignIn.EXTRA_ID, "fit-user")
                .putExtra(GoogleSignIn.EXTRA_GRANTED_SCOPES, new String[]{"https://www.googleapis.com/auth/fitness.activity.write"}));
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(detector);
        return detector;
    }

    @Test
    public void fitStepsBeyondTheServersTodayAreStored() throws Exception {
        TestSupport.logIn();
        Sensor detector = fitUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.walk(detector, 5);
        // two of today's steps already reached the server from elsewhere
        int otherHour = (Integer.parseInt(AppUtils.getCurrentHour()) + 1) % 24;
        ApiClient.getRetrofit().create(ApiService.class).addSteps("Bearer " + PrefsReader.getAccessToken(),
                new StepsCounter(week.get(6), Collections.singletonList(new StepsHistory(1, otherHour, 2, 1L)))).execute();

        ((TodayFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        // The screen must show 5 - 2 = 3, the Fit steps beyond the 2 the server already had for
        // today.
        TestSupport.await(() -> text(home, R.id.txStepsCount).equals("3"));
    }

    @Test
    public void repeatedFitReadsOfAReturningUserKeepTodaysCount() throws Exception {
        TestSupport.logIn(); // the server had steps at onboarding: Fit reads go through the server's today
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        String bearer = "Bearer " + PrefsReader.getAccessToken();
        Sensor detector = fitUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // walked tracks the detector's running total, so each round walks only the difference: 9,
        // then 0, then 5 steps for Fit totals 9, 9 and 14.
        int walked = 0;
        for (int fitTotal : new int[]{9, 9, 14}) {
            TestSupport.walk(detector, fitTotal - walked);
            walked = fitTotal;
            today.onRefresh();
            // Waits for the refresh's server answers before the count is read.
            TestSupport.awaitAnswers();
            String expected = String.valueOf(fitTotal);
            // The count must equal the Fit total every round, including the repeated 9, so reading
            // the same Fit total again must not add it twice.
            assertEquals(expected, text(home, R.id.txStepsCount));
            // The upload must bring the server's today to the same figure before the next round
            // reads Fit through it.
            today.fetchLastSync(home); // the upload
            TestSupport.await(() -> todayOnServer(api, bearer).equals(expected));
        }
    }

    private static String todayOnServer(ApiService api, String bearer) {
        try {
            // Gives the server's today total as text, to compare with the shown count.
            return api.getTodaySteps(bearer).execute().body().getToday_total_steps();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
