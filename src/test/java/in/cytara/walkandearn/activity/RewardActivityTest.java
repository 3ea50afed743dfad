/*
 * Tests the rewards list against the server. RewardsFixture's earn adds coins for the user, coins
 * reads them back, and click taps views. open waits for the three tiles to load, tile binds a new
 * holder for a position as the list would, and claim taps a tile and then OK in its dialog. The
 * tests cover lock states by coins earned, with bronze at 50 and the second tile at 200. They also
 * cover claiming bronze with or without the rewarded ad, a locked tile doing nothing, and the
 * server refusing a claim beyond the coins earned.
 */
package in.cytara.walkandearn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.adapter.RewardRecyclerAdapter;

import static in.cytara.walkandearn.activity.RewardsFixture.click;
import static in.cytara.walkandearn.activity.RewardsFixture.coins;
import static in.cytara.walkandearn.activity.RewardsFixture.earn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    private static RewardActivity open() {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // The tiles come from a server answer, so a size of three marks the list as loaded.
        TestSupport.await(() -> activity.rewards.size() == 3);
        return activity;
    }

    /** The tile at this position, as the list binds it. */
    private static RewardRecyclerAdapter.MyViewHolder tile(RewardActivity activity, int position) {
        // Creating and binding a holder directly tests the adapter's binding rules without
        // depending on RecyclerView layout.
        RewardRecyclerAdapter.MyViewHolder holder = activity.rewardAdapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.rewardAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Taps the tile and OK in the claim dialog; the rewarded ad stand-in then grants the reward. */
    private static void claim(RewardActivity activity, int position) {
        // OK is clicked on the latest dialog, which must be the one this tap opened.
        tile(activity, position).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void showsBalancesAndTilesLockedOrUnlockedByTheCoinsEarned() throws Exception {
        TestSupport.logIn();
        earn(60);
        RewardActivity activity = open();
        // Remaining coins are the 60 earned, and the wallet is 0 because nothing has been claimed
        // yet.
        assertEquals("60", activity.txRemainingCoinsCount.getText().toString());
        assertEquals("0", activity.txWalletBalance.getText().toString());
        assertEquals("Bronze card", tile(activity, 0).reward_text.getText().toString());
        assertEquals(View.VISIBLE, tile(activity, 0).unlock_card.getVisibility()); // 50 coins
        assertEquals(View.VISIBLE, tile(activity, 1).lock_card.getVisibility()); // 200 coins
        assertEquals(View.GONE, tile(activity, 1).unlock_card.getVisibility());

        earn(200);
        // After 200 more coins, the total of 260 passes the second tile's 200. The refresh is
        // triggered by hand, with the refreshing flag set as a swipe would set it.
        activity.swipeRefresh.setRefreshing(true);
        activity.onRefresh();
        TestSupport.await(() -> activity.txRemainingCoinsCount.getText().toString().equals("260"));
        assertEquals(View.VISIBLE, tile(activity, 1).unlock_card.getVisibility());

        click(activity.findViewById(R.id.txRewardHistory));
        assertEquals(RewardsHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.linearLayoutRedeem);
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimingAnUnlockedTileAfterTheAdOpensItsScratchCard() throws Exception {
        TestSupport.logIn();
        earn(60);
        RewardActivity activity = open();
        claim(activity, 0);
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScratchCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getBooleanExtra("scratch", false));
        assertTrue(card.getIntExtra("wallet_id", 0) > 0);
        int rupees = card.getIntExtra("rupees", 0);
        // The rupees extra must fall between 1 and 5.
        assertTrue(rupees >= 1 && rupees <= 5);
        assertEquals("A scratch card worth up to 5 rupees", card.getStringExtra("description"));
        // The 60 earned minus the 50 bronze costs leaves 10.
        assertEquals(10, coins());
    }

    @Test
    public void aClaimWhoseRewardedAdFailsIsGrantedAfterTheInterstitial() throws Exception {
        TestSupport.logIn();
        earn(60);
        RewardActivity activity = open();
        // Binding a row loads the interstitial, and that load is awaited while the network is
        // still up.
        RewardRecyclerAdapter.MyViewHolder tile = tile(activity, 0); // a new row loads the interstitial
        TestSupport.await(() -> activity.rewardAdapter.interstitialAd.isAdLoaded());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // the rewarded ad cannot load
        tile.itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();
        // The scratch card still opens, and the same 50 coins are taken.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ScratchCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, coins());
    }

    @Test
    public void aLockedTileClaimsNothing() throws Exception {
        TestSupport.logIn();
        earn(60);
        RewardActivity activity = open();
        tile(activity, 1).itemView.performClick();
        // Idles so any dialog or screen a click posted would appear before the null checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The 60 coins are unchanged.
        assertEquals(60, coins());
    }

    @Test
    public void coinsNotEarnedCannotBeSpent() throws Exception {
        TestSupport.logIn();
        earn(60);
        RewardActivity activity = open();
        claim(activity, 0);
        // Removes the first scratch card intent from the queue, so the later null check sees only
        // what the second claim starts.
        TestSupport.await(() -> shadowOf(activity).getNextStartedActivity() != null);
        // The list still shows the tile unlocked (it reloads on resume): the server refuses it.
        claim(activity, 0);
        TestSupport.await(() -> "You don't have enough coins for this reward.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the refusal, the claiming flag and the progress bar are reset so another claim can
        // be tried. The balance stays at the 10 left by the first claim.
        assertFalse(activity.rewardAdapter.claiming);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(10, coins());
    }
}
