package in.cytara.walkandearn.loginFlow.activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /** A fresh account on the server, with nothing stored on the device. */
    static String account() throws Exception {
        UserResponse user = TestSupport.logIn();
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
        logIn(screen, " " + email.toUpperCase() + " ", TestSupport.PASSWORD);

        TestSupport.await(screen::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("Walker", PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        assertNotEquals("", PrefsReader.getUserName());
        assertTrue(PreferenceHelper.get(PrefKeys.USER_ID, 0) > 0);
        assertTrue(PrefsReader.isFirstLaunch());
        LoginActivityTest.assertIntroduction(screen, "emailLogin");
    }

    @Test
    public void checksRunInOrderAndAWrongPasswordIsRefused() throws Exception {
        String email = account();
        EmailLoginActivity screen = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        logIn(screen, "  ", "x");
        assertEquals("Email ID field can't be empty", ShadowToast.getTextOfLatestToast());
        logIn(screen, "walker@nowhere", "x");
        assertEquals("Please enter valid Email ID", ShadowToast.getTextOfLatestToast());
        logIn(screen, email, "   ");
        assertEquals("Password field can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());

        logIn(screen, email, "wrong-password");
        TestSupport.await(() -> "These credentials do not match our records.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.btLogin.isClickable());
        assertFalse(screen.isFinishing());
        assertEquals("", PrefsReader.getUserName());
    }

    @Test
    public void forgotPasswordAndBackLinks() {
        EmailLoginActivity screen = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        click(screen.findViewById(in.cytara.walkandearn.R.id.txForgetPassword));
        assertEquals(PasswordRecoveryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.findViewById(in.cytara.walkandearn.R.id.btHome));
        assertTrue(screen.isFinishing());
    }
}
