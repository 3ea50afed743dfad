/*
 * Runs the app's launch screen. onCreate shows a full-screen layout, starts a settings refresh
 * when the user is logged in, and schedules a two-second handler that picks the next activity. It
 * also starts the ad, crash-reporting and messaging SDKs. fetchSettings calls the settings
 * endpoint with the stored bearer token. A 401 reply signs out Google and Facebook, clears the
 * logged-in flag and restarts at MainActivity, while a successful reply is stored through
 * AppUtils.storeSettings. Because the routing reads isLoggedIn only when the handler fires, a 401
 * that arrives first changes the route to MainActivity.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import io.realm.Realm;

import io.fabric.sdk.android.Fabric;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.HomeActivity;
import in.cytara.walkandearn.activity.SyncActivity;
import in.cytara.walkandearn.model.SettingsInfo;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Full-screen splash screen. When logged in it refreshes server settings, then after two seconds
 * routes to the next screen based on stored preferences.
 */
public class SplashActivity extends Activity {

    /**
     * Holds the client built by the latest signOutGoogle call.
     */
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the window throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_splash);

        if (PrefsReader.isLoggedIn()) {
            fetchSettings(getApplicationContext());
        }

        // The handler is created on the main thread, so the routing lambda runs there after 2000
        // ms whether or not the settings call has returned.
        new Handler().postDelayed(() -> {
            Intent intent;
            // When isLoggedIn() is false the app goes to MainActivity. Otherwise the
            // profile, steps-synced and sync-skipped flags decide, and IntroductionActivity is the
            // fallback.
            if (!PrefsReader.isLoggedIn()) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else if (PrefsReader.isProfileDone()) {
                if (PrefsReader.isStepsSynced()) {
                    intent = new Intent(getApplicationContext(), HomeActivity.class);
                } else {
                    if (PrefsReader.isSyncSkipped()) {
                        intent = new Intent(getApplicationContext(), HomeActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), SyncActivity.class);
                    }
                }
            } else {
                intent = new Intent(getApplicationContext(), IntroductionActivity.class).putExtra("from", "splashActivity");
            }

            startActivity(intent);
            // Finishing removes the splash screen from the back stack.
            finish();
        }, 2000);

        AudienceNetworkAds.isInAdsProcess(this);

        // Init Crash Analytics
        Fabric.with(this, new Crashlytics());

        // Init Google AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // Whether the local store holds steps, under the key SyncActivity records it with.
        PreferenceHelper.put(PrefKeys.NEEDS_SYNC, !Realm.getDefaultInstance().isEmpty());
    }

    /**
     * Signs out of Google; Fit is turned off only when a Google account is signed in.
     */
    public final void signOutGoogle() {
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signInAccount != null)
            Fitness.getConfigClient(this, signInAccount).disableFit();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }

    public final void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    public void fetchSettings(Context context) {
        // Sends the app's version name as the only parameter. The call is asynchronous and
        // overlaps the splash delay.
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("app_version", AppUtils.getAppVersionName(context));

        apiService.getSettingsInfo("Bearer " + PrefsReader.getAccessToken(), params).enqueue(new Callback<SettingsInfo>() {
            @Override
            public void onResponse(Call<SettingsInfo> call, Response<SettingsInfo> response) {
                // 401 is checked before isSuccessful and means the stored token was rejected, so
                // the session is torn down instead of the settings being stored.
                if (response.code() == 401) {
                    signOutGoogle();
                    logOutFacebook();
                    clearLocalData();
                    PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, false);
                    Intent intent = new Intent(context, MainActivity.class);
                    // onCreate passes the application context, and starting an activity from a
                    // non-activity context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also drops the
                    // existing stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else if (response.isSuccessful()) {
                    // Any other successful reply is handed whole to AppUtils.storeSettings.
                    AppUtils.storeSettings(response);
                } else {
                    String errorMessage = "";
                    try {
                        JSONObject responseError = new JSONObject(response.errorBody().string());
                        errorMessage = responseError.getString("message");
                    } catch (Exception e) {
                        errorMessage = response.message();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingsInfo> call, Throwable t) {
                AppUtils.isNetworkConnected(context);
            }
        });
    }

    public void clearLocalData() {
        PreferenceHelper.addListener(new PreferenceHelper.PreferenceListener() {
            @Override
            public void onValueChanged(Boolean value) {
            }
        });
    }
}
