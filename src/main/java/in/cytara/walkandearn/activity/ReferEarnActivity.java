/*
 * Shows the user's referral code and a note, and lets the user share the code after watching a
 * rewarded video. onCreate binds the views and fills the text from preferences. It then starts a
 * Google banner and preloads both a Google and a Facebook interstitial. If the banner fails, a
 * Facebook native banner is loaded into the same area, and each of the two hides the other when it
 * loads. Pressing Up shows whichever interstitial is ready and finishes only when neither is;
 * closing either interstitial finishes the activity. The share button loads a rewarded ad, and the
 * share chooser opens only if the rewardEarned flag was set before the ad closed.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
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

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;

import java.util.ArrayList;
import java.util.List;

public class ReferEarnActivity extends AppCompatActivity {

    /**
     * The bound fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txReferralCode)
    public TextView txReferralCode;
    @BindView(R.id.btShare)
    public TextView btShare;
    @BindView(R.id.txNote)
    public TextView txNote;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.redeem_progressbar)
    public ProgressBar redeem_progressbar;
    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout nativeAdLayout;

    /**
     * A title view inside the toolbar. The action bar's own title is turned off, so this is the
     * only title shown.
     */
    public TextView toolbarTitle;
    public AdView adView;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * The activity itself, passed to rewardedAd.show and checked before dialogs are shown.
     */
    public Activity currentActivity;
    /**
     * Set by onUserEarnedReward, then read and reset when the rewarded ad closes. It decides
     * whether the share chooser opens.
     */
    public boolean rewardEarned = false;
    /**
     * The Facebook interstitial. loadInterstitialAd replaces it in onCreate and again after each
     * dismissal.
     */
    public InterstitialAd interstitialAd;
    public String logTag = "ReferEarnActivity";
    public LinearLayout nativeBannerAdView;
    /**
     * The current Facebook native banner. It exists only after the Google banner fails to load.
     */
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refer_earn);
        // Must come after setContentView, because binding looks up the ids in the content just
        // set.
        ButterKnife.bind(this);
        currentActivity = ReferEarnActivity.this;
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The default title is hidden so only toolbarTitle shows text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The string resource is passed as the fallback value for the REFER_NOTE preference.
        txNote.setText(PreferenceHelper.getString(PrefKeys.REFER_NOTE, getString(R.string.refer_a_friend_amp_earn_sweat_coins_when_your_friend_signs_up)));

        txReferralCode.setText(PrefsReader.getReferralCode());
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.refer_amp_earn));

        // Returning true marks the long press as handled, so it triggers nothing else on the card.
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Banner failed: fall back to the native banner.
                adView.setVisibility(View.GONE);
                // Loading the native banner starts only on this failure path.
                loadNativeBannerAd();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                // A loaded banner takes the ad area and hides the native container.
                adView.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });

        // Preloaded here so it may already be ready when the user presses Up.
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_id));
        googleInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // The Up handler shows this ad instead of finishing, so closing the ad is what
                // leaves the screen.
                finish();
                googleInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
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

        // Preloads the Facebook interstitial, the second choice when Up is pressed.
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // nativeBannerAd is created only after a banner failure, so it can still be null here.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Leaving is handed to an interstitial when one is loaded, and its close callback calls
        // finish. The method returns true for every item.
        if (item.getItemId() == android.R.id.home) {
            if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            } else {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
            }
        }
        return true;
    }

    /**
     * Loads a fresh Facebook native banner in place of any earlier one. Only the load callback of
     * the current object fills the container.
     */
    public final void loadNativeBannerAd() {

        // Instantiate a NativeBannerAd object, in place of an earlier one.
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("ads facebook", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the whole ad area stays empty, because the Google banner was already
                // hidden when its own load failed.
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null
                        || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeBannerAd(nativeBannerAd);
                // The native banner takes over the area, and the Google banner stays hidden.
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

        // load the ad
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the native banner's view inside nativeAdLayout from the ad's data and registers that
     * view with the ad for clicks.
     */
    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Detaches any views registered earlier, before the new layout is registered.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        if (getApplicationContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // attachToRoot is false, so the view is added by hand only after the container is cleared.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout of an earlier inflation gives way to this one.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeBannerAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        // The ad options control goes first in its own container, which is cleared so that only
        // one copy remains.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button take clicks. The icon view is passed separately so the ad
        // can fill it with its icon.
        nativeBannerAd.registerViewForInteraction(nativeBannerAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Destroys any earlier Facebook interstitial and starts a new load with a fresh listener.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_intertial_ads_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal ends the screen, the same as closing the Google interstitial. A new ad
                // is then requested.
                finish();
                loadInterstitialAd();
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged. The Up handler then finds isAdLoaded false and
                // finishes directly.
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Each tap creates and loads a new rewarded ad. Sharing happens only in the close callback
     * below.
     */
    @OnClick(R.id.btShare)
    public void showRewardedAds() {

        // Swapping the button for the spinner stops another request until one of the paths below
        // restores the button.
        redeem_progressbar.setVisibility(View.VISIBLE);
        btShare.setVisibility(View.GONE);

        final com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(getApplicationContext(), getString(R.string.rewards_ads_id));
        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback rewardedAdListener = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {

            @Override
            public void onRewardedAdLoaded() {
                // Checked before showing, since show is only called on a loaded ad.
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdClosed() {
                            // Share the referral only once the reward was earned.
                            if (!rewardEarned) {
                                btShare.setVisibility(View.VISIBLE);
                                redeem_progressbar.setVisibility(View.GONE);
                                // Closing without a reward restores the button and explains why
                                // nothing was shared.
                                showMessageDialog("Don't skip the ad!", "Please try again after 1-2 minutes(the new ad needs to load)");
                            } else {
                                // Reset so that the next rewarded ad starts without a reward.
                                rewardEarned = false;
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // Joins the referral code, the REFERRAL_COINS value (0 is passed
                                // as the default) and a store link built from the package name.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Use referral code " + PrefsReader.getReferralCode() + " while sign up and each will get " + PreferenceHelper.getInt(PrefKeys.REFERRAL_COINS, 0) + " sweat coins" + " https://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "&hl=en");
                                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.send_to)));
                            }
                        }

                        @Override
                        public void onRewardedAdOpened() {
                        }

                        @Override
                        public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
                            rewardEarned = true;
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // If showing fails, the button comes back at once, with no dialog.
                            redeem_progressbar.setVisibility(View.GONE);
                            btShare.setVisibility(View.VISIBLE);
                        }
                    };
                    rewardedAd.show(currentActivity, adCallback);
                }

                // Two seconds after the load, the button comes back whether or not the ad was
                // shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redeem_progressbar.setVisibility(View.GONE);
                        btShare.setVisibility(View.VISIBLE);
                    }
                }, 2000);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redeem_progressbar.setVisibility(View.GONE);
                        btShare.setVisibility(View.VISIBLE);
                    }
                }, 2000);

                // The error dialog is shown only when AppUtils.canShowDialog allows it for this
                // activity.
                if (AppUtils.canShowDialog(currentActivity)) {
                    showMessageDialog("Try again!", "Some error occurred, Please try again.");
                }
            }
        };
        rewardedAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build(), rewardedAdListener);
    }

    /**
     * Shows an information dialog with the given title and message. It reuses the success layout,
     * hides the coin count and sets an info icon.
     */
    public final void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReferEarnActivity.this);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_success, null, true);
        builder.setView(layout);
        // Not cancelable, so only the OK button closes it.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();

        if (currentActivity != null) {
            dialog.show();
        }
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView text_message = layout.findViewById(R.id.text_message);
        TextView text_title = layout.findViewById(R.id.text_title);
        Button btn_ok = layout.findViewById(R.id.btn_ok);
        TextView txCoinsCount = layout.findViewById(R.id.txCoinsCount);
        ImageView userImageProfile = layout.findViewById(R.id.userImageProfile);
        userImageProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));
        txCoinsCount.setVisibility(View.GONE);
        text_message.setText(message);
        text_title.setText(title);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
