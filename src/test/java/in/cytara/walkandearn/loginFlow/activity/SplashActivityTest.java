/*
 * Tests where the splash screen routes after its two-second delay, and what it does with a stored
 * access token the server rejects. route builds the splash, advances the paused main looper two
 * seconds and returns the activity it started. With no session it goes to the welcome screen; for
 * a signed-in user, the stored FIRST_LAUNCH and STEPS_SYNCED flags choose between the profile
 * form, sync and home. expiredSessionRestarts stores an unknown token and waits for the splash to
 * clear IS_LOGGED_IN and restart at the welcome screen with the task cleared.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.activity.SyncActivity;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Opens the splash, lets its two seconds pass and returns the screen it routed to. */
    private static String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted tasks due within two seconds; the isFinishing check shows the routing
        // delay is no longer than that.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // Consumes the started intent, so each route() call reads only its own splash's choice.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallReachesTheWelcomeScreen() {
        assertEquals(MainActivity.class.getName(), route());
    }

    @Test
    public void signedInUserGetsTheSettingsAndIsRoutedByTheStoredFlags() throws Exception {
        // The login leaves a session with FIRST_LAUNCH not yet set to false, so the splash routes
        // to the profile form.
        TestSupport.logIn();
        assertEquals(IntroductionActivity.class.getName(), route());
        // The settings arrive from the server after the splash starts, so the test polls for
        // LUCKY_COINS. The other three values are read straight after, so they must be stored no
        // later than it.
        TestSupport.await(() -> PreferenceHelper.get(PrefKeys.LUCKY_COINS, 0) == 20);
        assertEquals("Invite your friends: you both get 50 coins", PreferenceHelper.get(PrefKeys.REFER_NOTE, ""));
        assertEquals(50, PreferenceHelper.get(PrefKeys.REFERRAL_COINS, 0));
        assertEquals(30L, PreferenceHelper.get(PrefKeys.REWARD_ADS_TIME_INTERVAL, 0L));

        PreferenceHelper.put(PrefKeys.FIRST_LAUNCH, false); // the profile form is done
        assertEquals(SyncActivity.class.getName(), route());
        PreferenceHelper.put(PrefKeys.STEPS_SYNCED, true); // nothing to restore
        assertEquals(HomeActivity.class.getName(), route());
    }

    @Test
    public void rejectedTokenSignsOutAndRestartsAtTheWelcomeScreen() {
        // A Google sign-in result is passed to the sign-in API first. Afterwards
        // getLastSignedInAccount on the splash must be null, which shows the rejected token also
        // signs out of Google.
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-1"));
        assertFalse(GoogleSignIn.getLastSignedInAccount(expiredSessionRestarts()) != null);
    }

    @Test
    public void rejectedTokenOfAUserWithoutAGoogleAccountRestartsAtTheWelcomeScreen() throws Exception {
        TestSupport.logIn(); // by email
        expiredSessionRestarts();
    }

    /** Opens the splash with a token the server does not know: it signs out and restarts at the welcome screen. */
    private static SplashActivity expiredSessionRestarts() {
        // Both values are stored before the splash is built, so it starts with a session whose
        // token the server does not know.
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, "expired");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The default of true means a missing key keeps the wait going; the wait ends only once
        // the flag is stored as false.
        TestSupport.await(() -> !PreferenceHelper.get(PrefKeys.IS_LOGGED_IN, true));
        // The restart is read from the application's shadow, not the splash's, so it is expected
        // to be started through the application context.
        Intent restart = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return splash;
    }
}
