/*
 * Collects the old, new and confirmation passwords, checks them on the device, and sends the old
 * and new values with a bearer token to the change-password endpoint, closing the screen once the
 * server accepts them. onCreate binds the views and requests a banner ad. If that banner fails,
 * loadNativeAd requests a native banner, and its onAdLoaded hands the ad to inflateNativeAd, which
 * builds the ad row inside nativeAdLayout. The submit button and progress bar are shared by
 * changePassword and its callbacks: the button stays unclickable while a request is pending and is
 * made clickable again in both onResponse and onFailure.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Change-password screen. It checks the three fields locally before sending a request. It shows a
 * banner ad, and swaps to a native banner ad when the banner's onAdFailedToLoad callback fires.
 */
public class ChangePasswordActivity extends AppCompatActivity {


  /**
   * Holds the native banner row. It is hidden when the banner ad loads or the native ad reports an
   * error, and shown after inflateNativeAd fills it.
   */
  @BindView(R.id.native_banner_ad_container)
  public NativeAdLayout nativeAdLayout;

  /**
   * Looked up with findViewById in onCreate rather than bound, so it is only usable after onCreate
   * has run.
   */
  public AdView adView;
  /**
   * Replaced on each loadNativeAd call; the onAdLoaded guard ignores any ad that is not this
   * current instance.
   */
  public NativeBannerAd nativeBannerAd;
  /**
   * The row inflated by the latest inflateNativeAd call; each call replaces it.
   */
  public LinearLayout nativeAdView;


  @BindView(R.id.etPassword)
  public EditText etPassword;
  @BindView(R.id.etNewPassword)
  public EditText etNewPassword;
  @BindView(R.id.etConformPassword)
  public EditText etConformPassword;
  @BindView(R.id.btSubmit)
  public Button btSubmit;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;
  /**
   * Found inside the toolbar, so it can only be looked up after ButterKnife.bind has assigned
   * toolbar.
   */
  public TextView toolbarTitle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_change_password);
    // Must follow setContentView and come before any bound field is used; toolbar on the next line
    // would otherwise still be null.
    ButterKnife.bind(this);
    toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      // The built-in title is hidden so only the text set on toolbarTitle shows.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    toolbarTitle.setText(getString(R.string.change_password));
    adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    adView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() { }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
        loadNativeAd();
      }

      @Override
      public void onAdLeftApplication() { }

      @Override
      public void onAdLoaded() {
        // A successful banner hides the native container, so only one kind of ad is visible at a
        // time.
        adView.setVisibility(View.VISIBLE);
        nativeAdLayout.setVisibility(View.GONE);
      }

      @Override
      public void onAdOpened() { }

      @Override
      public void onAdClicked() { }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    super.onOptionsItemSelected(menuItem);
    switch (menuItem.getItemId()) {

      case android.R.id.home: {
        finish();
        break;
      }
    }

    return true;
  }


  @OnClick(R.id.btSubmit)
  public void submitPasswordChange() {
    // All three values are trimmed before the length checks and before sending, so "  abc123 "
    // becomes "abc123" (length 6) and passes the minimum.
    String etPasswordT = etPassword.getText().toString().trim();
    String etNewPasswordT = etNewPassword.getText().toString().trim();
    String etConformPasswordT = etConformPassword.getText().toString().trim();
    // Checks run top to bottom and only the first failing one shows a toast. For old "secret1",
    // new "abc12", confirm "abc12", the chain stops at the new-password length toast. The
    // confirmation has no length check of its own; it only has to equal the new password, which
    // has already passed the six-character check.
    if (etPasswordT.length() == 0) {
      AppUtils.showToast(getApplicationContext(), "Old password Field can't be empty");
    } else if (etPasswordT.length() < 6) {
      AppUtils.showToast(getApplicationContext(), "Password should a minimum of 6 characters");

    } else if (etNewPasswordT.length() == 0) {
      AppUtils.showToast(getApplicationContext(), "New password field can't be empty");

    } else if (etNewPasswordT.length() < 6) {
      AppUtils.showToast(getApplicationContext(), "New Password should a minimum of 6 characters");

    } else if (etConformPasswordT.length() == 0) {
      AppUtils.showToast(getApplicationContext(), "Confirm password field can't be empty");

    }  else if (!etConformPasswordT.equals(etNewPasswordT)) {
      AppUtils.showToast(getApplicationContext(), "Password is not matched");
    } else {
      // Reached only when every check above has passed.
      changePassword(etPasswordT,etNewPasswordT);
    }
  }


  /**
   * Builds a fresh native banner ad with the placement id from resources, attaches the listener
   * and starts loading; the result arrives asynchronously in the listener.
   */
  public final void loadNativeAd() {
    nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
    nativeBannerAd.setAdListener(new NativeAdListener() {
      @Override
      public void onMediaDownloaded(com.facebook.ads.Ad ad) {
// Native ad finished downloading all assets
        Log.e("ads facebook", "Native ad finished downloading all assets.");
      }

      @Override
      public void onError(Ad ad, AdError adError) {
// Native ad failed to load
        nativeAdLayout.setVisibility(View.GONE);
        Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());

      }

      @Override
      public void onAdLoaded(Ad ad) {
// Native ad is loaded and ready to be displayed
        if (nativeBannerAd == null || nativeBannerAd != ad) {
          return;
        }
// Inflate Native Banner Ad into Container
        inflateNativeAd(nativeBannerAd);

        nativeAdLayout.setVisibility(View.VISIBLE);
        adView.setVisibility(View.GONE);
      }

      @Override
      public void onAdClicked(Ad ad) {
// Native ad clicked
      }

      @Override
      public void onLoggingImpression(Ad ad) {
// Native ad impression
      }
    });

