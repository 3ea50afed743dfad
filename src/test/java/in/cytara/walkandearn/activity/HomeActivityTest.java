/*
 * Drives the home screen under Robolectric against the backend that TestSupport starts. Each test
 * signs a fresh user up and in, builds HomeActivity, and checks what it shows or starts. The
 * helpers open and nextScreen follow one pattern: log in before building the activity, then idle
 * the main looper so posted work and server answers are handled before any assertion. The tests
 * cover the navigation drawer, the earnings label after a reward credit, the toolbar title for
 * picked day tiles, and the lucky coupon screen started from stored preferences.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.fragment.StepAnalysisFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The next screen the activity started, passing over the sign-in and Fit requests of the stand-ins. */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // Takes started intents until one names a component, skipping implicit ones. A null result
        // therefore means no screen of the app was started, even if implicit requests were made.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
            // an implicit request, not a screen of the app
        }
        return intent;
    }

    /**
     * Logs in first so the preferences HomeActivity reads during setup are present, such as the
     * token, the balances and the logged-in flag. Each call creates a new user.
     */
    private static HomeActivity open() throws Exception {
        TestSupport.logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, such as a screen started from the
        // coupon preferences, before callers inspect the started intents.
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        HomeActivity home = open();
        // The label is the grand total that logIn stored, with a rupee sign in front.
        assertEquals("₹" + PreferenceHelper.get(PrefKeys.GRAND_TOTAL_BALANCE, ""), home.txTotalEarnings.getText().toString());
        assertNull(nextScreen(home));
        // items and screens are parallel arrays: the drawer item at index i must start the
        // activity at index i, so both must change together.
        int[] items = {R.id.nav_rewards, R.id.nav_wallet, R.id.nav_refer_earn, R.id.nav_my_profile, R.id.nav_settings, R.id.nav_reward_zone};
        Class<?>[] screens = {RewardActivity.class, WalletActivity.class, ReferEarnActivity.class, MyProfileActivity.class, SettingsActivity.class, RewardZoneActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened before each tap so that the check below shows the tap itself
            // closes it.
            home.drawer.openDrawer(GravityCompat.START);
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextScreen(home).getComponent().getClassName());
            // Idles so the drawer close requested by the tap has run before isDrawerOpen is
            // checked.
            ShadowLooper.idleMainLooper();
            assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));
        }

        // Step analysis starts no activity: it swaps the fragment in frame_container and retitles
        // the toolbar.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_step_analysis, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof StepAnalysisFragment);
        assertEquals("Step analysis", home.toolbar.getTitle().toString());
    }

    @Test
    public void totalEarningsFollowWhatTheRewardsScreenGets() throws Exception {
        TestSupport.logIn();
        // The controller is kept so the same HomeActivity can be paused and resumed after the
        // credit.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // credit returns the rupees added for the BRONZE reward, and both screens are compared
        // against that value.
        int rupees = WalletFixture.credit(WalletFixture.BRONZE);
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // The rewards screen must show the credited total before the pause and resume, so the home
        // label read on resume reflects it.
        TestSupport.await(() -> rewards.txTotalEarningsCount.getText().toString().equals(String.valueOf(rupees)));
        // Pausing and resuming refreshes the earnings label without rebuilding the activity.
        controller.pause().resume();
        assertEquals("₹" + rupees, controller.get().txTotalEarnings.getText().toString());
    }

    @Test
    public void titleFollowsTheSelectedDay() throws Exception {
        HomeActivity home = open();
        // Tiles are checked by position: Saturday reads Today, Friday reads Yesterday, and
        // Thursday reads entry 4 of getLast7Days.
        home.findViewById(R.id.relativeLayoutFriday).performClick();
        assertEquals("Yesterday", home.toolbar.getTitle().toString());
        // Idles between clicks so the work each selection posts finishes before the next
        // selection.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.relativeLayoutThursday).performClick();
        assertEquals(AppUtils.getLast7Days().get(4), home.toolbar.getTitle().toString());
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.relativeLayoutSaturday).performClick();
        assertEquals("Today", home.toolbar.getTitle().toString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void luckyCouponOnOfferOpensTheScratchCard() throws Exception {
        // The coupon preferences are written before open, so HomeActivity sees them during setup.
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, "1");
        PreferenceHelper.put(PrefKeys.LUCKY_COINS, 20);
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_TEXT, "Your lucky coins");
        // The first explicit intent must be the scratch card, carrying the coins and description
        // copied from the preferences.
        Intent coupon = nextScreen(open());
        assertEquals(LuckyDrawScratchCardActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(20, coupon.getIntExtra("coins", 0));
        assertEquals("Your lucky coins", coupon.getStringExtra("description"));

        // With the flag at 0, a second HomeActivity starts no screen of the app.
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, "0");
        assertNull(nextScreen(open()));
    }
}
