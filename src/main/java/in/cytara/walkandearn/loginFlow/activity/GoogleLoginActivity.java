/*
 * Runs Google sign-in for a caller that started this activity for a result, and hands back the
 * account's name, email, id, photo link and an optional referral code as result extras. The
 * "Title" extra picks the mode. A title containing "Login" hides the form and opens Google's
 * account picker at once. Any other title shows the form, so a referral code can be typed before
 * Continue opens the same picker. onActivityResult turns the picker's answer into RESULT_OK, or
 * into RESULT_CANCELED through onBackPressed, and the exit paths shown dismiss the progress dialog
 * if one was opened.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.Auth;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import in.cytara.walkandearn.R;

public class GoogleLoginActivity extends AppCompatActivity {

    public String title = "Social Login";
    /**
     * Tags the picker launch so onActivityResult can tell its reply from others; replies with any
     * other request code are ignored.
     */
    public static int signInRequestCode = 1001;
    public GoogleSignInClient googleSignInClient;

    @BindView(R.id.btContinue)
    public Button btContinue;
    @BindView(R.id.etEmail)
    public EditText etEmail;
    @BindView(R.id.txToolbarTitle)
    public TextView txToolbarTitle;
    @BindView(R.id.btHome)
    public ImageButton btHome;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    /**
     * Shown before the picker opens and left up until a result or a back action dismisses it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_social_login);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("Title");
        }
        txToolbarTitle.setText(title);
        // The options ask for an ID token for default_web_client_id and for the email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        if (title.contains("Login")) {
            constraintLayout.setVisibility(View.GONE);
            btHome.setVisibility(View.GONE);
            txToolbarTitle.setVisibility(View.GONE);
            etEmail.setVisibility(View.GONE);
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
            startActivityForResult(googleSignInClient.getSignInIntent(), signInRequestCode);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            btHome.setVisibility(View.VISIBLE);
            txToolbarTitle.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            txToolbarTitle.setText(title);
        }

    }

    @OnClick(R.id.btContinue)
    public void continueLogin() {
        progressDialog = ProgressDialog.show(this, " ", "Loading. Please wait...", true);
        startActivityForResult(googleSignInClient.getSignInIntent(), signInRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            // The sign-in result is read from the returned intent. A null account is reported as
            // an error and then passed on as a cancel.
            GoogleSignInAccount account = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
            if (account != null) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "user successfully logged in");
                // String.valueOf turns a missing photo into the text "null" rather than leaving
                // the key out.
                bundle.putString("url", String.valueOf(account.getPhotoUrl()));
                bundle.putString("name", account.getDisplayName());
                bundle.putString("email", account.getEmail());
                bundle.putString("id", account.getId());
                // The optional referral text comes from etEmail, trimmed; an empty field gives "".
                bundle.putString("referral_code", etEmail.getText().toString().trim().length() != 0 ? etEmail.getText().toString().trim() : "");
                // Records Google as the login type before handing control back.
                PreferenceHelper.putString(PrefKeys.LOGIN_TYPE, "GOOGLE");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Error occur while Login", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the failure path above, returns RESULT_CANCELED with a
        // "message" extra, so the caller can tell a cancel from a success.
        Bundle bundle = new Bundle();
        bundle.putString("message", "user cancelled the request");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_CANCELED, intent);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btHome)
    public void backPressed() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }
}
