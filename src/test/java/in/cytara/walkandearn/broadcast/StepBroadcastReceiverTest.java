package in.cytara.walkandearn.broadcast;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.cytara.walkandearn.service.MyJobService;
import in.cytara.walkandearn.service.NotificationService;
import in.cytara.walkandearn.service.StepsService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void killedStepServiceIsStartedAgain() {
        Robolectric.buildService(StepsService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StepsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MyJobService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void bootRestartsCountingAndTheNotificationListener() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StepsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, NotificationService.class)));
    }
}
