/*
 * Drives the rewards history screen in Robolectric against the server calls of RewardsFixture. The
 * first test buys 35 scratch cards and claims the oldest. It checks that the list loads 30 rows,
 * asks for the other five only after a drag near the end, and stops paging once that short page
 * has arrived. It also checks that each row opens ScratchCardActivity with scratch or claimed
 * extras. The second test checks the empty state, a load that fails with an invalid token and
 * offers retry, and a retry that brings the empty state back.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.adapter.RewardsHistoryRecyclerAdapter;
import in.cytara.walkandearn.model.ScratchResponse;

import static in.cytara.walkandearn.activity.RewardsFixture.api;
import static in.cytara.walkandearn.activity.RewardsFixture.bearer;
import static in.cytara.walkandearn.activity.RewardsFixture.buyCard;
import static in.cytara.walkandearn.activity.RewardsFixture.earn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardsHistoryActivityTest {

    /** A finger drag up the list, which scrolls it down a little. */
    private static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        // The finger moves up in 20-pixel steps from y 280 to 100, ten moves in all, so the
        // content scrolls toward later rows; the list's own scroll handling decides whether to ask
        // for a page.
        for (int y = 280; y >= 100; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
        // Idling lets scroll callbacks and any posted request run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates and binds a fresh holder outside the RecyclerView, so a row can be inspected at any
     * position, even one not laid out on screen.
     */
    private static RewardsHistoryRecyclerAdapter.MyViewHolder row(RewardsHistoryActivity activity, int position) {
        RewardsHistoryRecyclerAdapter.MyViewHolder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void pagesNearTheEndAndOpensACard() throws Exception {
        TestSupport.logIn();
        // Buys enough coins in one upload for 35 purchases of tile 1, at the 50 coins the
        // scratch-card tests provide for one card.
        earn(35 * 50);
        // The first card bought is kept; as the oldest entry it ends up last in the list, at
        // position 34.
        ScratchResponse oldest = buyCard("1");
        for (int i = 1; i < 35; i++) {
            buyCard("1");
        }
        Map<String, String> scratched = new HashMap<>();
        scratched.put("wallet_id", String.valueOf(oldest.getWallet_id()));
        // Only the oldest card is claimed, so the newest row is unscratched and the last row is
        // scratched.
        api().claimReward(bearer(), scratched).execute();

        RewardsHistoryActivity activity = Robolectric.buildActivity(RewardsHistoryActivity.class).setup().get();
        // The 35 cards come back as a 30-row page followed by a 5-row page.
        TestSupport.await(() -> activity.rewards.size() == 30);
        drag(activity.recyclerView); // far from the end: no page
        // offset stays 0 because the drag far from the end sent no second request.
        assertEquals(0, activity.offset);
        // Row 25 is near the end of the 30 loaded rows, so the next drag meets the paging
        // condition.
        activity.recyclerView.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.recyclerView);
        TestSupport.await(() -> activity.rewards.size() == 35);
        drag(activity.recyclerView); // the last page has come: no more requests
        // Pending answers are awaited first, so the offset check would see a third page if the
        // last drag had asked for one.
        TestSupport.awaitAnswers();
        // 30 is the start of the second page, the last one requested.
        assertEquals(30, activity.offset);

        // Row 0 is the newest card, still unscratched.
        assertEquals(View.VISIBLE, row(activity, 0).imgUnscratched.getVisibility());
        RewardsHistoryRecyclerAdapter.MyViewHolder last = row(activity, 34);
        assertEquals(View.VISIBLE, last.linearLayoutScratched.getVisibility());
        assertEquals("₹ " + oldest.getRupees(), last.txAmount.getText().toString());

        // The holder built by row() carries the adapter's click listener; each
        // getNextStartedActivity call takes the next intent the activity started.
        row(activity, 0).itemView.performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScratchCardActivity.class.getName(), card.getComponent().getClassName());
        // An unscratched row passes scratch true, so the card screen offers scratching.
        assertTrue(card.getBooleanExtra("scratch", false));
        last.itemView.performClick();
        card = shadowOf(activity).getNextStartedActivity();
        // The claimed row passes scratch false, its wallet id, and its updated_at text as the
        // description.
        assertFalse(card.getBooleanExtra("scratch", true));
        assertEquals(oldest.getWallet_id(), card.getIntExtra("wallet_id", 0));
        assertEquals(activity.rewards.get(34).getUpdated_at(), card.getStringExtra("description"));
    }

    @Test
    public void emptyHistoryShowsNoDataAndAFailedLoadOffersRetry() throws Exception {
        TestSupport.logIn();
        // The real token is kept so that it can be restored before the retry.
        String token = PreferenceHelper.get(PrefKeys.ACCESS_TOKEN, "");
        ActivityController<RewardsHistoryActivity> controller = Robolectric.buildActivity(RewardsHistoryActivity.class).setup();
        RewardsHistoryActivity activity = controller.get();
        // A new user has no history, so the no-data text appears once the first load finishes.
        TestSupport.await(() -> activity.txNoData.getVisibility() == View.VISIBLE);

        // With an invalid token, the reload that follows pause and resume fails.
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, "expired");
        controller.pause().resume();
        TestSupport.await(() -> activity.btRetry.getVisibility() == View.VISIBLE);
        // Only the presence of a toast is checked, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);

        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, token);
        RewardsFixture.click(activity.btRetry);
        // The retry hides its button at once and reloads with the restored token.
        assertEquals(View.GONE, activity.btRetry.getVisibility());
        TestSupport.await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.txNoData.getVisibility());
    }
}
