/*
 * Opens ScratchCardActivity with the intent extras it reads and checks claims against the server
 * calls of RewardsFixture. A card bought with 50 coins and opened as new drops its cover after a
 * full stroke, claims once, shows a toast with the credited amount, and raises the wallet by that
 * amount. A partial stroke changes neither the cover nor the balance. A second claim for the same
 * wallet id is refused by the server. A card opened with scratch false shows its amount and
 * description with no cover.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.ScratchResponse;

import static in.cytara.walkandearn.activity.RewardsFixture.buyCard;
import static in.cytara.walkandearn.activity.RewardsFixture.earn;
import static in.cytara.walkandearn.activity.RewardsFixture.scratch;
import static in.cytara.walkandearn.activity.RewardsFixture.walletBalance;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardActivityTest {

    /**
     * Builds the intent with the wallet id, the amount in rupees, whether the card is still to be
     * scratched, and the text shown under the amount.
     */
    private static ScratchCardActivity open(int walletId, int rupees, boolean scratch, String description) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity.class)
                .putExtra("wallet_id", walletId).putExtra("rupees", rupees)
                .putExtra("scratch", scratch).putExtra("description", description);
        return Robolectric.buildActivity(ScratchCardActivity.class, intent).setup().get();
    }

    @Test
    public void scratchingANewCardCreditsTheWallet() throws Exception {
        TestSupport.logIn();
        earn(50);
        ScratchResponse card = buyCard("1");
        ScratchCardActivity activity = open(card.getWallet_id(), card.getRupees(), true, "A scratch card");
        assertEquals("₹ " + card.getRupees(), activity.txAmount.getText().toString());
        assertEquals(View.VISIBLE, activity.scratchCard.getVisibility());
        // Six rows of the fixture's stroke sweep from y 20 to 220, past the point where the card
        // reveals itself.
        scratch(activity.scratchCard, 6);
        assertEquals(View.GONE, activity.scratchCard.getVisibility());
        String credited = "₹" + card.getRupees() + " has been added to your wallet.";
        // The claim goes over the network, so the toast and balance are read only after the
        // replies arrive.
        TestSupport.awaitAnswers();
        assertEquals(1, ShadowToast.shownToastCount()); // one claim for the stroke
        assertEquals(credited, ShadowToast.getTextOfLatestToast());
        // The wallet started empty, so its balance equals this card's amount.
        assertEquals(card.getRupees(), walletBalance());
    }

    @Test
    public void aCardPaysOnlyWhenScratchedPastTheThresholdAndOnlyOnce() throws Exception {
        TestSupport.logIn();
        earn(50);
        ScratchResponse card = buyCard("1");
        ScratchCardActivity first = open(card.getWallet_id(), card.getRupees(), true, "A scratch card");
        scratch(first.scratchCard, 1); // about a fifth of the card
        // Idling gives any reveal check its turn before the cover is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.scratchCard.getVisibility());
        // Nothing has been claimed yet, so the wallet is still 0.
        assertEquals(0, walletBalance());
        // The finishing stroke starts again from the top; its claim is awaited through the toast.
        scratch(first.scratchCard, 6);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(card.getRupees(), walletBalance());

        // Opened again as new (a stale history entry): the server refuses a second credit.
        ScratchCardActivity again = open(card.getWallet_id(), card.getRupees(), true, "A scratch card");
        scratch(again.scratchCard, 6);
        // The refusal arrives as the server's message in a toast, and the balance stays unchanged.
        TestSupport.await(() -> "This scratch card has already been claimed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(card.getRupees(), walletBalance());

        // An old card shows its amount and date, uncovered, and asks nothing of the server.
        ScratchCardActivity old = open(card.getWallet_id(), card.getRupees(), false, "2026-01-05 10:00:00");
        // With scratch false the cover is hidden from the start, so no touch is needed.
        assertEquals(View.GONE, old.scratchCard.getVisibility());
        assertEquals("₹ " + card.getRupees(), old.txAmount.getText().toString());
        assertEquals("2026-01-05 10:00:00", old.txDescription.getText().toString());
    }
}
