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

import b.b.k.e_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.m;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import d.f.b.a.b.a.f.c_2;
import d.f.b.a.l.h_2;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ForgetPasswordResponse;
import in.cytara.walkandearn.model.UserResponse;

import j.d_2;
import j.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen for entering the emailed OTP and a new password. The address comes from the launching
 * intent's "Email" extra.
 */
public class ForgetPasswordActivity extends e_2 {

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
    public String email;
    /**
     * Seconds shown in the resend label. It is reset to 60 on every countdown start and drops by
     * one per tick.
     */
    public int otpCountdown = 60;
    public TextView toolbarTitle;
    public c_2 googleSignInClient;

    /**
     * Checks run in order and only the first failure is shown. Both fields are trimmed, so leading
     * or trailing spaces don't count toward the 6-character minimum.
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

    public final void resetPassword(String password) {
        // The button stays unclickable until one of the two callbacks restores it, which blocks
        // repeat submits while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        btSubmit.setClickable(false);
        String otp = etOTP.getText().toString().trim();
        ApiService apiService = ApiClient.getRetrofitPlain(true).a(ApiService.class);
        Map<String, String> map = new HashMap<>();
        // This is null when the launching intent carried no extras.
        map.put("email", email);
        map.put("otp", otp);
        map.put("password", password);
        apiService.resetPassword(map).a(new d_2<UserResponse>() {
            @Override
            public void a(j.b_2<UserResponse> call, r<UserResponse> response) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setClickable(true);
                // When response.d() is false, response.c().u() is parsed as JSON and its "message"
                // is shown. A parse failure or missing key falls back to response.e().
                if (!response.d()) {
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(response.c().u());
                        message = jsonObject.getString("message");
                    } catch (Exception e) {
                        message = response.e();
                    }
                    AppUtils.showToast(getApplicationContext(), message);
                } else {
                    // Social sessions and the login flag are cleared before the email login screen
                    // opens, so that screen starts logged out.
                    triggerGoogleSignOut(ForgetPasswordActivity.this);
                    triggerFacebookLogOut(ForgetPasswordActivity.this);
                    PreferenceHelper.putBoolean(PrefKeys.ISLOGIN, false);
                    Intent intent = new Intent(getApplicationContext(), EmailLoginActivity.class);
                    // These flags clear the whole task, so back can't return here or to earlier
                    // login screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void a(j.b_2<UserResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btSubmit.setClickable(true);
                // A dropped connection gets its own message. Otherwise the throwable's message is
                // shown as is.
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
        a(toolbar);
        if (o() != null) {
            o().d(true);
            o().e(true);
            o().f(false);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.change_password));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without the key gives "" rather than null.
            email = bundle.getString("Email", "");
        }
        // Resend stays locked for the first 60 seconds after the screen opens.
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
        // The label text doubles as the lock. The request goes out only when it reads exactly
        // "Resend OTP". While it shows "0:ss", taps do nothing.
        String text = txResendOTP.getText().toString().trim();
        if (text.equals("Resend OTP")) {
            progressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getRetrofitPlain(true).a(ApiService.class);
            Map<String, String> map = new HashMap<>();
            map.put("email", email);
            apiService.forgotPassword(map).a(new d_2<ForgetPasswordResponse>() {
                @Override
                public void a(j.b_2<ForgetPasswordResponse> call, r<ForgetPasswordResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    if (!response.d()) {
                        String message;
                        try {
                            JSONObject jsonObject = new JSONObject(response.c().u());
                            message = jsonObject.getString("message");
                        } catch (Exception e) {
                            message = response.e();
                        }
                        AppUtils.showToast(getApplicationContext(), message);
                    } else {
                        // A successful resend restarts the 60-second lock.
                        AppUtils.showToast(getApplicationContext(), response.a().getMessage());
                        startCountdown();
                    }
                }

                @Override
                public void a(j.b_2<ForgetPasswordResponse> call, Throwable t) {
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

    // Counts down 60 seconds before the OTP can be requested again.
    public final void startCountdown() {
        otpCountdown = 60;
        // 60000 ms total with 1000 ms ticks. The label reads "0:60", then "0:59", and so on, built
        // from otpCountdown rather than millisUntilFinished.
        new CountDownTimer(60 * 1000, 1000) {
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
     * Pads single digits for the "0:ss" label, e.g. 7 -> "07" and 12 -> "12".
     */
    public String formatTwoDigits(int num) {
        return num <= 9 ? ("0" + num) : String.valueOf(num);
    }

    /**
     * Called from the reset callback with the outer activity.
     */
    public static void triggerGoogleSignOut(ForgetPasswordActivity forgetPasswordActivity) {
        forgetPasswordActivity.signOutGoogle();
    }

    public static void triggerFacebookLogOut(ForgetPasswordActivity forgetPasswordActivity) {
        forgetPasswordActivity.logOutFacebook();
    }

    public final void logOutFacebook() {
        m.b().a();
    }

    public final void signOutGoogle(){
        // Built with the same options as in GoogleLoginActivity.
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.q)
                .a(getString(R.string.default_web_client_id))
                .b()
                .a();
        googleSignInClient = d.f.b.a.b.a.f.a_2.a(this, gso);

        googleSignInClient.j()
                .a(this, new d.f.b.a.l.c_2<Void>() {
                    @Override
                    public void a(h_2<Void> task) {
                        // Nothing to do once sign-out completes.
                    }
                });
    }

    public static int getCountdownSeconds(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.otpCountdown;
    }

    public static int decrementCountdown(ForgetPasswordActivity forgetPasswordActivity) {
        return forgetPasswordActivity.otpCountdown--;
    }

    public static void restartCountdown(ForgetPasswordActivity forgetPasswordActivity) {
        forgetPasswordActivity.startCountdown();
    }
}
