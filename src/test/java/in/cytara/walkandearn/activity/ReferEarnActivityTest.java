/*
 * Checks that the refer screen shows the signed-in user's referral code and the stored note, and
 * that sharing builds the invite text from the code and REFERRAL_COINS.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferEarnActivityTest {

    @Test
    public void sharesTheReferralTextWithTheCodeAfterTheAd() throws Exception {
        // logIn stores the referral code in preferences and also returns it, so the screen is
        // compared with the server's value.
        String code = TestSupport.logIn().getUser().getReferal_code();
        // as the settings fetch stores them
        PreferenceHelper.put(PrefKeys.REFER_NOTE, "Invite your friends: you both get 50 coins");
        // This 50 is the coin count the share text quotes for each user.
        PreferenceHelper.put(PrefKeys.REFERRAL_COINS, 50);
        ReferEarnActivity activity = Robolectric.buildActivity(ReferEarnActivity.class).setup().get();
        assertEquals(code, activity.txReferralCode.getText().toString());
        assertEquals("Invite your friends: you both get 50 coins", activity.txNote.getText().toString());

        RewardsFixture.click(activity.btShare);
        // The chooser is started only after the share click's ad step, so its arrival is awaited.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The text sits in the intent wrapped by the chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Use referral code " + code + " while sign up and each will get 50 sweat coins"
                + " https://play.google.com/store/apps/details?id=in.cytara.walkandearn&hl=en", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
