/*
 * Tests the lucky coupon scratch screen against the server. open builds it with the coins and
 * description extras, and RewardsFixture helpers scratch the card, click views and read the user's
 * coin balance back from the server. Scratching claims the coupon once, and the sharing and
 * closing that follow add nothing. Backing out or closing before scratching gives the day's coupon
 * up, both in preferences and on the server. A partial scratch followed by close still claims the
 * coupon exactly once.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.activity.RewardsFixture.click;
import static in.cytara.walkandearn.activity.RewardsFixture.coins;
import static in.cytara.walkandearn.activity.RewardsFixture.scratch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyDrawScratchCardActivityTest {

    private static LuckyDrawScratchCardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyDrawScratchCardActivity.class)
                .putExtra("coins", 20).putExtra("description", "Scratch your lucky coupon and win coins");
        return Robolectric.buildActivity(LuckyDrawScratchCardActivity.class, intent).setup().get();
    }

    /** The server's lucky coupon flag for the user: "1" while a coupon is on offer. */
    private static String offered() {
        try {
            // Queries the settings endpoint with the user's bearer token and an empty parameter
            // map. An IOException becomes an AssertionError so the method can run inside the
            // BooleanSupplier that await polls.
            return RewardsFixture.api().getSettingsInfo(RewardsFixture.bearer(), new HashMap<>()).execute().body().getFlag();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void scratchingClaimsTheCouponThenSharesAndCloses() throws Exception {
        TestSupport.logIn();
        LuckyDrawScratchCardActivity activity = open();
        // The amount label is the coins extra with a leading space.
        assertEquals(" 20", activity.txAmount.getText().toString());
        scratch(activity.scratchCard, 6);
        // Waits for the claim request to finish and runs its callback, which sets the description
        // and shows the toast.
        TestSupport.awaitAnswers();
        assertEquals(1, ShadowToast.shownToastCount()); // one claim for the stroke
        assertEquals("Congratulations! 20 coins have been added to your account.", activity.txDescription.getText().toString());
        // coins() reads the server, so 20 proves the claim was stored there and not only shown.
        assertEquals(20, coins());

        click(activity.txShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and only the start of its text is
        // compared.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Hey!, I just earned 20 Sweat coins from Walk & Earn App."));

        click(activity.imgClose); // claimed already: closes, after an interstitial if one is loaded
        TestSupport.awaitAnswers();
        // The toast count and the balance are unchanged, so closing after a claim sends no second
        // claim.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(20, coins());
        // isFinishing is awaited because closing may pass through an ad first.
        TestSupport.await(activity::isFinishing);
    }

    @Test
    public void goingBackOrClosingUnscratchedGivesTheCouponUp() throws Exception {
        TestSupport.logIn();
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, "1");
        // A back press before any scratch clears the local flag at once. The server's flag is
        // polled because that update is asynchronous.
        open().onBackPressed();
        assertEquals("0", PreferenceHelper.get(PrefKeys.LUCKY_COUPON_FLAG, "1"));
        TestSupport.await(() -> "0".equals(offered()));

        // The flag is set again because the back press above cleared it.
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, "1");
        LuckyDrawScratchCardActivity closed = open();
        click(closed.imgClose); // ends the screen, after an interstitial if one is loaded
        TestSupport.await(closed::isFinishing);
        assertEquals("0", PreferenceHelper.get(PrefKeys.LUCKY_COUPON_FLAG, "1"));

        // Given up, the day's coupon can no longer be claimed.
        LuckyDrawScratchCardActivity late = open();
        // The same user scratching a new screen after giving the coupon up gets the server's
        // refusal toast and no coins.
        scratch(late.scratchCard, 6);
        TestSupport.await(() -> "You have already claimed today's lucky coupon.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, coins());
    }

    @Test
    public void aPartlyScratchedCouponClosedIsClaimedOnce() throws Exception {
        TestSupport.logIn();
        LuckyDrawScratchCardActivity activity = open();
        // One stroke leaves the card only partly scratched, and closing it must still claim the
        // coupon.
        scratch(activity.scratchCard, 1);
        click(activity.imgClose);
        // Waits on the activity's rewardGranted field before reading the balance from the server.
        TestSupport.await(() -> activity.rewardGranted);
        assertEquals(20, coins());

        LuckyDrawScratchCardActivity again = open();
        // A new screen for the same user cannot claim again, so the balance stays at 20.
        scratch(again.scratchCard, 6);
        TestSupport.await(() -> "You have already claimed today's lucky coupon.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, coins());
    }
}
