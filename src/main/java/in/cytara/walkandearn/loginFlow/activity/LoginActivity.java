/*
 * Presents the login choices: Facebook, Google, email and sign-up. The Facebook and Google buttons
 * start helper activities for a result. onActivityResult tells the two results apart by request
 * code and passes the returned name, email, id, url and referral_code extras to loginWithProvider,
 * which posts them to the social-login endpoint. On success the token and profile go into
 * preferences, the user is marked logged in, and IntroductionActivity opens in a fresh task. On
 * any failure both provider sessions are signed out and a message is shown; the progress bar
 * raised in onActivityResult is hidden on every path.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.WebViewActivity;
import in.cytara.walkandearn.model.UserResponse;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

  /**
   * Request codes that onActivityResult compares against; the two values differ, so each result
   * matches only one branch.
   */
  public static int facebookRequestCode = 1000;
  public static int googleRequestCode = 1002;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.txSignUp)
  public TextView txSignUp;
  /**
   * Not bound by annotation; onCreate looks it up inside the toolbar, so it is null until onCreate
   * has run.
   */
  public TextView toolbarTitle;
  @BindView(R.id.txTermsAndPrivacyPolicy)
  public TextView txTermsAndPrivacyPolicy;
  @BindView(R.id.rlEmail)
  public RelativeLayout rlEmail;

  @BindView(R.id.googleRelativeLayout)
  public RelativeLayout googleRelativeLayout;
  @BindView(R.id.facebookRelativeLayout)
  public RelativeLayout facebookRelativeLayout;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  /**
   * facebook signin
   */
  @OnClick(R.id.facebookRelativeLayout)
  public void facebookSignin() {
    // The helper's result returns to onActivityResult under facebookRequestCode, where its extras
    // are read and sent to loginWithProvider with the provider label "Facebook".
    startActivityForResult(new Intent(this, FacebookLoginActivity.class)
        .putExtra("Title", "Facebook Login")
        .putExtra("Referral",false), facebookRequestCode);
  }

  /**
   * google signIn
   */
  @OnClick(R.id.googleRelativeLayout)
  public void googleSignIn() {
    // Same hand-off as facebookSignin, but it returns under googleRequestCode and is labelled
    // "Google".
    startActivityForResult(new Intent(this, GoogleLoginActivity.class)
        .putExtra("Title", "Google Login")
        .putExtra("Referral",false), googleRequestCode);
  }

  public final void facebookLogOut() {
    // Called on both failure paths of loginWithProvider, so a backend rejection leaves no Facebook
    // session behind.
    LoginManager.getInstance().logOut();
  }

  public final void googleSignOut() {
    // Builds a Google sign-in client with an ID token for the web client id and email, only to
    // call signOut on it; the completion listener is empty, so the outcome is ignored.
    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN);
    builder.requestIdToken(getString(R.string.default_web_client_id));
    builder.requestEmail();
    GoogleSignIn.getClient(this, builder.build())
        .signOut()
        .addOnCompleteListener(this, new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {

          }
        });

  }

  /**
   * @param name         user's name
   * @param email        user's email
   * @param provider     user's provider
   * @param provider_id  user's provider_id
   * @param image        user's image
   * @param referralCode user's referralCode
   */
  public final void loginWithProvider(String name, String email, String provider, String provider_id,
                                 String image,
                                 String referralCode) {

    // enqueue runs the request asynchronously; on Android Retrofit delivers the callbacks on the
    // main thread, which is why they touch views directly.
    ApiService api = ApiClient.getRetrofitPlain(true).create(ApiService.class);


    // Keys are the server's field names: the referral code goes under frd_code and the stored
    // device id under imei_number. Any argument that was missing from the result extras is sent as
    // a null value.
    Map<String, String> params = new HashMap<>();
    params.put("email", email);
    params.put("name", name);
    params.put("provider", provider);
    params.put("provider_id", provider_id);
    params.put("image", image);
    params.put("frd_code", referralCode);
    params.put("imei_number", PrefsReader.getDeviceId());


    api.socialLogin(params).enqueue(new Callback<UserResponse>() {
      @Override
      public void onResponse(retrofit2.Call<UserResponse> call,
                         Response<UserResponse> response) {
        // Undoes the VISIBLE set in onActivityResult; both callbacks hide the bar first, whatever
        // the outcome.
        progressBar.setVisibility(View.GONE);

        // Success means an HTTP 2xx status; the code after this assumes the body and its user are
        // present.
        if (response.isSuccessful()) {

          // Token, id, name and email are always overwritten. The optional fields below are saved
          // only when non-null, so an omitted field keeps whatever value that key already held.
          PreferenceHelper.save(PrefKeys.ACCESS_TOKEN, response.body().getAccessToken());
          PreferenceHelper.save(PrefKeys.USER_ID, response.body().getUser().getId());
          PreferenceHelper.save(PrefKeys.USER_NAME, response.body().getUser().getName());
          PreferenceHelper.save(PrefKeys.EMAIL, response.body().getUser().getEmail());

          if (response.body().getUser().getImage() != null) {
            PreferenceHelper.save(PrefKeys.IMAGE, response.body().getUser().getImage());
          }

          if (response.body().getUser().getGender() != null) {
            PreferenceHelper.save(PrefKeys.GENDER, response.body().getUser().getGender());
          }

          if (response.body().getUser().getPhone_number() != null) {
            PreferenceHelper.save(PrefKeys.PHONE_NUMBER, response.body().getUser().getPhone_number());
          }

          if (response.body().getUser().getDate_of_birth() != null) {
            PreferenceHelper.save(PrefKeys.DATE_OF_BIRTH, response.body().getUser().getDate_of_birth());
          }

          if (response.body().getUser().getHeight() != null) {
            PreferenceHelper.save(PrefKeys.HEIGHT, response.body().getUser().getHeight());
          }

          if (response.body().getUser().getWeight() != null) {
            PreferenceHelper.save(PrefKeys.WEIGHT, response.body().getUser().getWeight());
          }

          PreferenceHelper.save(PrefKeys.REFERRAL_CODE, response.body().getUser().getReferal_code());

          if (response.body().getGrand_total_bal() != null) {
            PreferenceHelper.save(PrefKeys.GRAND_TOTAL_BALANCE, response.body().getGrand_total_bal());
          }

          // Any exception while saving coins is swallowed, so a bad coin value never blocks the
          // rest of the login.
          try {
            PreferenceHelper.save(PrefKeys.AVAILABLE_COINS, response.body().getUser().getAvailable_coins());

          } catch (Exception e) {

          }

          PreferenceHelper.save(PrefKeys.LOGIN_DATE, AppUtils.getCurrentDate());

          // Logged-in flag is set only after every profile field above has been written.
          PreferenceHelper.save(PrefKeys.IS_LOGGED_IN, true);
          if (PrefsReader.shouldRunPostLoginSetup()) {
            AppUtils.runPostLoginSetup(LoginActivity.this, getApplicationContext());
          }

          Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
          intent.putExtra("from", "Login");
          // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
          // introduction screen cannot return to the login screens.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
          finish();

        } else {
          // Signs out of both providers whichever one was used, so the next attempt starts a fresh
          // provider sign-in.
          googleSignOut();
          facebookLogOut();
          String error_message = "";
          try {
            // Reads "message" from a JSON error body; if the body is missing, is not JSON or lacks
            // the key, the HTTP status message is shown instead.
            error_message = new JSONObject(response.errorBody().string()).getString("message");
          } catch (Exception e) {
            error_message = response.message();
          }

          AppUtils.showMessage(getApplicationContext(), error_message);
        }
      }

      @Override
      public void onFailure(retrofit2.Call<UserResponse> call, Throwable t) {

        progressBar.setVisibility(View.GONE);

        //logout user
        googleSignOut();
        facebookLogOut();

        String error_message;
        // Transport failures get one of two fixed texts, depending on whether the device currently
        // has a network connection.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
          error_message = "No Internet connection";
        } else {
          error_message = "Some error occurred, Please try again later";
        }

        AppUtils.showMessage(getApplicationContext(), error_message);
      }
    });

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Facebook and Google results are handled in two separate ifs that differ only in the provider
    // label passed on.
    if (requestCode == facebookRequestCode) {
      // Shown before the result is checked; the failure branch hides it again, and otherwise the
      // network callbacks do.
      progressBar.setVisibility(View.VISIBLE);

      if (resultCode == Activity.RESULT_OK) {
        // On RESULT_OK the helper is expected to return extras; the url extra is sent as the image
        // parameter.
        Bundle mBundle = data.getExtras();
        String name = mBundle.getString("name");
        String email = mBundle.getString("email");
        String id = mBundle.getString("id");
        String url = mBundle.getString("url");
        String referralCode = mBundle.getString("referral_code");

        loginWithProvider(name, email, "Facebook", id, url, referralCode);


      } else {
        progressBar.setVisibility(View.GONE);
        AppUtils.showMessage(getApplicationContext(), "Login Failed");
      }
    }

    // Mirrors the Facebook branch, with "Google" as the provider label.
    if (requestCode == googleRequestCode) {
      progressBar.setVisibility(View.VISIBLE);
      if (resultCode == Activity.RESULT_OK) {
        Bundle mBundle = data.getExtras();
        String name = mBundle.getString("name");
        String email = mBundle.getString("email");
        String id = mBundle.getString("id");
        String url = mBundle.getString("url");
        String referralCode = mBundle.getString("referral_code");

        loginWithProvider(name, email, "Google", id, url, referralCode);


      } else {
        progressBar.setVisibility(View.GONE);
        AppUtils.showMessage(getApplicationContext(), "Login Failed");
      }
    }


  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_login);
    ButterKnife.bind(this);
    // Shows the up arrow but hides the default title, because the custom toolbar_title TextView
    // carries the heading.
    setSupportActionBar(toolbar);


    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
    toolbarTitle.setTextColor(getResources().getColor(R.color.black));
    toolbarTitle.setText(getString(R.string.log_In));
    toolbarTitle.setTextSize(24);
    // Renders the "Sign up" part in bold black through HTML; the tap itself is handled by the
    // signUp click binding.
    txSignUp.setText(Html.fromHtml("Don't have an account? <font color='#000000''><b>Sign up</b></font>"));
    // Each span opens WebViewActivity, passing the page through its Title and Url extras.
    ClickableSpan termsAndCondition = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("Title", "Terms And Conditions");
        intent.putExtra("Url", "file:///android_asset/privacy.html");

        startActivity(intent);

      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.BLACK);
        ds.setFakeBoldText(true);
      }
    };

    ClickableSpan privacyPolicy = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("Title", "Privacy Policy");
        intent.putExtra("Url", "file:///android_asset/privacy.html");

        startActivity(intent);

      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.BLACK);
        ds.setFakeBoldText(true);
      }
    };

    // Both arrays list terms first and privacy second, so each span sits at the same index as its
    // text.
    ClickableSpan[] clickableSpans = new ClickableSpan[]{
        termsAndCondition, privacyPolicy
    };
    String[] clickableStrings = {"TERMS OF SERVICES",
        "PRIVACY POLICY"};

    AppUtils.makeLinks(txTermsAndPrivacyPolicy, clickableStrings, clickableSpans);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every item; only the home (up) arrow acts, finishing this screen to go
    // back.
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }

    return true;
  }

  @OnClick(R.id.txSignUp)
  public void signUp() {
    startActivity(new Intent(this, SignUpActivity.class));
  }

  @OnClick(R.id.rlEmail)
  public  void emailClick(){
    startActivity(new Intent(this, EmailLoginActivity.class));
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }


  /**
   * Required by the interface this class implements; it does nothing.
   */
  @Override
  public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

  }
}
