/*
 * Checks through Robolectric's package manager that the manifest declares NotificationService as
 * the service for the notification-listener bind intent, protected by the bind permission. It also
 * checks that a created instance returns a binder for that intent.
 */
package in.cytara.walkandearn.service;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.service.notification.NotificationListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void theSystemCanBindItAsANotificationListener() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // resolveService returns null when nothing in this package matches the intent, so a
        // missing declaration fails here with a NullPointerException rather than at the
        // assertions.
        ServiceInfo declared = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        assertEquals(NotificationService.class.getName(), declared.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, declared.permission);
        assertNotNull(Robolectric.buildService(NotificationService.class, bind).create().get().onBind(bind));
    }
}