// Request an ad
    nativeBannerAd.loadAd();

  }

  public final void inflateNativeAd(NativeBannerAd nativeBannerAd) {
    // Detaches the ad from any views it was registered with earlier, before it is registered again
    // at the end of this method.
    nativeBannerAd.unregisterView();

    if (getApplicationContext() == null) {
      return;
    }

    // Add the Ad view into the ad container.
    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
// Inflate the Ad view.
    nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
    // Clearing the container first keeps repeated loads from stacking several ad rows.
    nativeAdLayout.removeAllViews();
    nativeAdLayout.addView(nativeAdView);

// Add the AdChoices icon
    RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
    // The AdChoices view is built from this ad and the outer container and placed first in its own
    // container.
    AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
    AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call to
    // action.
    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // Only the title and the call-to-action button are registered as clickable; the icon view is
    // passed separately.
    nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

  }


  /**
   * Sends the old and new passwords as a map to the change-password call and handles the outcome
   * on the callbacks.
   */
  public final void changePassword(String oldPassword, String newPassword) {
    progressBar.setVisibility(View.VISIBLE);
    // Blocks further taps until a callback re-enables the button, so one request is in flight at a
    // time.
    btSubmit.setClickable(false);

    Map<String, String> params = new HashMap<>();
    params.put("old_password", oldPassword);
    params.put("new_password", newPassword);

    // The stored access token is sent with a "Bearer " prefix in the authorization argument.
    ApiClient.getRetrofitPlain(true).create(ApiService.class).changePassword("Bearer "+ PrefsReader.getAccessToken(), params).enqueue(new Callback<ChangePasswordResponse>() {
      @Override
      public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
        // Progress and button state are reset first, so they recover on both the success and error
        // branches.
        progressBar.setVisibility(View.GONE);
        btSubmit.setClickable(true);
        if (response.isSuccessful()) {
          // On a 2xx response the server's message is shown and the screen closes; the body is
          // used without a null check.
          AppUtils.showToast(getApplicationContext(),response.body().getMessage());
          finish();
        } else {
          String message;
          // Shows the "message" field parsed from response.errorBody().string(). Any exception while parsing or
          // looking up the field falls back to response.message().
          try {
            JSONObject jsonObject = new JSONObject(response.errorBody().string());
            message = jsonObject.getString("message");
          } catch (Exception e1) {
            message = response.message();
          }
          AppUtils.showToast(getApplicationContext(), message);
        }
      }


      @Override
      public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
        progressBar.setVisibility(View.GONE);
        btSubmit.setClickable(true);
        // Connectivity is checked when the failure arrives, to choose between an offline message
        // and a generic error.
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
          AppUtils.showToast(getApplicationContext(), "No internet connection");
        } else {
          AppUtils.showToast(getApplicationContext(), "Some error occurred, Please try again later");
        }
      }
    });
  }
}
