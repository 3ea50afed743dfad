/*
 * Checks the settings screen's navigation and its log out in Robolectric. Each row is tapped
 * through tap(), which clicks, idles the main looper and returns the intent the activity started.
 * The first test checks the target and extras of the edit profile, change password, terms, privacy
 * and rate rows. The second test seeds a Google sign-in, a Facebook token, login preferences and a
 * stored step day. It then checks that log out clears all of them, starts the welcome screen with
 * the task cleared, and finishes settings.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.loginFlow.activity.ChangePasswordActivity;
import in.cytara.walkandearn.loginFlow.activity.MainActivity;
import in.cytara.walkandearn.userDetails.IntroductionActivity;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Taps a row and returns what it started; the looper runs after it, as the click debouncing needs. */
    private static Intent tap(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The result is null if the tap started nothing; callers dereference it, so a row that
        // opens nothing fails the test.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachItemOpensItsScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The version label is filled during setup, before any tap.
        assertEquals("Version 1.0", settings.txVersionName.getText().toString());

        Intent edit = tap(settings, R.id.liEditProfile);
        assertEquals(IntroductionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("settings", edit.getStringExtra("from"));
        assertEquals(ChangePasswordActivity.class.getName(), tap(settings, R.id.liChangePassword).getComponent().getClassName());
        Intent terms = tap(settings, R.id.liTermsAndConditions);
        // Terms open a bundled asset page in WebViewActivity, with the title and location passed
        // as extras.
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Terms And Conditions", terms.getStringExtra("Title"));
        assertEquals("file:///android_asset/privacy.html", terms.getStringExtra("Url"));
        // The privacy row is checked only by its title extra.
        assertEquals("Privacy Policy", tap(settings, R.id.liPrivacyPolicy).getStringExtra("Title"));
        Intent rate = tap(settings, R.id.liRateUs);
        // Rate us hands the system a VIEW intent with the app's store page as its data.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=in.cytara.walkandearn", rate.getDataString());
    }

    @Test
    public void logOutSignsOutOfBothForgetsTheUserAndStepsAndReturnsToWelcome() {
        // Records a Google sign-in result carrying an id, so that log out has an account to clear.
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-7"));
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", null, null));
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, "token");
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        // One stored step day gives the emptiness check after log out something to remove.
        DailyRecordHelper.saveSteps(Realm.getDefaultInstance(), "01-01-2024", 9, 500, 1L);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        Intent welcome = tap(settings, R.id.txLogout);
        assertNull(GoogleSignIn.getLastSignedInAccount(settings));
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("", PreferenceHelper.get(PrefKeys.ACCESS_TOKEN, ""));
        assertFalse(PreferenceHelper.get(PrefKeys.IS_LOGGED_IN, false));
        // The whole default Realm must be empty, not just the seeded day.
        assertTrue(Realm.getDefaultInstance().isEmpty());
        assertEquals(MainActivity.class.getName(), welcome.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK starts the welcome screen in a cleared task, so back cannot
        // return to signed-in screens.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }
}
