package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import b.b.k.e_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ForgetPasswordResponse;

import j.d_2;
import j.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * loginflow PasswordRecoveryActivity
 */

public class PasswordRecoveryActivity extends e_2 {

  @BindView(R.id.etEmail)
  public EditText etEmail;
  @BindView(R.id.btSendEmail)
  public Button btSendEmail;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  /*Ads view*/
  public AdView adView;

  @OnClick(R.id.btSendEmail)
  public void SendEmail() {

    // The input is trimmed, so whitespace-only input counts as empty and gets the empty-field
    // message.
    String email = etEmail.getText().toString().trim();

    // The empty check comes before format validation so each case shows its own message.
    if (email.length()==0) {

      AppUtils.showMessage(getApplicationContext(), "Email field can't be empty");

    }else if (AppUtils.isValidEmail(email)) {
      sendRecoveryEmail(email);
    }else {
      AppUtils.showMessage(getApplicationContext(), "Please enter valid Email Id");
    }
  }

  public final void sendRecoveryEmail(final String email) {
    // The button is disabled during the request so it cannot send duplicates. Both callbacks
    // enable it again.
    btSendEmail.setClickable(false);
    progressBar.setVisibility(View.VISIBLE);

    ApiService api = ApiClient.getRetrofitPlain(true).a(ApiService.class);

    Map<String, String> params = new HashMap<>();
    params.put("email", email);


    api.forgotPassword(params).a(new d_2<ForgetPasswordResponse>() {
      @Override
      public void a(j.b_2<ForgetPasswordResponse> call,
                         r<ForgetPasswordResponse> response) {

        progressBar.setVisibility(View.GONE);
        btSendEmail.setClickable(true);

        if (response.d()) {
          AppUtils.showMessage(getApplicationContext(),response.a().getMessage());

          // The email is passed on under the key "Email".
          Intent intent = new Intent(getApplicationContext(), ForgetPasswordActivity.class);
          intent.putExtra("Email", email);
          startActivity(intent);

        } else {
          String error_message = "";
          try {
            // Uses the "message" field of the JSON error body, falling back to the HTTP status
            // message.
            error_message = new JSONObject(response.c().u()).getString("message");
          }catch (Exception e){
            error_message = response.e();
          }

          AppUtils.showMessage(getApplicationContext(),error_message);
    }
      }

      @Override
      public void a(j.b_2<ForgetPasswordResponse> call, Throwable t) {

        progressBar.setVisibility(View.GONE);
        btSendEmail.setClickable(true);

        // The message depends on whether a network connection is available.
        String error_message;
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
    // A single ad request is built and loaded when the screen is created.
    d.f.b.a.a.d_2 adRequest = new d.f.b.a.a.d_2.a_2().a();
    adView.a(adRequest);

    // Set an AdListener for the AdView
    adView.setAdListener(new d.f.b.a.a.b_2() {
      @Override
      public void a() {

      }

      @Override
      public void a(int i) {
        d.f.b.a.a.d_2 adRequest = new d.f.b.a.a.d_2.a_2()
            .a();
      }

      @Override
      public void c() {

      }

      @Override
      public void d() {

      }

      @Override
      public void e() {

      }

      @Override
      public void n() {

      }
    });
  }

  @OnClick(R.id.imageViewBack)
  public void backPressed() {
    finish();
  }
}
