/*
 * Tests the payout screen, RedeemActivity, against the server. WalletFixture credits the user's
 * wallet with the BRONZE reward or spends from it, and click taps views. open builds the screen
 * with the balance extras, and request fills the phone and amount fields and then taps Redeem. The
 * tests follow a payout from the wallet to its listing, check each validation message and a server
 * refusal after the balance was spent elsewhere, and check that a picked QR image is shown and
 * kept Base64-encoded.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.activity.WalletFixture.BRONZE;
import static in.cytara.walkandearn.activity.WalletFixture.click;
import static in.cytara.walkandearn.activity.WalletFixture.credit;
import static in.cytara.walkandearn.activity.WalletFixture.payout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    /**
     * Amount is the display text with a rupee sign. AvailableAmount is the integer that entered
     * amounts are checked against.
     */
    private static RedeemActivity open(int balance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemActivity.class)
                .putExtra("Amount", "₹" + balance).putExtra("AvailableAmount", balance);
        return Robolectric.buildActivity(RedeemActivity.class, intent).setup().get();
    }

    private static void request(RedeemActivity activity, String number, String amount) {
        activity.etPhoneNumber.setText(number);
        activity.etAmount.setText(amount);
        click(activity.btRedeem);
    }

    @Test
    public void aPayoutFromTheWalletShowsThereInProgressWithTheBalanceLowered() throws Exception {
        TestSupport.logIn();
        int rupees = credit(BRONZE);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        // The wallet fetches its balance at start, and the progress bar going GONE marks that
        // answer as shown before the tap.
        TestSupport.await(() -> wallet.progressBar.getVisibility() == View.GONE);
        click(wallet.withdrawal_layout);

        // Builds RedeemActivity from the intent the wallet started, so its extras come from the
        // wallet and not from open.
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("₹" + rupees, redeem.txWalletBalance.getText().toString());
        // A payout of 1 rupee to a valid 10-digit number passes every check. Success finishes the
        // screen and shows a toast.
        request(redeem, "9876543210", "1");
        TestSupport.await(redeem::isFinishing);
        assertEquals("Your payout request has been received.", ShadowToast.getTextOfLatestToast());

        // Resuming reloads the wallet. The second tab lists the transactions, and its load is
        // awaited again.
        controller.pause().resume();
        TestSupport.await(() -> wallet.progressBar.getVisibility() == View.GONE);
        wallet.tabs.getTabAt(1).select();
        TestSupport.await(() -> wallet.progressBar.getVisibility() == View.GONE);
        // The balance drops by exactly the 1 rupee requested, and the list holds that single
        // transaction of amount 1.
        assertEquals("₹" + (rupees - 1), wallet.txWalletBalance.getText().toString());
        assertEquals(1, wallet.adapter.getItemCount());
        assertEquals(1, wallet.adapter.transactions.get(0).getAmount());
    }

    @Test
    public void checksTheNumberAndTheAmountEachWithItsMessage() throws Exception {
        TestSupport.logIn();
        int rupees = credit(BRONZE);
        RedeemActivity activity = open(rupees);

        // Each of these is refused locally, and its toast is shown without waiting. Five digits
        // fails the length check, empty and 0 fail the positive-amount check, and rupees + 1
        // exceeds the AvailableAmount extra.
        request(activity, "98765", "1");
        assertEquals("Please enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        request(activity, "9876543210", "");
        assertEquals("Please enter an amount more than ₹0", ShadowToast.getTextOfLatestToast());
        request(activity, "9876543210", "0");
        assertEquals("Please enter an amount more than ₹0", ShadowToast.getTextOfLatestToast());
        request(activity, "9876543210", String.valueOf(rupees + 1));
        assertEquals("The amount is more than your wallet balance", ShadowToast.getTextOfLatestToast());
        // The progress bar stayed hidden, so none of these refusals started a request.
        assertEquals(View.GONE, activity.loadProgressBar.getVisibility());

        // a balance spent elsewhere meanwhile: the server refuses, the screen stays
        payout(rupees);
        // The screen still holds the old balance, so 1 rupee passes locally. The toast is the
        // server's refusal, which ends with a period, unlike the local message.
        request(activity, "9876543210", "1");
        TestSupport.await(() -> activity.loadProgressBar.getVisibility() == View.GONE);
        assertEquals("The amount is more than your wallet balance.", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open and Redeem can be tapped again.
        assertFalse(activity.isFinishing());
        assertTrue(activity.btRedeem.isEnabled());
    }

    @Test
    public void thePickedQrCodeIsShownAndSent() throws Exception {
        TestSupport.logIn();
        RedeemActivity activity = open(credit(BRONZE));
        click(activity.txQrCodeTitle);
        // Tapping the QR title starts an image GET_CONTENT request for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG lets the shown bitmap's width identify the picked image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(8, ((BitmapDrawable) activity.imgQRCode.getDrawable()).getBitmap().getWidth());
        // qrCode holds exactly the served bytes, Base64-encoded with no line breaks.
        assertEquals(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), activity.qrCode);
    }
}
