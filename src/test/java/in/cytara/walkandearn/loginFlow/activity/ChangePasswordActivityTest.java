/*
 * Exercises the change-password screen for a logged-in user. A correct change finishes the screen,
 * after which the new password logs in through EmailLoginActivity. Each input check shows its own
 * toast in a fixed order, and a wrong old password is refused by the server. Tapping and toast
 * reading use helpers imported from LoginActivityTest, and the login step reuses
 * EmailLoginActivityTest.logIn.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;

import com.facebook.ads.NativeBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * Sets all three fields before tapping, so each call fully replaces the previous attempt's
     * input.
     */
    static void submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        screen.etPassword.setText(old);
        screen.etNewPassword.setText(fresh);
        screen.etConformPassword.setText(confirm);
        click(screen.btSubmit);
    }

    @Test
    public void changeWithTheStoredTokenThenTheNewPasswordLogsIn() throws Exception {
        UserResponse user = TestSupport.logIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        idle();
        // After idling, the banner ad view is visible; a native banner is then passed to
        // inflateNativeAd directly, which must add exactly one child to its layout.
        assertEquals(View.VISIBLE, screen.adView.getVisibility());
        screen.inflateNativeAd(new NativeBannerAd(screen, "placement")); // the layout the fallback ad fills
        assertEquals(1, screen.nativeAdLayout.getChildCount());
        submit(screen, TestSupport.PASSWORD, "changed1", "changed1");

        // The wait covers the server call, as the screen finishes only after its answer.
        TestSupport.await(screen::isFinishing);
        toast("Password changed successfully.");
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // The account's email with the new password must now log in.
        EmailLoginActivityTest.logIn(login, user.getUser().getEmail(), "changed1");
        TestSupport.await(login::isFinishing);
    }

    @Test
    public void checksRunInOrderAndAWrongOldPasswordIsRefused() throws Exception {
        TestSupport.logIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each submit fills only what the last toast complained of, so the toasts show the order
        // of checks: old empty, old under 6 characters ("five5" has 5), new empty, new under 6,
        // confirm empty, then a mismatch.
        submit(screen, "", "", "");
        toast("Old password Field can't be empty");
        submit(screen, "five5", "", "");
        toast("Password should a minimum of 6 characters");
        submit(screen, "sixsix", "", "");
        toast("New password field can't be empty");
        submit(screen, "sixsix", "five5", "");
        toast("New Password should a minimum of 6 characters");
        submit(screen, "sixsix", "sixsix", "");
        toast("Confirm password field can't be empty");
        submit(screen, "sixsix", "sixsix", "sevens7");
        toast("Password is not matched");

        // A well-formed form with a wrong old password passes the local checks and is refused by
        // the server; the screen stays open with submit clickable again.
        submit(screen, "not-the-password", "changed1", "changed1");
        awaitToast("The old password is incorrect.");
        assertFalse(screen.isFinishing());
        assertTrue(screen.btSubmit.isClickable());
    }
}
