package in.cytara.walkandearn.loginFlow.activity;

import android.view.View;

import com.facebook.ads.NativeBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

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
        assertEquals(View.VISIBLE, screen.adView.getVisibility());
        screen.inflateNativeAd(new NativeBannerAd(screen, "placement")); // the layout the fallback ad fills
        assertEquals(1, screen.nativeAdLayout.getChildCount());
        submit(screen, TestSupport.PASSWORD, "changed1", "changed1");

        TestSupport.await(screen::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        Map<String, String> logIn = new HashMap<>();
        logIn.put("email", user.getUser().getEmail());
        logIn.put("password", "changed1");
        assertTrue(ApiClient.getRetrofit().create(ApiService.class).signIn(logIn).execute().isSuccessful());
    }

    @Test
    public void checksRunInOrderAndAWrongOldPasswordIsRefused() throws Exception {
        TestSupport.logIn();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        submit(screen, "", "", "");
        assertEquals("Old password Field can't be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "five5", "", "");
        assertEquals("Password should a minimum of 6 characters", ShadowToast.getTextOfLatestToast());
        submit(screen, "sixsix", "", "");
        assertEquals("New password field can't be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "sixsix", "five5", "");
        assertEquals("New Password should a minimum of 6 characters", ShadowToast.getTextOfLatestToast());
        submit(screen, "sixsix", "sixsix", "");
        assertEquals("Confirm password field can't be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "sixsix", "sixsix", "sevens7");
        assertEquals("Password is not matched", ShadowToast.getTextOfLatestToast());

        submit(screen, "not-the-password", "changed1", "changed1");
        TestSupport.await(() -> "The old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(screen.btSubmit.isClickable());
    }
}
