/*
 * Signs a user in with email and password. validateAndLogin checks the two fields, and login posts
 * them; a successful response stores the token and profile values in preferences, marks the user
 * as logged in and opens IntroductionActivity as a new task. Server errors and network failures
 * are shown as toasts and make the login button clickable again. The other two buttons open
 * password recovery or close the screen.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.UserResponse;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmailLoginActivity extends AppCompatActivity {


  @BindView(R.id.etEmail)
  public EditText etEmail;
  @BindView(R.id.etPassword)
  public EditText etPassword;
  @BindView(R.id.btLogin)
  public Button btLogin;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_email_login);
    ButterKnife.bind(this);
    // The progress bar starts hidden and is shown only while a login request is pending.
    progressBar.setVisibility(View.GONE);
  }

  @OnClick(R.id.btLogin)
  public void submitLogin() {
    validateAndLogin();

  }

  public final void validateAndLogin() {
    String etEmailT = etEmail.getText().toString().toLowerCase().trim();
    String etPasswordT = etPassword.getText().toString().trim();
    // Only the first failing check shows a toast. The password has no length minimum here, only a
    // non-empty check.
    if (etEmailT.length() == 0) {
      AppUtils.showToast(getApplicationContext(), "Email ID field can't be empty");

    } else if (!AppUtils.isValidEmail(etEmailT)) {
      AppUtils.showToast(getApplicationContext(), "Please enter valid Email ID");
    } else if (etPasswordT.length() == 0) {
      AppUtils.showToast(getApplicationContext(), "Password field can't be empty");

    } else{
      login(etEmailT,etPasswordT);
    }
  }

  public final void login(String etEmailT, String etPasswordT) {
    // The button stays unclickable on the success path because the screen finishes; only the error
    // and failure branches re-enable it.
    btLogin.setClickable(false);
    progressBar.setVisibility(View.VISIBLE);
    ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);

    Map<String, String> queryParams = new HashMap<>();
    queryParams.put("email", etEmailT);
    queryParams.put("password", etPasswordT);

    apiService.signIn(queryParams).enqueue(new Callback<UserResponse>() {
      @Override
      public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
          // The token, id, name and email are written on every success. The optional fields below
          // are skipped when null, so this call does not overwrite what is already stored for
          // those keys.
          PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, response.body().getAccessToken());
          PreferenceHelper.put(PrefKeys.USER_ID, response.body().getUser().getId());
          PreferenceHelper.put(PrefKeys.USER_NAME, response.body().getUser().getName());
          PreferenceHelper.put(PrefKeys.EMAIL, response.body().getUser().getEmail());

          if (response.body().getUser().getImage() != null) {
            PreferenceHelper.put(PrefKeys.IMAGE,
                response.body().getUser().getImage());
          }
          if (response.body().getUser().getGender() != null) {
            PreferenceHelper.put(PrefKeys.GENDER,
                response.body().getUser().getGender());
          }
          if (response.body().getUser().getPhone_number() != null) {
            PreferenceHelper.put(PrefKeys.PHONE_NUMBER,
                response.body().getUser().getPhone_number());
          }

          if (response.body().getUser().getDate_of_birth() != null) {
            PreferenceHelper.put(PrefKeys.DATE_OF_BIRTH,
                response.body().getUser().getDate_of_birth());
          }
          if (response.body().getUser().getHeight() != null) {
            PreferenceHelper.put(PrefKeys.HEIGHT,
                response.body().getUser().getHeight());
          }
          if (response.body().getUser().getWeight() != null) {
            PreferenceHelper.put(PrefKeys.WEIGHT,
                response.body().getUser().getWeight());
          }
          PreferenceHelper.put(PrefKeys.REFERRAL_CODE, response.body().getUser().getReferal_code());
          if (response.body().getGrand_total_bal() != null) {
            PreferenceHelper.put(PrefKeys.GRAND_TOTAL_BALANCE, response.body().getGrand_total_bal());
          }
          // Any exception while reading or storing available coins is swallowed, so the remaining
          // preferences and the navigation still run.
          try {
            PreferenceHelper.put(PrefKeys.AVAILABLE_COINS, response.body().getUser().getAvailable_coins());

          } catch (Exception ignored) {}
          PreferenceHelper.put(PrefKeys.LOGIN_DATE, AppUtils.getTodayDate());
          // Written last, after all profile values, just before the logged-in check below.
          PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);

          // Settings are fetched only when PrefsReader.isLoggedIn() is true.
          if (PrefsReader.isLoggedIn()) {
            AppUtils.fetchSettingsInfo(EmailLoginActivity.this, getApplicationContext());
          }
          Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
          intent.putExtra("from", "emailLogin");
          // Clearing the task removes the login screens from the back stack, so back from the
          // introduction screen does not return here.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          EmailLoginActivity.this.startActivity(intent);
          finish();


        } else {
          String message;
          // Shows the "message" field parsed from response.errorBody().string(). Any exception falls back to
          // response.message().
          try {
            JSONObject jsonObject = new JSONObject(response.errorBody().string());
            message = jsonObject.getString("message");
          } catch (Exception e1) {
            message = response.message();
          }
          // The progress bar is hidden before the toast and the button is re-enabled so the user
          // can retry.
          progressBar.setVisibility(View.GONE);
          AppUtils.showToast(getApplicationContext(), message);
          btLogin.setClickable(true);
        }
      }

      @Override
      public void onFailure(Call<UserResponse> call, Throwable t) {
        String message;

        // Connectivity is checked at failure time to pick the offline message over the generic
        // one.
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
          message = "No Internet connection";
        } else {
          message = "Some error occurred, Please try again later";
        }
        progressBar.setVisibility(View.GONE);
        btLogin.setClickable(true);
        AppUtils.showToast(getApplicationContext(), message);
      }
    });
  }

  @OnClick(R.id.txForgetPassword)
  public void forgetPassword() {
    startActivity(new Intent(EmailLoginActivity.this, PasswordRecoveryActivity.class));
  }

  @OnClick(R.id.btHome)
  public void backPressed() {

    finish();
  }
}
