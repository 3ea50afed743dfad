/*
 * Checks that the welcome screen's log-in button does not open log-in until the storage and
 * phone-state permissions are granted. Once they are, the button stores the device id and opens
 * log-in, and sign-up opens from its own button. The local nextScreen drains every started intent
 * and keeps the last, because one click can start several, some without a component, which are
 * then named by their action.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenLogInAndSignUpOnceThePermissionsAreGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btLogin.performClick();
        // Without the permissions, the last thing started is not LoginActivity.
        assertNotEquals(LoginActivity.class.getName(), nextScreen(main));

        Application app = main.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The shadow TelephonyManager returns this id, and the test then expects the same value
        // stored under DEVICE_ID.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        main.btLogin.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertEquals("356938035643809", PreferenceHelper.get(PrefKeys.DEVICE_ID, ""));
        main.btSignUp.performClick();
        assertEquals(SignUpActivity.class.getName(), nextScreen(main));
    }

    private static String nextScreen(MainActivity main) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        android.content.Intent next;
        String last = null;
        // The loop consumes every pending intent, so the next call sees only intents started
        // afterwards; it returns null if none was started.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            last = next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
        }
        return last;
    }
}
