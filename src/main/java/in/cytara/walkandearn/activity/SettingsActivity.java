/*
 * Settings screen where each row opens another screen or an outside view, and the log-out button
 * ends the session. Clicks reach the methods through ButterKnife bindings made in onCreate. Log
 * out signs out of Google and Facebook, clears the preferences and every object in the default
 * Realm, then starts MainActivity as the root of a new task and finishes this screen.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.loginFlow.activity.ChangePasswordActivity;
import in.cytara.walkandearn.loginFlow.activity.MainActivity;
import in.cytara.walkandearn.userDetails.IntroductionActivity;

import io.realm.Realm;

/**
 * App version, profile edit, password change, terms, privacy, rating and log out.
 */
public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.txVersionName)
    public TextView txVersionName;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settings);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The built-in title is turned off because the layout's toolbar_title view shows the
            // screen name.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.settings));

        // The version text comes from AppUtils.getAppVersionName for this app.
        txVersionName.setText("Version " + AppUtils.getAppVersionName(this));
    }

    @OnClick(R.id.liEditProfile)
    public void editProfile() {
        startActivity(new Intent(this, IntroductionActivity.class).putExtra("from", "settings"));
    }

    @OnClick(R.id.liChangePassword)
    public void changePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.liTermsAndConditions)
    public void termsAndConditions() {
        // WebViewActivity gets its heading through the Title extra and a page from the app's
        // bundled assets through the Url extra.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("Title", "Terms And Conditions")
                .putExtra("Url", "file:///android_asset/privacy.html"));
    }

    @OnClick(R.id.liPrivacyPolicy)
    public void privacyPolicy() {
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("Title", "Privacy Policy")
                .putExtra("Url", "file:///android_asset/privacy.html"));
    }

    @OnClick(R.id.liRateUs)
    public void rateUs() {
        // Opens the store's details page for this app's package name with ACTION_VIEW, in
        // whichever app handles that address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * Signs out of Google and Facebook, forgets the stored user and the local steps, and returns
     * to the welcome screen in a new task.
     */
    @OnClick(R.id.txLogout)
    public void logout() {
        // A sign-in client is built from these options only so it can be signed out. signOut
        // returns a task that is not waited on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignIn.getClient(this, gso).signOut();
        // Ends the Facebook login session kept by the login library.
        LoginManager.getInstance().logOut();

        PreferenceHelper.clear();
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction runs deleteAll inside one write transaction, which removes every
        // stored object of every type.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow simply closes settings.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
