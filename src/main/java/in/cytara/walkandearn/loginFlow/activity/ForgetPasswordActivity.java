/*
 * Lets a user set a new password with an emailed OTP and, when needed, ask for that OTP again. On
 * opening, the email comes from the launching intent and a 60-second timer locks the resend link.
 * submitOtp checks the two password fields, and resetPassword sends the email, OTP and password to
 * the server. On success the user is signed out of Google and Facebook, marked logged out and sent
 * to EmailLoginActivity on a fresh task. sendOTP asks the server for a new OTP and restarts the
 * timer; the timer and the resend link share txResendOTP, whose text decides whether a tap does
 * anything.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ForgetPasswordResponse;
import in.cytara.walkandearn.model.UserResponse;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.etConformPassword)
    public EditText etConformPassword;
    @BindView(R.id.etOTP)
    public EditText etOTP;
    @BindView(R.id.btSubmit)
    public Button btSubmit;
    @BindView(R.id.txResend)
    public TextView txResend;
    @BindView(R.id.txResendOTP)
    public TextView txResendOTP;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Set only in onCreate from the "Email" extra. It stays null when the intent has no extras,
     * and is sent as it is in both requests.
     */
    public String email;
    /**
     * Seconds shown on the resend label. startCountdown resets it to 60, and each tick lowers it
     * by one.
     */
    public int otpCountdown = 60;
    public TextView toolbarTitle;
    public GoogleSignInClient googleSignInClient;

    /**
     * Checks run in this order and stop at the first failure, each shown as a toast. Both fields
     * are trimmed first, so "  abc12 " counts as 5 characters and gets the minimum-length message,
     * while "abcdef" with a matching confirmation goes on to resetPassword.
     */
    @OnClick(R.id.btSubmit)
    public void submitOtp() {
        String newPass = etPassword.getText().toString().trim();
        String conPass = etConformPassword.getText().toString().trim();
        if (newPass.length() == 0) {
            AppUtils.showToast(getApplicationContext(), "Password Field can't be empty");
        } else if (newPass.length() < 6) {
            AppUtils.showToast(getApplicationContext(), "Password should a minimum of 6 characters");
        } else if (conPass.length() == 0) {
            AppUtils.showToast(getApplicationContext(), "Confirm Password Field can't be empty");
        } else if (conPass.equals(newPass)) {
            resetPassword(newPass);
        } else {
            AppUtils.showToast(getApplicationContext(), "Password is not matched");
        }
    }

    /**
     * Sends the reset request asynchronously. The button stays unclickable until either callback
     * runs, so a second tap can't send a duplicate request. The OTP field is read here without any
     * check, so its trimmed text, even when empty, goes to the server.
     */
    public final void resetPassword(String password) {
        progressBar.setVisibility(View.VISIBLE);
        btSubmit.setClickable(false);
        String otp = etOTP.getText().toString().trim();
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("otp", otp);
        map.put("password", password);
        apiService.resetPassword(map).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UserResponse> call, Response<UserResponse> response) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setClickable(true);
                // When response.isSuccessful() is false, response.errorBody().string() is parsed as JSON and its "message"
                // is shown. A parse failure or missing key falls back to response.message().
                if (!response.isSuccessful()) {
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        message = jsonObject.getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), message);
                } else {
                    // Signing out of both social providers and clearing IS_LOGGED_IN means the
                    // next login starts from nothing. The task flags then drop every activity on
                    // the back stack, this one included, so Back can't return here.
                    signOutGoogle();
                    logOutFacebook();
                    PreferenceHelper.putBoolean(PrefKeys.IS_LOGGED_IN, false);
                    Intent intent = new Intent(getApplicationContext(), EmailLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UserResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setClickable(true);
                // Network state is checked only after the call fails, to choose between a fixed
                // offline message and the exception's own message.
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    AppUtils.showToast(getApplicationContext(), "No internet connection");
                } else {
                    AppUtils.showToast(getApplicationContext(), t.getMessage());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_password);
        ButterKnife.bind(this);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.change_password));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "Email" key gives an empty string rather than null.
            email = bundle.getString("Email", "");
        }
        // The timer starts at once, so the resend link is locked for the first 60 seconds on this
        // screen.
        startCountdown();
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.txResendOTP)
    public void sendOTP() {
        // Acts only when the label reads exactly "Resend OTP". While the timer runs the label
        // shows "0:NN", so taps are ignored until onFinish puts the resend text back.
        String text = txResendOTP.getText().toString().trim();
        if (text.equals("Resend OTP")) {
            progressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
            Map<String, String> map = new HashMap<>();
            map.put("email", email);
            apiService.forgotPassword(map).enqueue(new Callback<ForgetPasswordResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    if (!response.isSuccessful()) {
                        String message;
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            message = jsonObject.getString("message");
                        } catch (Exception e) {
                            message = response.message();
                        }
                        AppUtils.showToast(getApplicationContext(), message);
                    } else {
                        // A successful resend shows the server's message and starts a new
                        // 60-second countdown, which locks the link again.
                        AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                        startCountdown();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ForgetPasswordResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                        AppUtils.showToast(getApplicationContext(), "No Internet connection");
                    } else {
                        AppUtils.showToast(getApplicationContext(), "Some error occurred, Please try again later");

                    }
                }
            });

        }
    }

    /** The running countdown, stopped when the screen goes. */
    public CountDownTimer countdown;

    /**
     * Cancelling stops later ticks from writing to this screen's views after it is gone. Only the
     * timer last stored in countdown is reached.
     */
    @Override
    public void onDestroy() {
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }

    // Counts down 60 seconds before the OTP can be requested again.
    public final void startCountdown() {
        otpCountdown = 60;
        // Runs for 60 000 ms in 1 000 ms steps. Each tick prints the current otpCountdown and then
        // lowers it, so a value of 7 shows "0:07" and leaves 6 for the next tick.
        countdown = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                txResend.setText(getString(R.string.resend_code_in));
                txResendOTP.setText("0:" + formatTwoDigits(otpCountdown));
                otpCountdown--;
            }

            public void onFinish() {
                txResend.setText(getString(R.string.don_t_receive_the_otp));
                txResendOTP.setText(getString(R.string.resend_otp));
            }

        }.start();
    }

    /**
     * Pads single digits with a leading zero: 5 gives "05" and 12 gives "12".
     */
    public String formatTwoDigits(int num) {
        return num <= 9 ? ("0" + num) : String.valueOf(num);
    }

    public final void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Builds the same Google sign-in options that GoogleLoginActivity uses and signs out through
     * that client. The sign-out runs in the background and its result is not awaited, because the
     * success path moves on right away.
     */
    public final void signOutGoogle(){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        googleSignInClient.signOut()
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Nothing to do once sign-out completes.
                    }
                });
    }
}
