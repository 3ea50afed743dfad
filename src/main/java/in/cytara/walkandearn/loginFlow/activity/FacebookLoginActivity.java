/*
 * Runs a Facebook login that asks for email permission and hands the resulting profile back to the
 * starting activity as a result. onCreate reads the Title and Referral extras. Without Referral,
 * the form is hidden and login starts at once; with it, the form is shown and login waits for the
 * Continue tap. Login outcomes reach the callback registered on callbackManager only because
 * onActivityResult forwards to it. On success, fetchUserProfile returns id, name, email, picture
 * URL and the referral text with RESULT_OK. Cancel, error and an incomplete profile go through
 * onBackPressed, which returns RESULT_CANCELED.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import in.cytara.walkandearn.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginActivity extends AppCompatActivity {

    /**
     * Created in onCreate; onActivityResult dereferences it.
     */
    public CallbackManager callbackManager;
    /**
     * Defaults for when the starting intent carries no extras.
     */
    public String title="Social Login";
    public boolean isReferral=false;
    /**
     * Shown whenever a login starts, and dismissed by the profile callback or onBackPressed.
     */
    public ProgressDialog progressDialog;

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

    @OnClick(R.id.btHome)
    public void backPressed(){
        finish();
    }

    /**
     * Disables Continue so a second tap cannot start another login. Both the success and cancel
     * paths finish the screen.
     */
    @OnClick(R.id.btContinue)
    public void continueLogin(){
        btContinue.setClickable(false);
        progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_social_login);
        ButterKnife.bind(this);
        // The extras are optional; without them the non-referral path runs with the default title.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            title=bundle.getString("Title");
            isReferral=bundle.getBoolean("Referral");
        }
        // Non-referral callers get no visible form: login starts immediately behind a progress
        // dialog.
        if(!isReferral) {
            constraintLayout.setVisibility(View.GONE);
            btHome.setVisibility(View.GONE);
            txToolbarTitle.setVisibility(View.GONE);
            etEmail.setVisibility(View.GONE);
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        }else{
            constraintLayout.setVisibility(View.VISIBLE);
            btHome.setVisibility(View.VISIBLE);
            txToolbarTitle.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            txToolbarTitle.setText(title);
        }
        AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
        // A still-valid token from an earlier login triggers a profile request for id, name,
        // email, birthday and link. If email or birthday is absent, the exception text is shown as
        // a toast.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null && !accessToken.isExpired()){
            //We are logged in
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject me, GraphResponse response) {
                    if (me != null) {
                        try {
                            String  email  = me.getString("email");
                            String  birthday  = me.getString("birthday");
                        }catch (Exception e){
                            Toast.makeText(FacebookLoginActivity.this, e.toString(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,birthday,link");
            request.setParameters(parameters);
            request.executeAsync();
        }
        // onSuccess continues with fetchUserProfile, while cancel and error both end through
        // onBackPressed with RESULT_CANCELED.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("onSuccess", "is called");
                fetchUserProfile(loginResult);

            }
            @Override
            public void onCancel() {
                onBackPressed();
            }
            @Override
            public void onError(FacebookException exception) {
                onBackPressed();
            }
        });


    }

    /**
     * Forwarding to callbackManager is what lets the Facebook SDK complete the login and invoke
     * the registered FacebookCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Requests the user's profile and returns it to the caller as the activity result.
    public void fetchUserProfile(LoginResult loginResult){
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try{
                            // A failed request (no profile) or a missing picture, name, email or id
                            // throws, and the attempt ends as a cancellation.
                            JSONObject pictureObject=object.getJSONObject("picture").getJSONObject("data");
                            String imageUrl=pictureObject.getString("url");
                            String name=object.getString("name");
                            String email=object.getString("email");
                            String id=object.getString("id");
                            Bundle bundle=new Bundle();
                            bundle.putString("message","user successfully logged in");
                            bundle.putString("url",imageUrl);
                            bundle.putString("name",name);
                            bundle.putString("email",email);
                            bundle.putString("id",id);
                            // The trimmed etEmail text is returned as referral_code, e.g. " AB12 "
                            // becomes "AB12"; blank input yields an empty string.
                            bundle.putString("referral_code",etEmail.getText().toString().trim().length()!=0?etEmail.getText().toString().trim():"");
                            Intent intent=new Intent();
                            intent.putExtras(bundle);
                            // The result must be set before finish so the caller receives
                            // RESULT_OK together with this bundle.
                            setResult(RESULT_OK,intent);
                            finish();
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                            onBackPressed();
                        }
                        // Runs after both the success and the caught-error branches, so the dialog
                        // is closed either way.
                        if(progressDialog!=null) {
                            progressDialog.dismiss();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Requests a 120 by 120 picture; the response nests its URL under picture.data, where the
        // callback reads it.
        parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Also reached from login cancel, login error and a failed profile parse. It sets
     * RESULT_CANCELED with a message before super.onBackPressed finishes the screen.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle=new Bundle();
        bundle.putString("message","user cancelled the request");
        Intent intent=new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_CANCELED,intent);
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
        super.onBackPressed();
    }
}
