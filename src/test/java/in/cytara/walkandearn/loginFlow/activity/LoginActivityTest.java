package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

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
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    @Test
    public void facebookLogInStoresTheUserAndOpensTheProfileForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String email = "fb" + System.nanoTime() + "@example.com";
        handBack(login, facebook(login, Activity.RESULT_OK, facebookAccount(email)));

        TestSupport.await(login::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("Fay Book", PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        assertEquals("http://example.com/fb.png", PreferenceHelper.get(PrefKeys.IMAGE, ""));
        assertNotEquals("", PrefsReader.getUserName()); // the bearer token later calls send
        assertNotEquals("", PreferenceHelper.get(PrefKeys.REFERRAL_CODE, ""));
        assertTrue(PrefsReader.isFirstLaunch());
        assertIntroduction(login, "Login");
    }

    @Test
    public void googleLogInStoresTheUserAndOpensTheProfileForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String email = "g" + System.nanoTime() + "@example.com";
        handBack(login, google(login, Activity.RESULT_OK, googleAccount(email)));

        TestSupport.await(login::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("Gee Mail", PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        assertEquals("GOOGLE", PreferenceHelper.get(PrefKeys.LOGIN_TYPE, ""));
        assertNotEquals("", PrefsReader.getUserName());
        assertIntroduction(login, "Login");
    }

    @Test
    public void failedCancelledOrRefusedLogInsStayWithAMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        handBack(login, facebook(login, Activity.RESULT_CANCELED, new Intent()));
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.progressBar.getVisibility());

        // a Facebook profile without an email cannot be used
        ShadowToast.reset();
        handBack(login, facebook(login, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
                .putExtra(LoginManager.EXTRA_PROFILE, "{\"id\":\"1\",\"name\":\"No Mail\",\"picture\":{\"data\":{\"url\":\"u\"}}}")));
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        handBack(login, google(login, Activity.RESULT_CANCELED, new Intent()));
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());

        // the server refuses an account whose email is not valid, and its message is shown
        ShadowToast.reset();
        handBack(login, google(login, Activity.RESULT_OK, googleAccount("not-an-email")));
        TestSupport.await(() -> "The email must be a valid email address.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PrefsReader.isFirstLaunch());
    }

    @Test
    public void linksOpenSignUpAndEmailLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.txSignUp);
        assertEquals(SignUpActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login.rlEmail);
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    static Intent facebookAccount(String email) {
        return new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-" + email)
                .putExtra(LoginManager.EXTRA_PROFILE, "{\"id\":\"fb-" + email + "\",\"name\":\"Fay Book\",\"email\":\"" + email
                        + "\",\"birthday\":\"01/02/1990\",\"picture\":{\"data\":{\"url\":\"http://example.com/fb.png\"}}}");
    }

    static Intent googleAccount(String email) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-" + email).putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Gee Mail")
                .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "http://example.com/g.png");
    }

    /**
     * Clicks the Facebook row of a log-in or sign-up screen, opens the provider screen it starts
     * (typing the referral code on the form when one is given), and answers the Facebook log-in
     * with the result the host hands back.
     */
    static Result facebook(Activity screen, int resultCode, Intent answer, String... referralCode) {
        click(screen.findViewById(in.cytara.walkandearn.R.id.facebookRelativeLayout));
        Intent toProvider = shadowOf(screen).getNextStartedActivity();
        FacebookLoginActivity fb = Robolectric.buildActivity(FacebookLoginActivity.class, toProvider).setup().get();
        if (referralCode.length > 0) {
            fb.etEmail.setText(referralCode[0]);
            click(fb.btContinue);
        }
        Intent logIn = shadowOf(fb).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, logIn.getAction());
        shadowOf(fb).receiveResult(logIn, resultCode, answer);
        idle();
        assertTrue(fb.isFinishing());
        return new Result(toProvider, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
    }

    static Result google(Activity screen, int resultCode, Intent answer, String... referralCode) {
        click(screen.findViewById(in.cytara.walkandearn.R.id.googleRelativeLayout));
        Intent toProvider = shadowOf(screen).getNextStartedActivity();
        GoogleLoginActivity g = Robolectric.buildActivity(GoogleLoginActivity.class, toProvider).setup().get();
        if (referralCode.length > 0) {
            g.etEmail.setText(referralCode[0]);
            click(g.btContinue);
        }
        Intent signIn = shadowOf(g).getNextStartedActivity();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(g).receiveResult(signIn, resultCode, answer);
        assertTrue(g.isFinishing());
        return new Result(toProvider, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
    }

    static void handBack(Activity screen, Result result) {
        shadowOf(screen).receiveResult(result.request, result.code, result.data);
    }

    static void assertIntroduction(Activity screen, String from) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Clicks, then lets ButterKnife's one-click-a-frame guard open again. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final class Result {
        final Intent request;
        final int code;
        final Intent data;

        Result(Intent request, int code, Intent data) {
            this.request = request;
            this.code = code;
            this.data = data;
        }
    }
}
