/*
 * Robolectric tests of the email sign-up screen, run against the local server that TestSupport
 * starts before each test. signUp fills the three fields and clicks through
 * LoginActivityTest.click, which also runs pending main-looper work, so each test can then read
 * the latest toast, dialog or started activity. One test follows a fresh address to the
 * verification dialog and on to email log-in. The other walks the local checks in order, then a
 * server refusal, then the log-in link.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.toast;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmailSignUpActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /**
     * Sets all three fields on every call, so each call fully replaces what the previous one
     * typed, and the checks only run when the button is clicked.
     */
    static void signUp(EmailSignUpActivity screen, String email, String password, String name) {
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        screen.etFullName.setText(name);
        click(screen.btSignup);
    }

    @Test
    public void signUpShowsTheVerificationDialogThenEmailLogIn() throws Exception {
        // nanoTime makes the address new on every run, so the server does not refuse it as already
        // taken.
        String email = "es" + System.nanoTime() + "@example.com";
        EmailSignUpActivity screen = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        signUp(screen, email, "sixsix", "Esme Signer");

        // The dialog appears only after the server replies off the main thread, so the test polls
        // for it instead of checking once.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Email Verification", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        // The coin counter in the shared dialog layout stays hidden for email verification.
        assertEquals(View.GONE, dialog.findViewById(R.id.txCoinsCount).getVisibility());
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals(EmailLoginActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void checksATakenEmailAndTheLogInLink() throws Exception {
        EmailSignUpActivity screen = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        // Each call breaks exactly one rule while the other fields are valid, so each toast names
        // the first failing check.
        signUp(screen, "", "secret", "Name");
        toast("Email ID field can't be empty");
        signUp(screen, "no-at-sign", "secret", "Name");
        toast("Please enter valid Email ID");
        signUp(screen, "a@example.com", "", "Name");
        toast("Password field can't be empty");
        // "five5" is 5 characters, one short of the 6-character minimum.
        signUp(screen, "a@example.com", "five5", "Name");
        toast("Password should a minimum of 6 characters");
        // A single space counts as an empty name.
        signUp(screen, "a@example.com", "sixsix", " ");
        toast("Full Name field can't be empty");
        // Exactly five toasts, one for each check, shows that no check was skipped and nothing
        // else was toasted.
        assertEquals(5, ShadowToast.shownToastCount());

        String taken = EmailLoginActivityTest.account();
        signUp(screen, taken, "sixsix", "Name");
        // The refusal comes back from the server, so the test waits for a sixth toast and then
        // idles so pending main-thread work finishes before reading it.
        TestSupport.await(() -> ShadowToast.shownToastCount() > 5);
        idle();
        toast("The email has already been taken.");
        assertEquals(6, ShadowToast.shownToastCount());
        // After a refusal the button is clickable again and no verification dialog was shown.
        assertTrue(screen.btSignup.isClickable());
        assertNull(ShadowDialog.getLatestDialog());

        click(screen.txLogin);
        assertEquals(LoginActivity.class.getName(), nextScreen(screen));
        // The log-in link also finishes this screen, unlike the links on the social sign-up
        // screen.
        assertTrue(screen.isFinishing());
    }
}
