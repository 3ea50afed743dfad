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

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import in.cytara.walkandearn.R;
import in.cytara.walkandearn.TestSupport;

import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.click;
import static in.cytara.walkandearn.loginFlow.activity.LoginActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailSignUpActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    static void signUp(EmailSignUpActivity screen, String email, String password, String name) {
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        screen.etFullName.setText(name);
        click(screen.btSignup);
    }

    @Test
    public void signUpShowsTheVerificationDialogAndTheAccountCanLogIn() throws Exception {
        String email = "es" + System.nanoTime() + "@example.com";
        EmailSignUpActivity screen = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        signUp(screen, email, "sixsix", "Esme Signer");

        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Email Verification", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.txCoinsCount).getVisibility());
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Map<String, String> logIn = new HashMap<>();
        logIn.put("email", email);
        logIn.put("password", "sixsix");
        assertEquals("Esme Signer", ApiClient.getRetrofit().create(ApiService.class).signIn(logIn).execute().body().getUser().getName());
    }

    @Test
    public void checksRunInOrderAndATakenEmailIsRefusedOnce() throws Exception {
        EmailSignUpActivity screen = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        signUp(screen, "", "secret", "Name");
        assertEquals("Email ID field can't be empty", ShadowToast.getTextOfLatestToast());
        signUp(screen, "no-at-sign", "secret", "Name");
        assertEquals("Please enter valid Email ID", ShadowToast.getTextOfLatestToast());
        signUp(screen, "a@example.com", "", "Name");
        assertEquals("Password field can't be empty", ShadowToast.getTextOfLatestToast());
        signUp(screen, "a@example.com", "five5", "Name");
        assertEquals("Password should a minimum of 6 characters", ShadowToast.getTextOfLatestToast());
        signUp(screen, "a@example.com", "sixsix", " ");
        assertEquals("Full Name field can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ShadowToast.shownToastCount());

        String taken = EmailLoginActivityTest.account();
        signUp(screen, taken, "sixsix", "Name");
        TestSupport.await(() -> ShadowToast.shownToastCount() > 5);
        idle();
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ShadowToast.shownToastCount());
        assertTrue(screen.btSignup.isClickable());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logInLinkOpensLogInAndCloses() {
        EmailSignUpActivity screen = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        click(screen.txLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
