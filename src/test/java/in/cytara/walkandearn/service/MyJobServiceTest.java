package in.cytara.walkandearn.service;

import android.app.job.JobScheduler;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.model.StepsDay;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void countsDetectedStepsAndSchedulesItselfAgainWhenStopped() {
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);

        MyJobService job = Robolectric.buildService(MyJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        for (int i = 0; i < 4; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f}).build());
        }
        StepsDay today = Realm.getDefaultInstance().where(StepsDay.class).equalTo("date", AppUtils.getTodayDate()).findFirst();
        assertEquals(4, today.getStepRecords().get(0).getTotalSteps());

        job.onStopJob(null);
        assertEquals(MyJobService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getAllPendingJobs().get(0).getService().getClassName());
    }
}
