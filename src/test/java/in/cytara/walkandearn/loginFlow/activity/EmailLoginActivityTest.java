/*
 * Covers email login against an account made on the server while the device's stored prefs are
 * cleared. A good login stores the email, name, token, id and logged-in flag and moves on to the
 * introduction. Bad input gives toasts in a fixed order, and a wrong password leaves the screen
 * open with no token. The second test also follows the forgotten-password link and the home
 * button.
 */
package in.cytara.walkandearn.loginFlow.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.awaitToast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {

    /** A fresh account on the server, with nothing stored on the device. */
    static String account() throws Exception {
        UserResponse user = TestSupport.logIn();
        // Clearing prefs drops the token and user data that logIn stored, so each test starts with
        // an empty device while the account stays on the server.
        PreferenceHelper.clear();
        return user.getUser().getEmail();
    }

    static void logIn(EmailLoginActivity screen, String email, String password) {
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        click(screen.btLogin);
    }

    @Test
    public void logInStoresTheUserAndOpensTheProfileForm() throws Exception {
        String email = account();
        EmailLoginActivity screen = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // The email is sent padded with spaces and in upper case; login must still succeed and
        // store the account's own email, so spaces and case in the field do not matter.
        logIn(screen, " " + email.toUpperCase() + " ", TestSupport.PASSWORD);

        TestSupport.await(screen::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("Walker", PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        assertNotEquals("", PrefsReader.getAccessToken());
        assertTrue(PreferenceHelper.get(PrefKeys.USER_ID, 0) > 0);
        assertTrue(PrefsReader.isLoggedIn());
        LoginActivityTest.assertIntroduction(screen, "emailLogin");
    }

    @Test
    public void checksAWrongPasswordAndTheLinks() throws Exception {
        String email = account();
        EmailLoginActivity screen = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // An email of only spaces counts as empty, walker@nowhere is refused as invalid, and a
        // password of only spaces counts as empty.
        logIn(screen, "  ", "x");
        toast("Email ID field can't be empty");
        logIn(screen, "walker@nowhere", "x");
        toast("Please enter valid Email ID");
        logIn(screen, email, "   ");
        toast("Password field can't be empty");
        // Exactly three toasts, one per submit, so no check showed two messages or none.
        assertEquals(3, ShadowToast.shownToastCount());

        logIn(screen, email, "wrong-password");
        awaitToast("These credentials do not match our records.");
        assertTrue(screen.btLogin.isClickable());
        assertFalse(screen.isFinishing());
        // A refused login leaves no token stored, which reads back as the empty string.
        assertEquals("", PrefsReader.getAccessToken());

        // The forgotten-password link starts PasswordRecoveryActivity, while the home button
        // finishes this screen.
        click(screen.findViewById(R.id.txForgetPassword));
        assertEquals(PasswordRecoveryActivity.class.getName(), nextScreen(screen));
        click(screen.findViewById(R.id.btHome));
        assertTrue(screen.isFinishing());
    }
}
