/*
 * Tests the screen where a reset code, a new password and its confirmation are entered. open asks
 * the server for a code through ApiService.forgotPassword, then starts the screen with the email
 * in the "Email" extra. TestSupport.resetCode reads the code the server made for that email. One
 * test resets the password and checks that only the new password logs in afterwards. The other
 * drives the 60-second resend countdown on the paused main looper, then runs the local checks and
 * a stale code.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    static ForgetPasswordActivity open(String email) throws Exception {
        // execute() runs synchronously on the test thread, so a code already exists for the email
        // before the screen is built.
        ApiClient.getRetrofit().create(ApiService.class).forgotPassword(Collections.singletonMap("email", email)).execute();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("Email", email)).setup().get();
        // Runs the screen's start-up posts on the main looper, such as the first countdown text.
        idle();
        return screen;
    }

    static void submit(ForgetPasswordActivity screen, String otp, String password, String confirm) {
        screen.etOTP.setText(otp);
        screen.etPassword.setText(password);
        screen.etConformPassword.setText(confirm);
        click(screen.btSubmit);
    }

    @Test
    public void resetWithTheCodeThenOnlyTheNewPasswordLogsIn() throws Exception {
        String email = EmailLoginActivityTest.account();
        // The flag is set first, so the later assertFalse shows that a successful reset logs the
        // user out.
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        ForgetPasswordActivity screen = open(email);
        submit(screen, TestSupport.resetCode(email), "newpass1", "newpass1");

        TestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmailLoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means Back cannot return to the reset screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(PrefsReader.isLoggedIn());

        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class, next).setup().get();
        // The old TestSupport.PASSWORD must now be refused by the server.
        EmailLoginActivityTest.logIn(login, email, TestSupport.PASSWORD);
        awaitToast("These credentials do not match our records.");
        EmailLoginActivityTest.logIn(login, email, "newpass1");
        // The email log-in screen finishes only after the server accepts the new password.
        TestSupport.await(login::isFinishing);
        assertTrue(PrefsReader.isLoggedIn());
    }

    @Test
    public void countdownResendChecksAndAWrongCode() throws Exception {
        String email = EmailLoginActivityTest.account();
        ForgetPasswordActivity screen = open(email);
        String firstCode = TestSupport.resetCode(email);
        assertEquals("Resend code in", screen.txResend.getText().toString());
        // The countdown starts at sixty seconds.
        assertEquals("0:60", screen.txResendOTP.getText().toString());
        click(screen.txResendOTP); // locked while counting: no request
        // The hidden progress bar shows that the locked resend link started no request.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Advances the paused looper clock by the full 60 seconds, so the countdown ends without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Didn't receive the OTP?", screen.txResend.getText().toString());
        assertEquals("Resend OTP", screen.txResendOTP.getText().toString());
        click(screen.txResendOTP);
        awaitToast("We have sent a password reset code to your email.");
        idle();
        assertEquals("0:60", screen.txResendOTP.getText().toString());
        // A resend replaces the code, which leaves firstCode stale for the last check.
        assertNotEquals(firstCode, TestSupport.resetCode(email));

        // The OTP is blank in all four calls, yet every toast is about the passwords. Each call
        // fixes the previous password fault so that it reaches the next check.
        submit(screen, "", "", "");
        toast("Password Field can't be empty");
        submit(screen, "", "five5", "");
        toast("Password should a minimum of 6 characters");
        submit(screen, "", "sixsix", "");
        toast("Confirm Password Field can't be empty");
        submit(screen, "", "sixsix", "sixsix7");
        toast("Password is not matched");

        // Matching passwords let the stale code reach the server, which refuses it, and no screen
        // is started.
        submit(screen, firstCode, "sixsix", "sixsix");
        awaitToast("The code is invalid or has expired.");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
