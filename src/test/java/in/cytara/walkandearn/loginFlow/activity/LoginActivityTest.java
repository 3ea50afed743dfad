/*
 * Tests the social log-in screen and holds the helpers that the other login-flow tests import
 * statically. signIn clicks a provider row and builds the Google or Facebook provider activity
 * from the intent the screen started. It then feeds that activity the given result and hands the
 * provider's own result back to the screen, so the screen's result path runs as it would on a
 * device. click and idle drain the main looper after each step. toast checks the latest toast at
 * once, awaitToast polls for toasts that follow a server reply, and nextScreen reads the next
 * started activity.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import in.cytara.walkandearn.R;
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
        // An OK result with a full profile, including an address made new by nanoTime, should
        // create the user on the server.
        signIn(login, R.id.facebookRelativeLayout, Activity.RESULT_OK, facebookAccount(email));

        // The screen finishes only after the server replies, so the test polls for it.
        TestSupport.await(login::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("Fay Book", PreferenceHelper.get(PrefKeys.USER_NAME, ""));
        assertEquals("http://example.com/fb.png", PreferenceHelper.get(PrefKeys.IMAGE, ""));
        assertNotEquals("", PrefsReader.getAccessToken()); // the bearer token later calls send
        // The server hands out a non-empty referral code, which is stored.
        assertNotEquals("", PreferenceHelper.get(PrefKeys.REFERRAL_CODE, ""));
        assertTrue(PrefsReader.isLoggedIn());
        // The profile form must be opened with "Login" in its "from" extra and with the task
        // cleared.
        assertIntroduction(login, "Login");
    }

    @Test
    public void failedOrRefusedLogInsStayWithAMessageAndTheLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A cancelled provider result gives "Login Failed" and leaves the progress bar hidden.
        signIn(login, R.id.facebookRelativeLayout, Activity.RESULT_CANCELED, new Intent());
        toast("Login Failed");
        assertEquals(View.GONE, login.progressBar.getVisibility());

        ShadowToast.reset(); // a Facebook profile without an email cannot be used
        signIn(login, R.id.facebookRelativeLayout, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_PROFILE, "{\"id\":\"1\"}"));
        toast("Login Failed");

        // The next expected text is again "Login Failed", so the old toast is cleared to keep the
        // check from passing on it.
        ShadowToast.reset();
        signIn(login, R.id.googleRelativeLayout, Activity.RESULT_CANCELED, new Intent());
        toast("Login Failed");

        // the server refuses an account whose email is not valid, and its message is shown
        signIn(login, R.id.googleRelativeLayout, Activity.RESULT_OK, googleAccount("not-an-email"));
        // This refusal comes from the server, so the test polls for the toast; the screen stays
        // open and nothing is stored as logged in.
        awaitToast("The email must be a valid email address.");
        assertFalse(login.isFinishing());
        assertFalse(PrefsReader.isLoggedIn());

        // Both links still work after the failed attempts.
        click(login.txSignUp);
        assertEquals(SignUpActivity.class.getName(), nextScreen(login));
        click(login.rlEmail);
        assertEquals(EmailLoginActivity.class.getName(), nextScreen(login));
    }

    /**
     * The email goes into the token, the profile id and the profile email, so each generated
     * account stays distinct on the server; the JSON also carries a name, a birthday and a picture
     * URL.
     */
    static Intent facebookAccount(String email) {
        return new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-" + email)
                .putExtra(LoginManager.EXTRA_PROFILE, "{\"id\":\"fb-" + email + "\",\"name\":\"Fay Book\",\"email\":\"" + email
                        + "\",\"birthday\":\"01/02/1990\",\"picture\":{\"data\":{\"url\":\"http://example.com/fb.png\"}}}");
    }

    /**
     * Google extras are keyed by the email in the same way, with a fixed display name and photo
     * URL.
     */
    static Intent googleAccount(String email) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-" + email).putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Gee Mail")
                .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "http://g.example/p.png");
    }

    /** Signs in through a provider row (with the referral code typed on its form when given) and hands the result back. */
    static void signIn(Activity screen, int row, int resultCode, Intent answer, String... referralCode) {
        // The click starts the provider activity, and getNextStartedActivity consumes that intent,
        // so a later nextScreen call will not see it.
        click(screen.findViewById(row));
        Intent toProvider = shadowOf(screen).getNextStartedActivity();
        // Any row other than the Google row is treated as Facebook.
        Class<? extends Activity> type = row == R.id.googleRelativeLayout ? GoogleLoginActivity.class : FacebookLoginActivity.class;
        Activity provider = Robolectric.buildActivity(type, toProvider).setup().get();
        // When a code is passed, it is typed into the provider form's etEmail field and btContinue
        // is clicked before the provider's sign-in is answered.
        if (referralCode.length > 0) {
            ((TextView) provider.findViewById(R.id.etEmail)).setText(referralCode[0]);
            click(provider.findViewById(R.id.btContinue));
        }
        // Answers whatever activity the provider started with the given result code and intent.
        shadowOf(provider).receiveResult(shadowOf(provider).getNextStartedActivity(), resultCode, answer);
        idle(); // the Graph profile answer
        // The provider must finish after relaying the result.
        assertTrue(provider.isFinishing());
        // The screen receives the provider's result rather than the raw answer, so any translation
        // the provider does is covered as well.
        shadowOf(screen).receiveResult(toProvider, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
    }

    /**
     * Consumes the next started intent and checks that it targets IntroductionActivity, has the
     * given "from" extra and clears the task.
     */
    static void assertIntroduction(Activity screen, String from) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Checks at once, for checks that run synchronously on click; getTextOfLatestToast is null
     * when no toast was shown.
     */
    static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void awaitToast(String text) {
        // TestSupport.await polls the condition, which is needed after server calls whose toasts
        // arrive later.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String nextScreen(Activity screen) {
        // Consumes the intent, so a second call returns the next one; if nothing was started,
        // getNextStartedActivity is null and this call throws.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks, then lets ButterKnife's one-click-a-frame guard open again. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task that is due now on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
