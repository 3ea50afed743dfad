/*
 * Runs the email sign-up screen: it collects email, password, full name and referral code, checks
 * them locally, and posts them to the sign-up endpoint. onCreate binds the view fields before
 * anything touches them. The sign-up button runs submitSignUp, then validateAndSignUp, then
 * signUp, which disables the button and shows the progress bar until the enqueued Retrofit
 * callback restores them. A successful response opens a non-cancelable dialog whose OK button
 * leads to EmailLoginActivity, while a 422 response or a transport failure shows a toast. The
 * terms line gets two clickable spans that open WebViewActivity on a bundled asset page.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.WebViewActivity;
import in.cytara.walkandearn.model.UserResponse;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailSignUpActivity extends AppCompatActivity {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.btSignup)
    public Button btSignup;

    @BindView(R.id.txLogin)
    public TextView txLogin;

    @BindView(R.id.txTermsAndPrivacyPolicy)
    public TextView txTermsAndPrivacyPolicy;

    @BindView(R.id.etEmail)
    public EditText etEmail;

    @BindView(R.id.etPassword)
    public EditText etPassword;

    @BindView(R.id.etFullName)
    public EditText etFullName;

    @BindView(R.id.etReferralCode)
    public EditText etReferralCode;

    /**
     * Set to this in onCreate; showSuccessDialog requires it to be non-null before showing the
     * dialog.
     */
    public Activity currentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email_signup);
        // Must follow setContentView so the ids exist in the inflated layout, and precede every
        // use of a bound field, which is null until then.
        ButterKnife.bind(this);
        currentActivity=this;
        // Hidden at start; signUp shows it only while a request is in flight.
        progressBar.setVisibility(View.GONE);
        txLogin.setText(Html.fromHtml("Already have an account? <font color='#000000''><b>Log in</b></font>"));
        txTermsAndPrivacyPolicy.setText("BY SIGNING UP, YOU AGREE TO OUR \nTERMS OF SERVICES AND PRIVACY POLICY");
        // Opens the terms page; updateDrawState drops the default underline and draws the phrase
        // in bold black.
        ClickableSpan termsClick=new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("Title","Terms And Conditions");
                // Both spans load the same asset page and differ only in the Title extra passed to
                // WebViewActivity.
                intent.putExtra("Url","file:///android_asset/privacy.html");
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

        ClickableSpan privacyClick=new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("Title","Privacy Policy");
                intent.putExtra("Url","file:///android_asset/privacy.html");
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

        // Phrases and spans are passed as parallel arrays in the same order, so "TERMS OF
        // SERVICES" pairs with termsClick and "PRIVACY POLICY" with privacyClick; both phrases
        // appear verbatim in the text set above.
        AppUtils.setClickableSpans(txTermsAndPrivacyPolicy,new String[]{"TERMS OF SERVICES","PRIVACY POLICY"},new ClickableSpan[]{termsClick,privacyClick});
    }


    /**
     * btHome has no field here; it is wired only through this click handler.
     */
    @OnClick(R.id.btHome)
    public void backPressed(){
        finish();
    }

    /**
     * Inflates dialog_success with the given title and message, hides the coin count and shows the
     * information icon; being non-cancelable, it closes only through its OK button.
     */
    public final void showSuccessDialog(String title,String message) {
        AlertDialog.Builder builder = new  AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate (R.layout.dialog_success, null, true);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final Dialog alertDialog = builder.create();
        // The dialog is built either way but only shown while this screen is not finishing.
        if(currentActivity!=null && !isFinishing()) {
            alertDialog.show();
        }
        // A transparent window background leaves only the inflated layout visible around the
        // dialog content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView imageIcon = dialogView.findViewById(R.id.userImageProfile);
        TextView messageText = dialogView.findViewById(R.id.text_message);
        TextView txTitle = dialogView.findViewById(R.id.text_title);
        Button button=dialogView.findViewById(R.id.btn_ok);
        TextView coinsTxt=dialogView.findViewById(R.id.txCoinsCount);
        coinsTxt.setVisibility(View.GONE);
        messageText.setText(message);
        imageIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));
        txTitle.setText(title);
        // OK dismisses the dialog and starts EmailLoginActivity without finishing this screen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(getApplicationContext(),EmailLoginActivity.class));

            }
        });

    }


    /**
     * Finishing after the start means Back from LoginActivity does not return to this screen.
     */
    @OnClick(R.id.txLogin)
    public void openLogin(){
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @OnClick(R.id.btSignup)
    public void submitSignUp(){
       validateAndSignUp();
    }


    public final void validateAndSignUp() {
        String email=etEmail.getText().toString().toLowerCase().trim();
        String password=etPassword.getText().toString().trim();
        String fullName=etFullName.getText().toString().trim();
        String referralCode=etReferralCode.getText().toString().toUpperCase().trim();
        if (email.length() == 0) {
            AppUtils.showToast(getApplicationContext(),"Email ID field can't be empty");
        } else if (!AppUtils.isValidEmail(email)) {
            AppUtils.showToast(getApplicationContext(),"Please enter valid Email ID");
        } else if (password.length() == 0) {
            AppUtils.showToast(getApplicationContext(),"Password field can't be empty");
        } else if (password.length() < 6) {
            AppUtils.showToast(getApplicationContext(),"Password should a minimum of 6 characters");
        }else if (fullName.length() == 0) {
            AppUtils.showToast(getApplicationContext(),"Full Name field can't be empty");
        }
        else{
            signUp(email,password,fullName,referralCode);
        }
    }

    public final void signUp(String email,String password,String fullName,String refCode) {
        // Making the button unclickable blocks repeat submissions while the request is pending;
        // the callbacks restore it.
        btSignup.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        ApiService signUpService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> signupMap = new HashMap<>();
        signupMap.put("email",email);
        signupMap.put("password",password);
        signupMap.put("name",fullName);
        signupMap.put("frd_code",refCode);
        // The stored IMEI value from preferences is sent along with the form fields.
        signupMap.put("imei_number",PrefsReader.getImeiNumber());
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, so they may touch views directly.
        signUpService.signUp(signupMap).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                progressBar.setVisibility(View.GONE);
                // The early return leaves the button unclickable while the success dialog is up.
                if(response.isSuccessful()){
                    showSuccessDialog("Email Verification","Verification link has been sent to registered email. Please verify your email address.");
                    return;
                }else if(response.code()==422){
                    String message;
                    try {
                        JSONObject object =new JSONObject(response.errorBody().string());
                        message=object.getString("message");
                    }catch (Exception e){
                        message=response.message();
                    }

                    AppUtils.showToast(getApplicationContext(),message);
                    progressBar.setVisibility(View.GONE);
                }
                // Reached for every non-success code; codes other than 422 only re-enable the
                // button and show no message.
                btSignup.setClickable(true);
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // The connectivity check separates an offline device from any other failure, so
                // the toast text differs.
                String message= !AppUtils.isNetworkConnected(getApplicationContext())? "No Internet connection":"Some error occurred, Please try again later";
                progressBar.setVisibility(View.GONE);
                btSignup.setClickable(true);
                AppUtils.showToast(getApplicationContext(),message);
            }
        });
    }

}
