/*
 * Tests the screen that takes an email and has the server send a reset code. send types the email
 * and clicks. A known account leads to ForgetPasswordActivity with the email in the "Email" extra,
 * the same extra that ForgetPasswordActivityTest.open supplies. Blank, malformed and unknown
 * emails keep the user on this screen.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    static void send(PasswordRecoveryActivity screen, String email) {
        screen.etEmail.setText(email);
        click(screen.btSendEmail);
    }

    @Test
    public void aResetCodeIsMadeAndTheCodeScreenOpensWithTheEmail() throws Exception {
        String email = EmailLoginActivityTest.account();
        PasswordRecoveryActivity screen = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        send(screen, email);

        awaitToast("We have sent a password reset code to your email.");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("Email"));
        // The server must have stored a code for the email that the code screen will need.
        assertNotNull(TestSupport.resetCode(email));
    }

    @Test
    public void checksAndAnUnknownEmailStayHereAndBackCloses() {
        PasswordRecoveryActivity screen = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        // An email of only spaces counts as empty.
        send(screen, "   ");
        toast("Email field can't be empty");
        // The address has no "@" sign, so it is rejected before any request is made.
        send(screen, "nobody-at-example.com");
        toast("Please enter valid Email Id");
        // The address is well formed, and nanoTime makes sure no account has it, so the server is
        // the one that refuses it.
        send(screen, "nobody" + System.nanoTime() + "@example.com");
        awaitToast("We can't find a user with that email address.");
        // After the refusal the button is clickable again and no screen was started.
        assertTrue(screen.btSendEmail.isClickable());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The btHome button closes the screen.
        click(screen.findViewById(R.id.btHome));
        assertTrue(screen.isFinishing());
    }
}
