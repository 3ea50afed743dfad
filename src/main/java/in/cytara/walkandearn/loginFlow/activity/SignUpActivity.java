/*
 * Shows the account-creation screen with email, Facebook and Google sign-up, a link to login, and
 * tappable terms and privacy text. Facebook and Google sign-up each launch a separate activity for
 * a result. onActivityResult reads the returned profile extras and hands them to registerUser,
 * which posts them to the social-login endpoint. On success the token and profile fields are saved
 * to preferences, the login flag is set, and the user moves to IntroductionActivity in a fresh
 * task. On failure both provider sessions are signed out and a toast shows the reason.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.WebViewActivity;
import in.cytara.walkandearn.model.UserResponse;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txLogin)
    public TextView txLogin;
    @BindView(R.id.txTermsAndPrivacyPolicy)
    public TextView txTermsAndPrivacyPolicy;
    @BindView(R.id.facebookRelativeLayout)
    public RelativeLayout facebookRelativeLayout;

    /**
     * Has no binding annotation; it is looked up inside the toolbar in onCreate, after binding.
     */
    public TextView toolbarTitle;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signup);
        // Must run after setContentView, because binding searches the inflated layout for the
        // annotated ids, and the toolbar lookup below needs the bound toolbar.
        ButterKnife.bind(this);

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        toolbarTitle.setText(getString(R.string.create_account));
        // The single-argument setTextSize uses scaled pixels, so this is 24sp.
        toolbarTitle.setTextSize(24);

        // The built-in title is hidden so only the custom toolbar_title text shows, and the up
        // arrow is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        txLogin.setText(Html.fromHtml("Already have an account? <font color='#000000''><b>Log in</b></font>"));

        String terms = "TERMS OF SERVICES";
        String privacy = "PRIVACY POLICY";

        ClickableSpan termsSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                //TERMS OF SERVICES CLICKED
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                // WebViewActivity receives the page title and a local asset URL through the Title
                // and Url extras.
                intent.putExtra("Title", "Terms And Conditions");
                intent.putExtra("Url", "file:///android_asset/privacy.html");
                startActivity(intent);
            }

            // Replaces the default link look: after the base styling, the underline is removed and
            // the text is drawn black with simulated bold.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.BLACK);
                ds.setFakeBoldText(true);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                //PRIVACY POLICY CLICKED
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("Title", "Privacy Policy");
                intent.putExtra("Url", "file:///android_asset/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Same styling as the terms span, so both phrases look alike.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.BLACK);
                ds.setFakeBoldText(true);
            }
        };

        // The two arrays are given in matching order, so the first phrase pairs with termsSpan and
        // the second with privacySpan.
        AppUtils.setClickableSpans(txTermsAndPrivacyPolicy,
                new String[] { terms, privacy },
                new ClickableSpan[] { termsSpan, privacySpan });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each menu event counts as handled; only the home button
        // has an action, which closes this screen.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @OnClick(R.id.emailRelativeLayout)
    public void signUpWithEmail() {
        // Email sign-up is started without a result, so onActivityResult never sees it.
        startActivity(new Intent(this, EmailSignUpActivity.class));
    }

    @OnClick(R.id.facebookRelativeLayout)
    public void facebookSignUp() {
        // Passes a title and Referral=true; the result comes back to onActivityResult under
        // LoginActivity.facebookRequestCode.
        startActivityForResult(new Intent(this, FacebookLoginActivity.class).putExtra("Title", "Facebook SignUp").putExtra("Referral", true), LoginActivity.facebookRequestCode);
    }

    @OnClick(R.id.googleRelativeLayout)
    public void googleSignUp() {
        // Same as the Facebook path, with the result returned under
        // LoginActivity.googleRequestCode.
        startActivityForResult(new Intent(this, GoogleLoginActivity.class).putExtra("Title", "Google SignUp").putExtra("Referral", true), LoginActivity.googleRequestCode);
    }

    @OnClick(R.id.txLogin)
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two request codes are checked independently. On RESULT_OK the name, email, id, url
        // and referral_code extras are passed to registerUser together with the provider label.
        if (requestCode == LoginActivity.googleRequestCode) {
            if (resultCode == RESULT_OK) {
                final Bundle bundle = data.getExtras();
                registerUser(bundle.getString("name"), bundle.getString("email"), "Google", bundle.getString("id"), bundle.getString("url"), bundle.getString("referral_code"));
            } else {
                // A cancelled or failed provider activity hides the spinner and shows a toast
                // instead of registering.
                progressBar.setVisibility(View.GONE);
                AppUtils.showToast(getApplicationContext(), "Login Failed");
            }
        }

        if (requestCode == LoginActivity.facebookRequestCode) {
            // The spinner is shown before the branch, so on success it stays visible during
            // registerUser's call and is hidden by that call's callback.
            progressBar.setVisibility(View.VISIBLE);
            if (resultCode == RESULT_OK) {
                final Bundle bundle = data.getExtras();
                registerUser(bundle.getString("name"), bundle.getString("email"), "Facebook", bundle.getString("id"), bundle.getString("url"), bundle.getString("referral_code"));

            } else {
                progressBar.setVisibility(View.GONE);
                AppUtils.showToast(getApplicationContext(), "Login Failed");

            }
        }
    }

    /**
     * Builds a client with the id-token and email options and signs it out; nothing is done when
     * the sign-out completes.
     */
    public final void signOutGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    /**
     * Clears the current login held by the Facebook SDK.
     */
    public final void signOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Sends the provider profile as a string map to socialLogin. The call is asynchronous and the
     * method returns nothing, so every outcome is handled in the callback.
     */
    public final void registerUser(String userName, String emailAddress, String provider, String providerID, String imageUrl, String referralCode) {
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        params.put("name", userName);
        params.put("provider", provider);
        params.put("provider_id", providerID);
        params.put("image", imageUrl);
        params.put("frd_code", referralCode);
        // The device number read from stored preferences is added to every registration request.
        params.put("imei_number", PrefsReader.getImeiNumber());

        apiService.socialLogin(params).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                SignUpActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                if (response.isSuccessful()) {
                    // Token, user id, name and email are always stored. The optional fields below
                    // are stored only when non-null, so a field the server omits keeps its earlier
                    // stored value.
                    PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, response.body().getAccessToken());
                    PreferenceHelper.put(PrefKeys.USER_ID, response.body().getUser().getId());
                    PreferenceHelper.put(PrefKeys.USER_NAME, response.body().getUser().getName());
                    PreferenceHelper.put(PrefKeys.EMAIL, response.body().getUser().getEmail());
                    if (response.body().getUser().getImage() != null) {
                        PreferenceHelper.put(PrefKeys.IMAGE, response.body().getUser().getImage());
                    }
                    if (response.body().getUser().getGender() != null) {
                        PreferenceHelper.put(PrefKeys.GENDER, response.body().getUser().getGender());
                    }
                    if (response.body().getUser().getPhone_number() != null) {
                        PreferenceHelper.put(PrefKeys.PHONE_NUMBER, response.body().getUser().getPhone_number());
                    }
                    if (response.body().getUser().getDate_of_birth() != null) {
                        PreferenceHelper.put(PrefKeys.DATE_OF_BIRTH, response.body().getUser().getDate_of_birth());
                    }
                    if (response.body().getUser().getHeight() != null) {
                        PreferenceHelper.put(PrefKeys.HEIGHT, response.body().getUser().getHeight());
                    }
                    if (response.body().getUser().getWeight() != null) {
                        PreferenceHelper.put(PrefKeys.WEIGHT, response.body().getUser().getWeight());
                    }
                    PreferenceHelper.put(PrefKeys.REFERRAL_CODE, response.body().getUser().getReferal_code());
                    if (response.body().getGrand_total_bal() != null) {
                        PreferenceHelper.put(PrefKeys.GRAND_TOTAL_BALANCE, response.body().getGrand_total_bal());
                    }
                    // Any exception while reading or storing the coin count is swallowed, so the
                    // remaining login steps still run.
                    try {
                        PreferenceHelper.put(PrefKeys.AVAILABLE_COINS, response.body().getUser().getAvailable_coins());
                    } catch (Exception e) {

                    }
                    PreferenceHelper.put(PrefKeys.LOGIN_DATE, AppUtils.getTodayDate());
                    // Set before the isLoggedIn check below, so that check already sees the new
                    // state.
                    PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
                    // Settings are fetched only when PrefsReader.isLoggedIn() reports true.
                    if (PrefsReader.isLoggedIn()) {
                        AppUtils.fetchSettingsInfo(SignUpActivity.this, getApplicationContext());
                    }
                    Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing Back
                    // on the introduction screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Marks this launch as coming from sign-up.
                    intent.putExtra("from", "signUp");
                    startActivity(intent);
                    finish();
                } else {
                    String errorMessage = "";
                    try {
                        // Reads a message field from the server's JSON error body. If reading or
                        // parsing fails, the HTTP status message is used instead.
                        JSONObject responseError = new JSONObject(response.errorBody().string());
                        errorMessage = responseError.getString("message");
                    } catch (Exception e) {
                        errorMessage = response.message();
                    }
                    // A rejected registration ends both provider sessions, so no provider login is
                    // left behind.
                    signOutGoogle();
                    signOutFacebook();
                    progressBar.setVisibility(View.GONE);
                    AppUtils.showToast(getApplicationContext(), errorMessage);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A transport failure also ends both sessions. The toast text depends only on
                // whether a network is connected at that moment.
                signOutGoogle();
                signOutFacebook();
                String errorMessage = "";
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    errorMessage = "No Internet connection";
                } else {
                    errorMessage = "Some error occurred, Please try again later";
                }
                progressBar.setVisibility(View.GONE);
                AppUtils.showToast(getApplicationContext(), errorMessage);
            }
        });
    }
}
