/*
 * Receives the load result of the rewarded ad started by a RedeemClickListener. On success it
 * shows the ad with a RewardListener and schedules the views to reset two seconds later. On
 * failure it schedules the same reset, releases the claim, and falls back to the adapter's
 * interstitial ad or an error message.
 */
package in.cytara.walkandearn.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.util.AppUtils;

public class RewardAdCallback extends RewardedAdLoadCallback {
    public final RedeemClickListener redeemClickListener;
    public final RewardedAd rewardedAd;

    public RewardAdCallback(RedeemClickListener redeemClickListener, RewardedAd rewardedAd) {
        this.redeemClickListener = redeemClickListener;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {// Ad successfully loaded.
        if (rewardedAd.isLoaded()) {
            RewardListener adCallback = new RewardListener(this);
            rewardedAd.show(redeemClickListener.adapter.activity, adCallback);
        }
        // The reset is posted even when isLoaded is false, so the OK button comes back after 2000
        // ms whether or not the ad was shown; Handler() runs it on the calling thread's looper.
        new Handler().postDelayed(new ResetViewsRunnable(this), 2000);
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {
        new Handler().postDelayed(new ResetViewsDelayRunnable(this), 2000);
        // The adapter's progress bar is hidden here only when a network is connected; the posted
        // runnable hides it in both cases two seconds later.
        if (AppUtils.isNetworkConnected(redeemClickListener.adapter.activity))
            getProgressBar().setVisibility(View.GONE);
        redeemClickListener.adapter.claiming = false;
        // Ad failed to load.
        if (redeemClickListener.adapter.interstitialAd.isAdLoaded()) {
            // pendingPosition is stored before show so that the adapter's interstitial dismiss
            // handler redeems this same row.
            redeemClickListener.adapter.pendingPosition = redeemClickListener.position;
            redeemClickListener.adapter.interstitialAd.show();
        } else {
            redeemClickListener.adapter.showMessage("Try again!", "Some error occurred, Please try again.");
        }
    }

    private ProgressBar getProgressBar() {
        return redeemClickListener.adapter.progressBar;
    }

}
