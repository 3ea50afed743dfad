/*
 * Shows the user's reward totals and a horizontal list of rewards fetched from the API, surrounded
 * by banner, native and interstitial ads. loadRewards runs on every resume and on pull-to-refresh;
 * it fills three text views, stores the grand total in preferences and refills the rewards list
 * that the adapter reads. An AdMob banner is tried first, and a Facebook native banner is
 * requested only when that fails; the two listeners switch which container is visible. Claim and
 * history clicks and the adapter's claim callback each bump a static counter that
 * maybeShowInterstitial checks, while the wallet button and a timer posted in onCreate show an
 * interstitial directly.
 */
package in.cytara.walkandearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.adapter.RewardRecyclerAdapter;
import in.cytara.walkandearn.model.RewardsList;
import in.cytara.walkandearn.model.RewardsResponse;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * ButterKnife.bind in onCreate fills these annotated fields; they are null until then.
   */
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.progressBar)
  public ProgressBar progressBar;
  @BindView(R.id.txTotalEarningsCount)
  public TextView txTotalEarningsCount;
  @BindView(R.id.txRemainingCoinsCount)
  public TextView txRemainingCoinsCount;
  @BindView(R.id.linearLayoutClaim)
  public LinearLayout linearLayoutClaim;
  @BindView(R.id.linearLayoutRedeem)
  public LinearLayout linearLayoutRedeem;
  @BindView(R.id.txWalletBalance)
  public TextView txWalletBalance;
  @BindView(R.id.swipeRefresh)
  public SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.claim_icon)
  public ImageView claim_icon;
  @BindView(R.id.redeem_icon)
  public ImageView redeem_icon;
  public LinearLayoutManager layoutManager;
  public RewardRecyclerAdapter rewardAdapter;
  /**
   * The same list instance is handed to the adapter, so loadRewards changes what the adapter shows
   * by clearing and refilling this list in place and then notifying it.
   */
  public List<RewardsList> rewards = new ArrayList<>();
  public RewardRecyclerAdapter.ClaimListener rewardClickListener;
  public AdView adView;
  public InterstitialAd interstitialAd;
  public NativeBannerAd nativeBannerAd;
  public LinearLayout nativeAdView;
  public String logTag = "Rewarded ads";
  @BindView(R.id.native_banner_ad_container)
  public NativeAdLayout nativeAdLayout;

  /**
   * Replaced by each loadAdMobInterstitial call; openWallet, the delayed runnable and
   * maybeShowInterstitial all call methods on it, so it must be created in onCreate before any of
   * them can run.
   */
  public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

  /**
   * Static, so the count carries over between instances of this activity within the process
   * instead of starting again at 0 for each screen.
   */
  public static int adCounter = 0;
  /**
   * Holds the delayed interstitial posted in onCreate; onDestroy removes everything still queued
   * on it.
   */
  public final Handler adHandler = new Handler();


  @OnClick(R.id.linearLayoutClaim)
  public void claim() {
    // One of three places that count an action toward the next interstitial, along with history
    // and the adapter's claim callback.
    adCounter += 1;
    maybeShowInterstitial();
  }

  @OnClick(R.id.linearLayoutRedeem)
  public void openWallet() {

    // Prefers the AdMob interstitial and falls back to the Facebook one only when AdMob
    // reports nothing ready; either way the wallet opens straight away.
    if(adMobInterstitial.isLoaded()) {
      adMobInterstitial.show();
    } else if (interstitialAd.isAdLoaded()) {
      interstitialAd.show();
    }
    startActivity(new Intent(this,WalletActivity.class));
  }


  public final void loadNativeBannerAd() {
    // Destroys the previous native banner before replacing it, so only the newest request stays
    // live.
    if (nativeBannerAd != null) nativeBannerAd.destroy();
    nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
    NativeAdListener listener = new NativeAdListener() {

      @Override
      public void onMediaDownloaded(Ad ad) {
        Log.e("ads facebook","Native ad finished downloading all assets.");
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        // The AdMob banner has already been hidden by the time this request runs, so when both
        // fail no ad area is shown.
        nativeAdLayout.setVisibility(View.GONE);
        Log.e("ads facebook","Native ad failed to load: " + adError.getErrorMessage());
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // A callback from an ad that a newer loadNativeBannerAd call has since replaced is
        // ignored, so an old ad is never rendered.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
          return;
        }
        // Inflate Native Banner Ad into Container
        populateNativeAd(nativeBannerAd);
        // Swaps from the AdMob banner to the native container; the AdMob banner listener does the
        // reverse when a banner loads.
        nativeAdLayout.setVisibility(View.VISIBLE);
        adView.setVisibility(View.GONE);
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
      }
    };
    nativeBannerAd.setAdListener(listener);

    // Request an ad
    nativeBannerAd.loadAd();
  }

  /**
   * Builds the native banner view from the ad's metadata inside nativeAdLayout, replacing whatever
   * that container showed before.
   */
  public final void populateNativeAd(NativeBannerAd ad) {
    // Unregister last ad
    ad.unregisterView();
    // Add the Ad view into the ad container.
    Context context = getApplicationContext();
    if (context == null) {
      return;
    }
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflated without attaching and then added after removeAllViews, so the container holds
    // exactly one ad view after each call.
    nativeAdView = (LinearLayout) layoutInflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
    nativeAdLayout.removeAllViews();
    nativeAdLayout.addView(nativeAdView);

    // Create native UI using the ad metadata.
    RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
    AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);
    adChoicesContainer.removeAllViews();
    // Index 0 places the AdOptionsView first in its container, after any earlier children have
    // been removed.
    adChoicesContainer.addView(adOptionsView, 0);

    // Create native UI using the ad metadata.
    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
    AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

    // Set the Text.
    nativeAdCallToAction.setText(ad.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an ad
    // has no call to action.
    nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdTitle.setText(ad.getAdvertiserName());
    nativeAdSocialContext.setText(ad.getAdSocialContext());
    sponsoredLabel.setText(ad.getSponsoredTranslation());

    // Register the Title and CTA button to listen for clicks.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // Only the title and the call-to-action button react to clicks; the icon view is passed
    // separately for the SDK to fill.
    ad.registerViewForInteraction(
            nativeAdView,
            nativeAdIconView,
            clickableViews);
  }

  public final void loadInterstitialAd() {
    // Any previous Facebook interstitial is destroyed before a new one is requested.
    if (interstitialAd != null) interstitialAd.destroy();
    interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_intertial_ads_id));

    InterstitialAdListener listener = new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
        Log.e(logTag, "Interstitial ad displayed.");
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        loadInterstitialAd();
        Log.e(logTag, "Interstitial ad dismissed.");
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
      }

      @Override
      public void onAdClicked(Ad ad) {
        // Ad clicked callback
      }

      @Override
      public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
      }
    };

    interstitialAd.setAdListener(listener);
    interstitialAd.loadAd();
  }

  @Override
  public void onRefresh() {
    loadRewards();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The spinner stops after 3000 ms whatever the state of the request, because loadRewards
        // changes only progressBar and never swipeRefresh.
        swipeRefresh.setRefreshing(false);
      }
    }, 3000);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Closes the screen on toolbar up navigation instead of relying on a parent activity.
    finish();
    return super.onSupportNavigateUp();
  }

  @OnClick(R.id.txRewardHistory)
  public void history() {
    adCounter += 1;
    maybeShowInterstitial();
    // maybeShowInterstitial runs first, and the history screen starts on the same click whether or
    // not an ad was shown.
    startActivity(new Intent(this, RewardsHistoryActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_reward);
    // Must run after setContentView and before any bound field is used below.
    ButterKnife.bind(this);
    // Claims made from inside the list count toward the same interstitial counter as the claim
    // button.
    rewardClickListener = new RewardRecyclerAdapter.ClaimListener() {
      @Override
      public void onClaim(int position) {
        adCounter += 1;
        maybeShowInterstitial();
      }
    };
    Bundle bundle = getIntent().getExtras();
    if(bundle != null) {
      bundle.getBoolean("notification_trigger");
    }
    // The adapter receives the shared rewards list, which stays empty until loadRewards fills it,
    // together with progressBar and the claim listener.
    rewardAdapter = new RewardRecyclerAdapter(this, rewards, progressBar, this.rewardClickListener, this);
    layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(rewardAdapter);
    Animation downAnimation = AnimationUtils.loadAnimation(this,R.anim.down_animation);
    claim_icon.setAnimation(downAnimation);
    // Both icons get the same Animation instance, so they play in step.
    redeem_icon.setAnimation(downAnimation);
    swipeRefresh.setOnRefreshListener(this);
    // Both interstitials are created here, before the delayed runnable is posted, because that
    // runnable and the click handlers call methods on them.
    loadInterstitialAd();
    adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {

      }

      @Override
      public void onAdFailedToLoad(int i) {
        // When the AdMob banner fails, its view is hidden and the Facebook native banner is
        // requested in its place.
        RewardActivity.this.adView.setVisibility(View.GONE);
        loadNativeBannerAd();
      }

      @Override
      public void onAdLeftApplication() {

      }

      @Override
      public void onAdLoaded() {
        // A loaded AdMob banner takes precedence and hides the native container.
        RewardActivity.this.adView.setVisibility(View.VISIBLE);
        RewardActivity.this.nativeAdLayout.setVisibility(View.GONE);
      }

      @Override
      public void onAdOpened() {

      }

      @Override
      public void onAdClicked() {

      }
    });
    loadAdMobInterstitial();


    // Shows an interstitial 10000 ms after creation if one is loaded by then, unless the activity
    // has been destroyed in the meantime.
    adHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(adMobInterstitial.isLoaded()) {
          adMobInterstitial.show();
        } else if(interstitialAd.isAdLoaded()) {
          interstitialAd.show();
        }
      }
    }, 10000);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case android.R.id.home:
        // Every item is reported as handled by returning true, including ids not matched here.
        finish();
    }
    return true;
  }

  @OnClick(R.id.btBack)
  public void onPressedBack() {
    onBackPressed();
  }

  @Override
  public void onDestroy() {
    // The native banner exists only if the AdMob banner failed at some point, hence the null
    // checks before destroying.
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    if (nativeBannerAd != null) {
      nativeBannerAd.destroy();
    }
    // Passing null removes every pending callback and message on adHandler, which cancels the
    // 10000 ms interstitial if it has not run yet.
    adHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume also follows onCreate, so this performs the first load, and coming back from the
    // wallet or history screens refreshes the totals.
    loadRewards();
  }

  public final void loadRewards() {
    // Hidden again in both onResponse and onFailure.
    progressBar.setVisibility(View.VISIBLE);
    // The stored access token is sent as the bearer token.
    retrofit2.Call<RewardsResponse> call = ApiClient.getRetrofitPlain(true).create(ApiService.class).getRewards("Bearer " + PrefsReader.getAccessToken());
    call.enqueue(new retrofit2.Callback<RewardsResponse>() {
      @Override
      public void onResponse(retrofit2.Call<RewardsResponse> call, Response<RewardsResponse> response) {
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
          try {
            // A null body throws inside the try, and the view falls back to "0.0"; the preference
            // write is skipped too. Example: body null gives a NullPointerException, the text
            // becomes "0.0" and GRAND_TOTAL_BALANCE keeps its old value.
            txTotalEarningsCount.setText("" + response.body().getGrand_total_bal());
            // Home shows the total from this key.
            PreferenceHelper.put(PrefKeys.GRAND_TOTAL_BALANCE, "" + response.body().getGrand_total_bal());
          } catch (Exception e) {
            txTotalEarningsCount.setText("0.0");
          }
          try {
            txWalletBalance.setText("" + response.body().getWallet_balance());
          } catch (Exception e) {
            txWalletBalance.setText("0.0");
          }
          try {
            // Chained getters: a null body or a null user both end in "0.0".
            txRemainingCoinsCount.setText("" + response.body().getUser().getAvailable_coins());
          } catch (Exception e) {
            txRemainingCoinsCount.setText("0.0");
          }
          // Cleared before the null check, so a successful response without a list empties the
          // screen instead of keeping the previous rewards.
          rewards.clear();
          // A null body or list leaves the list empty.
          if (response.body() != null && response.body().getRewardsList() != null) {
            rewards.addAll(response.body().getRewardsList());
          }
          rewardAdapter.notifyDataSetChanged();
        } else {
          String message;
          try {
            // The error body is parsed as JSON and its "message" value is shown; if the body is
            // missing, is not JSON or lacks that key, the HTTP status message is used instead.
            message = new JSONObject(response.errorBody().string()).getString("message");
          } catch (Exception e) {
            message = response.message();
          }
          AppUtils.showToast(getApplicationContext(), message);
        }
      }

      @Override
      public void onFailure(retrofit2.Call<RewardsResponse> call, Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        String message;
        // The text depends only on current connectivity; the throwable itself is never shown.
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
          message = "No Internet connection";
        } else {
          message = "Some error occurred, Please try again later";
        }
        AppUtils.showToast(getApplicationContext(), message);

      }
    });
  }

  public final void loadAdMobInterstitial() {
    // Builds a new AdMob interstitial and replaces the field; onCreate calls this once.
    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
    adMobInterstitial.setAdUnitId(getString(R.string.interstitial_ad_id));
    adMobInterstitial.loadAd(new AdRequest.Builder().build());
    adMobInterstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // A new request is issued in this callback so AdMob has another ad ready for the next
        // show.
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
      }

      @Override
      public void onAdFailedToLoad(int i) {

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

  public final void maybeShowInterstitial() {
    // Exactly every tenth counted action resets the count and shows the AdMob interstitial if
    // it is ready; when none is ready that turn is lost. Example: nine claims and one history open
    // gives 10, then the count goes back to 0.
    if(adCounter == 10) {
      adCounter = 0;
      if(adMobInterstitial.isLoaded()) {
        adMobInterstitial.show();
      }
    }
  }
}
