/*
 * Shows a scratch card with a coin amount passed in the launching intent, and claims that amount
 * from the server once enough is scratched or when the user closes after scratching. onCreate
 * binds views, reads the extras and wires the scratch listener. It also starts loading an Audience
 * Network interstitial, an AdMob interstitial and an AdMob banner, with a native banner as the
 * fallback when the banner fails. The flags scratched, claimInProgress, rewardGranted and
 * showAdAfterClaim decide whether a claim is sent, whether "0" is reported on exit, and whether an
 * interstitial follows. Closing either interstitial finishes the activity.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.google.android.gms.ads.AdRequest;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.CouponResponse;
import in.myinnos.androidscratchcard.ScratchCard;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LuckyDrawScratchCardActivity extends AppCompatActivity {

    @BindView(R.id.scratchCard)
    public ScratchCard scratchCard;

    @BindView(R.id.txAmount)
    public TextView txAmount;

    @BindView(R.id.txDescription)
    public TextView txDescription;

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    @BindView(R.id.txShare)
    public TextView txShare;

    @BindView(R.id.txDone)
    public TextView txDone;

    public AdView bannerAd;
    public String description;
    public int coins;

    /**
     * True after a scratch event that stayed under the reveal threshold; close() uses it to choose
     * between claiming and reporting zero.
     */
    public boolean scratched = false;
    /**
     * Set by close() when it starts a claim, so that a successful response schedules an
     * interstitial.
     */
    public boolean showAdAfterClaim = false;
    /**
     * Runs the delayed interstitial; its pending callbacks are dropped in onDestroy.
     */
    public final Handler adHandler = new Handler();

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public LinearLayout nativeBannerAdView;

    // Facebook ads
    public String logTag = "Rewarded ads";
    public InterstitialAd interstitialAd;
    public NativeBannerAd nativeBannerAd;
    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout nativeAdLayout;
    /**
     * Set only by a successful claim response; afterwards scratch events are ignored and back
     * press skips the zero report.
     */
    public boolean rewardGranted = false;

    /**
     * Set when the scratch threshold starts a claim and cleared only on success, so repeated
     * scratch events don't send duplicate claims.
     */
    public boolean claimInProgress;

    @OnClick({R.id.imgClose, R.id.txDone})
    public void close() {

        // Closing after a partial scratch still claims the coins; the interstitial waits for the
        // success callback instead of showing now.
        if (scratched) {

            scratchCard.setVisibility(View.GONE);
            claimCoupon();
            showAdAfterClaim = true;
            scratched = false;

        } else {
            // With no scratch, "0" is reported through AppUtils. AdMob is tried before Audience
            // Network, and the activity finishes from the ad's dismiss callback, or at once when
            // neither ad has loaded.
            AppUtils.claimLuckyCoupon(LuckyDrawScratchCardActivity.this, "0");
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the zero report still runs afterwards unless a claim
        // already succeeded.
        super.onBackPressed();

        if (!rewardGranted)
            AppUtils.claimLuckyCoupon(LuckyDrawScratchCardActivity.this, "0");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_scratch);

        ButterKnife.bind(this);

        // txDone is hidden here and is not shown again in this class, so closing is through
        // imgClose or the back key.
        txDone.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Without extras, coins stays 0 and description stays null.
            coins = bundle.getInt("coins");
            description = bundle.getString("description");
        }

        txAmount.setText(" " + coins);
        scratchCard.setVisibility(View.VISIBLE);
        txShare.setVisibility(View.GONE);
        txDescription.setText(description);
        scratchCard.setScratchWidth(60);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePart) {
                // Ignores scratch events while a claim is pending or after one has succeeded.
                if (claimInProgress || rewardGranted)
                    return;
                scratched = true;
                // visiblePart is the revealed fraction: at 0.35 the card hides and the claim
                // starts, while 0.3 or less only marks the card scratched.
                if (visiblePart > 0.3) {
                    claimInProgress = true;
                    scratchCard.setVisibility(View.GONE);
                    scratched = false;
                    txShare.setVisibility(View.VISIBLE);
                    claimCoupon();
                }
            }
        });

        // Loaded early so it can serve as the fallback when close() or the delayed post-claim
        // runnable calls show.
        loadInterstitialAd();

        //Admob Interstitial
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.interstitial_ad_id));
        admobInterstitial.loadAd(new AdRequest.Builder().build());

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            // Finishing here ends the activity only after the user dismisses the AdMob
            // interstitial.
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdClicked() {

            }
        });


        // Load Banner Ad
        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Only one banner shows at a time: a loaded AdMob banner hides the native
                // container.
                bannerAd.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure, the Audience Network native banner is requested as the replacement.
                bannerAd.setVisibility(View.GONE);

                // Load Native Banner from Facebook
                loadNativeBannerAd();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });


    }

    @Override
    public void onDestroy() {
        // Destroys the ad objects and cancels the delayed interstitial so that nothing runs
        // against a destroyed activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void claimCoupon() {
        // Sends the reward type constant and the coin amount as a string map with a bearer token;
        // for example, coins 50 is sent as lucky_coin "50".
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);

        Map<String, String> data = new HashMap<>();
        data.put("reward_type", AppUtils.LUCKY_COUPON_REWARD_TYPE);
        data.put("lucky_coin", String.valueOf(coins));

        retrofit2.Call<CouponResponse> call = apiService.claimCoupon("Bearer " + PrefsReader.getAccessToken(), data);

        Log.e("Claim coin", call.request().toString());

        call.enqueue(new retrofit2.Callback<CouponResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CouponResponse> call, Response<CouponResponse> response) {
                Log.e("Claim coin", response.code() + "");

                // On a 2xx response, the server message replaces the description, the reward is
                // marked granted, and settings are refreshed through AppUtils.
                if (response.isSuccessful()) {

                    txDescription.setText(response.body().getMessage());
                    rewardGranted = true;
                    AppUtils.fetchSettingsInfo(LuckyDrawScratchCardActivity.this, getApplicationContext());
                    claimInProgress = false;
                    txShare.setVisibility(View.VISIBLE);
                    AppUtils.showToast(LuckyDrawScratchCardActivity.this.getApplicationContext(), response.body().getMessage());

                    // Delay and show Interstitial AD
                    if (showAdAfterClaim) {
                        // The interstitial appears 15000 ms (15 seconds) after a claim started
                        // from close(). AdMob is tried first, and nothing shows if neither ad has
                        // loaded.
                        adHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (admobInterstitial.isLoaded()) {
                                    admobInterstitial.show();
                                } else if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                }
                            }
                        }, 15000);

                    }

                } else {
                    String errorMsg;
                    // Takes the "message" field of a JSON error body; a missing body, non-JSON
                    // text or an absent key falls back to the HTTP status message.
                    try {
                        errorMsg = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        errorMsg = response.message();
                    }
                    AppUtils.showToast(LuckyDrawScratchCardActivity.this.getApplicationContext(), errorMsg);

                }
            }

            @Override
            public void onFailure(retrofit2.Call<CouponResponse> call, Throwable t) {
                Log.e("Claim coin", t.getLocalizedMessage() + "");
                String msg = "";
                // Picks the toast text by checking connectivity, so users who are offline see a
                // distinct message.
                if (!AppUtils.isNetworkConnected(LuckyDrawScratchCardActivity.this.getApplicationContext())) {
                    msg = "No Internet connection";
                } else {
                    msg = "Some error occurred, Please try again later";
                }

                AppUtils.showToast(LuckyDrawScratchCardActivity.this.getApplicationContext(), msg);
            }
        });
    }

    /**
     * Inflates the native banner layout into nativeAdLayout, fills it from the ad's metadata, and
     * registers the title and call-to-action button as its clickable views. It first unregisters
     * any earlier views.
     */
    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        if (getApplicationContext() == null) {
            return;
        }

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // Inflate the Ad view.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Views are appended rather than replaced, so each call adds another inflated layout to
        // the container.
        nativeAdLayout.addView(nativeBannerAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Offers plain text through a chooser; the text holds the coin amount and a store link built
     * from this app's package name.
     */
    @OnClick(R.id.txShare)
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!, I just earned " +
                coins + " Sweat coins from Walk & Earn App. Try this https://play.google.com/store/apps/details?id="
                + getApplication().getPackageName() + "&hl=en");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
    }

    public final void loadInterstitialAd() {
        // Each call creates a fresh interstitial and replaces the field; the dismiss callback
        // calls this again before finishing.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_intertial_ads_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadInterstitialAd();
                finish();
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
        });

        interstitialAd.loadAd();
    }

    public final void loadNativeBannerAd() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ads facebook", "Native ad finished downloading all assets.");
            }

            // On error the container is hidden; the AdMob banner was already hidden by its failure
            // callback, so no banner shows.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Drops callbacks for any ad other than the one currently held in
                    // nativeBannerAd.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeBannerAd(nativeBannerAd);

                // Shows the native banner and hides the AdMob banner, mirroring the AdMob banner's
                // own load callback.
                nativeAdLayout.setVisibility(View.VISIBLE);
                bannerAd.setVisibility(View.GONE);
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

}
