package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.facebook;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.facebookAccount;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.google;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.googleAccount;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.handBack;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    @Test
    public void googleSignUpWithAReferralCodeCreditsBothAndOpensTheProfileForm() throws Exception {
        UserResponse friend = TestSupport.logIn();
        PreferenceHelper.clear();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String email = "gs" + System.nanoTime() + "@example.com";
        handBack(signUp, google(signUp, Activity.RESULT_OK, googleAccount(email), friend.getUser().getReferal_code()));

        TestSupport.await(signUp::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertNotEquals("", PrefsReader.getUserName());
        assertEquals(50, PreferenceHelper.get(PrefKeys.AVAILABLE_COINS, 0));
        assertTrue(PrefsReader.isFirstLaunch());
        LoginActivityTest.assertIntroduction(signUp, "signUp");

        Map<String, String> friendLogIn = new HashMap<>();
        friendLogIn.put("email", friend.getUser().getEmail());
        friendLogIn.put("password", TestSupport.PASSWORD);
        UserResponse again = ApiClient.getRetrofit().create(ApiService.class).signIn(friendLogIn).execute().body();
        assertEquals(friend.getUser().getAvailable_coins() + 50, again.getUser().getAvailable_coins());
    }

    @Test
    public void aWrongReferralCodeOrACancelStaysWithAMessage() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        handBack(signUp, facebook(signUp, Activity.RESULT_OK, facebookAccount("fs" + System.nanoTime() + "@example.com"), "NOSUCHCODE"));
        TestSupport.await(() -> "The referral code is invalid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, signUp.progressBar.getVisibility());
        assertFalse(signUp.isFinishing());
        assertFalse(PrefsReader.isFirstLaunch());

        ShadowToast.reset();
        handBack(signUp, google(signUp, Activity.RESULT_CANCELED, new Intent(), ""));
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenLogInAndEmailSignUp() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(signUp.txLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        click(signUp.findViewById(in.cytara.walkandearn.R.id.emailRelativeLayout));
        assertEquals(EmailSignUpActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertFalse(signUp.isFinishing());
    }
}
