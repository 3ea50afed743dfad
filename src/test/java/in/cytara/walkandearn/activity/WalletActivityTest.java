/*
 * Exercises the wallet screen: its balance, three transaction tabs with paging, the withdraw
 * button and the interstitial ads shown on tab switches. Money is set up with WalletFixture's
 * credit and payout calls before openWallet starts the activity. Tests switch connectivity through
 * the shadow ConnectivityManager to make ad loads fail; setUp saves the network active at start so
 * that going online can put it back. setUp also resets the static adCounter by reflection, because
 * it counts tab switches across activity instances and would otherwise carry over between tests.
 */
package in.cytara.walkandearn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.adapter.WalletTransactionRecyclerAdapter;

import static in.cytara.walkandearn.activity.WalletFixture.BRONZE;
import static in.cytara.walkandearn.activity.WalletFixture.GOLD;
import static in.cytara.walkandearn.activity.WalletFixture.click;
import static in.cytara.walkandearn.activity.WalletFixture.credit;
import static in.cytara.walkandearn.activity.WalletFixture.openWallet;
import static in.cytara.walkandearn.activity.WalletFixture.payout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private ConnectivityManager cm;
    /**
     * The network active at start, put back by setOnline(true).
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        // the tab switches counted toward the interstitial are kept in a static field
        Field counter = WalletActivity.class.getDeclaredField("adCounter");
        counter.setAccessible(true);
        // setInt with null writes the static field; starting from 0 makes each test's fifth switch
        // fall at the same point.
        counter.setInt(null, 0);
    }

    /** The row at this position, as the list binds it. */
    private static WalletTransactionRecyclerAdapter.MyViewHolder row(WalletActivity activity, int position) {
        // A holder made and bound outside the list can be read at any position, laid out or not.
        WalletTransactionRecyclerAdapter.MyViewHolder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static void selectTab(WalletActivity activity, int position) {
        activity.tabs.getTabAt(position).select();
        // Selecting a tab starts a load; once the progress bar is hidden, the adapter holds that
        // tab's rows.
        TestSupport.await(() -> activity.progressBar.getVisibility() == View.GONE);
    }

    private void setOnline(boolean online) {
        // null makes getActiveNetworkInfo report no network, which is how the tests go offline.
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** A withdrawal whose rewarded ad is requested offline (so it fails) and reports once online. */
    private void withdrawWithoutTheRewardedAd(WalletActivity activity) {
        // Pending work runs first, so the click is not swallowed by the one-click-per-turn
        // debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        setOnline(false);
        // The rewarded ad is requested while offline, so its load fails.
        activity.withdrawal_layout.performClick();
        setOnline(true);
        // Three seconds of looper time, now online, let the failure be handled and the fallback
        // path run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void showsTheBalanceAndEachTabsTransactions() throws Exception {
        TestSupport.logIn();
        // credit returns the rupees added; the payout of 1 then leaves rupees - 1, so a credit of
        // 10 would show ₹9.
        int rupees = credit(BRONZE);
        payout(1);
        WalletActivity activity = openWallet();

        assertEquals("₹" + (rupees - 1), activity.txWalletBalance.getText().toString());
        // The first tab lists only the successful credit.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("₹" + rupees, row(activity, 0).txAmount.getText().toString());
        assertEquals("Success", row(activity, 0).txStatus.getText().toString());

        // The 1-rupee payout is still in progress, so it appears on the second tab.
        selectTab(activity, 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("In Progress", row(activity, 0).txStatus.getText().toString());
        assertEquals(View.GONE, activity.txNoData.getVisibility());

        // Nothing failed, so the third tab is empty and shows its own text.
        selectTab(activity, 2);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.txNoData.getVisibility());
        assertEquals("No failed transactions", activity.txNoData.getText().toString());
    }

    @Test
    public void loadsThirtyRowsAndTheNextThirtyNearTheEnd() throws Exception {
        TestSupport.logIn();
        credit(GOLD);
        credit(GOLD); // at least ₹40
        // 35 one-rupee payouts, all in progress, make a 30-row page and a 5-row page on the second
        // tab.
        for (int i = 0; i < 35; i++) {
            payout(1);
        }
        WalletActivity activity = openWallet();
        selectTab(activity, 1);
        // Pages hold 30 rows.
        assertEquals(30, activity.adapter.getItemCount());

        // a drag near the end asks for the next page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 29 is the last loaded row, so the list sits at its end before the drag.
        activity.recyclerView.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(activity.recyclerView);
        // The second page adds the remaining five rows.
        TestSupport.await(() -> activity.adapter.getItemCount() == 35);
    }

    @Test
    public void aTabSwitchAfterADragShowsTheNewTabsOwnEmptyText() throws Exception {
        TestSupport.logIn();
        for (int i = 0; i < 3; i++) {
            // Three credits give the first tab three rows to drag.
            credit(BRONZE);
        }
        WalletActivity activity = openWallet();
        assertEquals(3, activity.adapter.getItemCount());
        // The drag happens on the first tab; the text checked after the switch must be the second
        // tab's.
        drag(activity.recyclerView);
        selectTab(activity, 1);
        // Any load started by the drag has answered before the checks.
        TestSupport.awaitAnswers();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.txNoData.getVisibility());
        assertEquals("No transaction in progress", activity.txNoData.getText().toString());
    }

    /** A finger pulls the list down a little. */
    private static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        // y runs from 100 to 300 in 20-pixel steps, giving DOWN at 100, nine MOVEs and UP at 300,
        // so the finger travels downward.
        for (int y = 100; y <= 300; y += 20) {
            int action = y == 100 ? MotionEvent.ACTION_DOWN : y == 300 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // An event time of t + y spaces the events in time, and the fixed x of 50 keeps the
            // gesture vertical.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 50, y, 0));
        }
    }

    @Test
    public void withdrawingAfterTheRewardedAdOpensRedeemWithTheBalance() throws Exception {
        TestSupport.logIn();
        int rupees = credit(BRONZE);
        WalletActivity activity = openWallet();

        // click idles the looper around the tap, as the debouncing needs; with the rewarded ad
        // available, the flow ends in RedeemActivity.
        click(activity.withdrawal_layout);
        Intent redeem = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), redeem.getComponent().getClassName());
        // Amount is sent as display text with the rupee sign, AvailableAmount as the plain number.
        assertEquals("₹" + rupees, redeem.getStringExtra("Amount"));
        assertEquals(rupees, redeem.getIntExtra("AvailableAmount", 0));
        assertEquals(View.GONE, activity.redeemProgressBar.getVisibility());
    }

    @Test
    public void withoutTheRewardedAdTheRedeemInterstitialItChecksOpensRedeem() throws Exception {
        TestSupport.logIn();
        // started offline: no AdMob interstitial; back online, a resume loads the redeem interstitial
        setOnline(false);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity activity = controller.get();
        // Idling lets the offline startup finish before connectivity returns.
        shadowOf(Looper.getMainLooper()).idle();
        setOnline(true);
        controller.pause().resume();
        // Waits for the reload started by the resume to finish.
        TestSupport.await(() -> activity.progressBar.getVisibility() == View.GONE);

        // The rewarded ad fails, so the redeem interstitial is shown, and dismissing it leads to
        // RedeemActivity.
        withdrawWithoutTheRewardedAd(activity);
        assertEquals(RedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // its dismissal loaded the next redeem interstitial
        withdrawWithoutTheRewardedAd(activity);
        assertEquals(RedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither withdrawal showed a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // none loaded (resumed offline): "Try again!"
        setOnline(false);
        // Resuming offline leaves no redeem interstitial loaded.
        controller.pause().resume();
        withdrawWithoutTheRewardedAd(activity);
        // With no ad available, nothing starts and a dialog titled Try again! appears instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try again!", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void theTabCadenceAdsNeitherOpenRedeemNorCloseTheWallet() throws Exception {
        TestSupport.logIn();
        WalletActivity activity = openWallet();
        // i % 3 gives tabs 1, 2, 0 and 1, each different from the one before, so four switches are
        // counted.
        for (int i = 1; i <= 4; i++) {
            selectTab(activity, i % 3);
        }
        // the fifth switch shows the AdMob interstitial, which cannot reload offline
        setOnline(false);
        // Going from tab 1 to tab 2 is the fifth switch.
        selectTab(activity, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // so the next fifth switch shows the Facebook one
        for (int i = 1; i <= 5; i++) {
            // Switches six to ten go to tabs 1, 2, 0, 1 and 2, so the tenth lands on the ad
            // cadence again.
            selectTab(activity, i % 3);
        }
        // Neither ad started an activity or finished the wallet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        // Only the server is started, with no login, so the invalid token makes it refuse the
        // request.
        TestSupport.startServer();
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, "not-a-token");
        openWallet();
        // The toast shows the server's error message unchanged.
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
    }
}
