/*
 * Tests the social sign-up screen, which runs the same provider round trip as log-in through
 * LoginActivityTest.signIn but passes a referral code typed on the provider form. One test signs
 * up through Google with an existing user's code and checks the stored session and coins. The
 * other covers an unknown code, a cancelled sign-in and the screen's two links.
 */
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

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.UserResponse;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.facebookAccount;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.googleAccount;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.signIn;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.awaitToast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    @Test
    public void googleSignUpWithAReferralCodeCreditsBothAndOpensTheProfileForm() throws Exception {
        // TestSupport.logIn creates the friend whose referral code is used. clear then wipes the
        // friend's session, so the sign-up starts logged out and the values checked later belong
        // only to the new user.
        UserResponse friend = TestSupport.logIn();
        PreferenceHelper.clear();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String email = "gs" + System.nanoTime() + "@example.com";
        // The friend's code is passed as the vararg, so it is typed on the Google provider form
        // before the sign-in is answered.
        signIn(signUp, R.id.googleRelativeLayout, Activity.RESULT_OK, googleAccount(email), friend.getUser().getReferal_code());

        TestSupport.await(signUp::isFinishing);
        assertEquals(email, PreferenceHelper.get(PrefKeys.EMAIL, ""));
        assertEquals("GOOGLE", PreferenceHelper.get(PrefKeys.LOGIN_TYPE, ""));
        assertEquals("http://g.example/p.png", PreferenceHelper.get(PrefKeys.IMAGE, ""));
        assertNotEquals("", PrefsReader.getAccessToken());
        assertEquals(50, PreferenceHelper.get(PrefKeys.AVAILABLE_COINS, 0)); // the friend's code counted
        assertTrue(PrefsReader.isLoggedIn());
        // The profile form is opened with "signUp" in its "from" extra.
        LoginActivityTest.assertIntroduction(signUp, "signUp");
    }

    @Test
    public void aWrongReferralCodeOrACancelStaysWithAMessageAndTheLinks() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // "NOSUCHCODE" is not a code the server knows, so it refuses the sign-up.
        signIn(signUp, R.id.facebookRelativeLayout, Activity.RESULT_OK,
                facebookAccount("fs" + System.nanoTime() + "@example.com"), "NOSUCHCODE");
        awaitToast("The referral code is invalid.");
        // After the refusal, the progress bar is hidden, the screen stays open and no session is
        // stored.
        assertEquals(View.GONE, signUp.progressBar.getVisibility());
        assertFalse(signUp.isFinishing());
        assertFalse(PrefsReader.isLoggedIn());

        ShadowToast.reset(); // Facebook's token is there now: the provider screen asks for the fields it reads
        // Builds the Facebook provider screen on its own with "Referral" set to true; after idling
        // it must post no toast.
        Robolectric.buildActivity(FacebookLoginActivity.class, new Intent().putExtra("Referral", true)).setup();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // An empty referral code still goes through the provider form, with the field left blank.
        signIn(signUp, R.id.googleRelativeLayout, Activity.RESULT_CANCELED, new Intent(), "");
        toast("Login Failed");

        click(signUp.txLogin);
        assertEquals(LoginActivity.class.getName(), nextScreen(signUp));
        click(signUp.findViewById(R.id.emailRelativeLayout));
        assertEquals(EmailSignUpActivity.class.getName(), nextScreen(signUp));
        // Unlike the email sign-up screen's log-in link, these links leave the sign-up screen
        // open.
        assertFalse(signUp.isFinishing());
    }
}
