package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.facebook;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.facebookAccount;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginActivityTest {

    @Test
    public void withATokenAlreadyThereTheProfileRequestAsksForWhatItReads() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        facebook(signUp, Activity.RESULT_OK, facebookAccount("fbt" + System.nanoTime() + "@example.com"), "");
        ShadowToast.reset();
        Robolectric.buildActivity(FacebookLoginActivity.class,
                new Intent().putExtra("Title", "Facebook SignUp").putExtra("Referral", true)).setup();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
