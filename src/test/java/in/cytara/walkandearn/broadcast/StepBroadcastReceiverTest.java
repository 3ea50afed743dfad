/*
 * Checks that step counting resumes after the step service is destroyed and after a boot
 * broadcast, for a logged-in user on a device given a step-detector sensor. Each path ends in
 * countsEachStepOnce, which runs the services the app started, walks five steps and expects
 * exactly five stored for today. Two services counting at once would show as a higher total.
 */
package in.cytara.walkandearn.broadcast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.service.NotificationService;
import in.cytara.walkandearn.service.StepsService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);

    @Before
    public void loggedInWithAStepDetector() {
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(detector);
    }

    /** Runs what the app started and walks five steps: each is stored once. */
    private void countsEachStepOnce() throws Exception {
        // The first service the app started must be the step service, which is run here so it can
        // count the walk.
        assertEquals(StepsService.class, TestSupport.runStartedServices().get(0).getClass());
        TestSupport.walk(detector, 5);
        assertEquals(5, TestSupport.stepsStoredToday());
    }

    @Test
    public void killedStepServiceIsStartedAgain() throws Exception {
        // Create then destroy sends the service through its teardown; idling the looper runs
        // whatever that teardown posted before the count is checked.
        Robolectric.buildService(StepsService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        countsEachStepOnce();
    }

    @Test
    public void bootRestartsCountingAndTheNotificationListener() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        countsEachStepOnce();
        // Boot must also leave the notification listener component enabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, NotificationService.class)));
    }
}
