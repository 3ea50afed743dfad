/*
 * Robolectric tests of step counting. The first test opens the home screen with a step-detector
 * sensor present. It expects one queued sync job and one started service showing foreground
 * notification 1094, then expects five detector events to be stored and displayed as five steps.
 * The second test runs StepsService with only an accelerometer and checks that swings become steps
 * in today's Realm record. Both tests depend on the login flag set before each test.
 */
package in.cytara.walkandearn.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

import app.model.StepsDay;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.activity.HomeActivity;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepsServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    /**
     * Runs before every test, so both tests start with the user marked as logged in.
     */
    @Before
    public void loggedIn() {
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
    }

    @Test
    public void todayScreenStartsCountingAndEachStepIsStoredOnce() throws Exception {
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        // The shadow sensor manager only returns sensors that were added to it, so this line is
        // what makes a step detector available to the code under test.
        shadowOf(sensors).addSensor(detector);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // By the time setup() returns, exactly one unique work named DataSyncWorker must be
        // queued.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("DataSyncWorker").get().size());

        // Exactly one service is expected to have been started, and it must have called
        // startForeground with notification id 1094.
        List<Service> started = TestSupport.runStartedServices();
        assertEquals(1, started.size());
        assertEquals(1094, shadowOf(started.get(0)).getLastForegroundNotificationId());
        TestSupport.walk(detector, 5);
        // Idling the main looper runs the work posted on it before the stored count and the text
        // view are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, TestSupport.stepsStoredToday());
        assertEquals("5", ((TextView) home.findViewById(R.id.txStepsCount)).getText().toString());
    }

    @Test
    public void accelerometerSwingsCountAsStepsEvenOnAnEmptyDay() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Today's record is created and committed before the service starts, so the service adds
        // to an existing day; the test then expects exactly one step record in it.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(DailyRecordHelper.createDailyRecord(AppUtils.getTodayDate()));
        realm.commitTransaction();

        ServiceController<StepsService> service = Robolectric.buildService(StepsService.class).create();
        // 25 swings of four samples up and four down on x: 25 downward crossings of the midpoint
        for (int i = 0; i < 200; i++) {
            // Integer division groups the samples in fours. i = 0..3 gives i/4 = 0 and x = 10, i =
            // 4..7 gives 1 and x = 0, and i = 8 starts the next swing. 200 samples at 8 per swing
            // make 25 falls from 10 to 0.
            float x = (i / 4) % 2 == 0 ? 10f : 0f;
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0f, 0f}).build());
        }
        StepsDay today = realm.where(StepsDay.class).equalTo("date", AppUtils.getTodayDate()).findFirst();
        assertEquals(1, today.getStepRecords().size());
        assertEquals(25, today.getStepRecords().get(0).getTotalSteps());
        // The record's active-steps field is expected to equal the current hour, parsed as a
        // number from AppUtils.getCurrentHour().
        assertEquals(Integer.parseInt(AppUtils.getCurrentHour()), today.getStepRecords().get(0).getActiveSteps());
        // destroy() runs the service's onDestroy once the assertions on the stored record are
        // done.
        service.destroy();
    }
}
