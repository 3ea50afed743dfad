/*
 * Lets a user request a password-recovery email. The send button trims the entered address,
 * rejects it if empty or invalid, and otherwise calls sendRecoveryEmail. That method posts the
 * email to the forgot-password endpoint, disabling the button and showing progress until either
 * callback restores them. On success it shows the server's message and opens
 * ForgetPasswordActivity with the address; on error it shows the server's message or a network
 * text. It also loads a banner ad, and the home button closes the screen.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ForgetPasswordResponse;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * loginflow PasswordRecoveryActivity
 */

public class PasswordRecoveryActivity extends AppCompatActivity {

  @BindView(R.id.etEmail)
  public EditText etEmail;
  @BindView(R.id.btSendEmail)
  public Button btSendEmail;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  /*Ads view*/
  public AdView adView;

  /**
   * Checks run in order: empty, then format. For example, "   " trims to empty and gets the
   * empty-field message rather than the invalid-email one.
   */
  @OnClick(R.id.btSendEmail)
  public void SendEmail() {

    String email = etEmail.getText().toString().trim();

    if (email.length()==0) {

      AppUtils.showMessage(getApplicationContext(), "Email field can't be empty");

    }else if (AppUtils.isValidEmail(email)) {
      sendRecoveryEmail(email);
    }else {
      AppUtils.showMessage(getApplicationContext(), "Please enter valid Email Id");
    }
  }

  public final void sendRecoveryEmail(final String email) {
    // Made unclickable while the request is in flight, so repeated taps cannot send duplicate
    // emails; both callbacks make it clickable again.
    btSendEmail.setClickable(false);
    progressBar.setVisibility(View.VISIBLE);

    ApiService api = ApiClient.getRetrofitPlain(true).create(ApiService.class);

    Map<String, String> params = new HashMap<>();
    params.put("email", email);


    api.forgotPassword(params).enqueue(new Callback<ForgetPasswordResponse>() {
      @Override
      public void onResponse(retrofit2.Call<ForgetPasswordResponse> call,
                         Response<ForgetPasswordResponse> response) {

        progressBar.setVisibility(View.GONE);
        btSendEmail.setClickable(true);

        if (response.isSuccessful()) {
          // Shows the server's message, then opens the next screen without finishing this one, so
          // Back returns here.
          AppUtils.showMessage(getApplicationContext(),response.body().getMessage());

          Intent intent = new Intent(getApplicationContext(), ForgetPasswordActivity.class);
          // The next screen receives the address under the "Email" extra.
          intent.putExtra("Email", email);
          startActivity(intent);

        } else {
          String error_message = "";
          try {
            // Reads "message" from a JSON error body, falling back to the HTTP status message if
            // that fails.
            error_message = new JSONObject(response.errorBody().string()).getString("message");
          }catch (Exception e){
            error_message = response.message();
          }

          AppUtils.showMessage(getApplicationContext(),error_message);
    }
      }

      @Override
      public void onFailure(retrofit2.Call<ForgetPasswordResponse> call, Throwable t) {

        progressBar.setVisibility(View.GONE);
        btSendEmail.setClickable(true);

        String error_message;
        // Transport failure: the text depends on whether the device currently has a network
        // connection.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())){
          error_message = "No Internet connection";
        }else {
          error_message = "Some error occurred, Please try again later";
        }
        AppUtils.showMessage(getApplicationContext(),error_message);      }
    });


  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_recovery_password);
    ButterKnife.bind(this);

    /**
     * initialize adView
     */
    adView = findViewById(R.id.adView);
    // The banner loads independently of the recovery request; its listener callbacks take no
    // action.
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // Set an AdListener for the AdView
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {

      }

      @Override
      public void onAdFailedToLoad(int i) {
        AdRequest adRequest = new AdRequest.Builder()
            .build();
      }

      @Override
      public void onAdLeftApplication() {

      }

      @Override
      public void onAdLoaded() {

      }

      @Override
      public void onAdOpened() {

      }

      @Override
      public void onAdClicked() {

      }
    });
  }

  /**
   * btHome has no field; this click binding alone closes the screen.
   */
  @OnClick(R.id.btHome)
  public void backPressed() {
    finish();
  }
}
