/*
 * Checks that after a logged-in user opens the splash screen, the NEW_TOKEN intent the app starts
 * resolves to MyFireBaseInstanceIDService. The token that intent carries must then reach the
 * server for that user. The server writes each token it stores to a log file named with
 * TestSupport.PORT in the temp directory, and the test polls that file.
 */
package in.cytara.walkandearn.notification;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.loginFlow.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFireBaseInstanceIDServiceTest {

    /** The backend stand-in's log, where it notes each push token it stores (see TestSupport). */
    private static final File LOG = new File(System.getProperty("java.io.tmpdir"), "walkandearn-backend-" + TestSupport.PORT + ".log");

    @Test
    public void theAppsNewPushTokenReachesTheServerForTheLoggedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = TestSupport.logIn().getUser().getEmail();
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent newToken;
        // Skips other started services until the NEW_TOKEN one; if none is found,
        // getNextStartedService returns null and the loop fails on it.
        do {
            newToken = shadowOf(app).getNextStartedService();
        } while (!"com.google.firebase.messaging.NEW_TOKEN".equals(newToken.getAction()));
        assertEquals(MyFireBaseInstanceIDService.class.getName(),
                app.getPackageManager().resolveService(newToken, 0).serviceInfo.name);
        // Delivers the token intent to the service as the platform would.
        Robolectric.buildService(MyFireBaseInstanceIDService.class, newToken).create().startCommand(0, 1);

        // The expected log line pairs the user's email, "device 1" and the token from the intent's
        // "token" extra.
        String stored = "push token of " + email + " (device 1): " + newToken.getStringExtra("token");
        TestSupport.await(() -> log().contains(stored));
    }

    private static String log() {
        // A missing or unreadable file gives "", so the wait keeps polling until the server has
        // written the line instead of failing early.
        try {
            return new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
