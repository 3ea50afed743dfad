// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd (pre-v20, called
// members only): a load reports loaded (failed when offline); show reports opened, the reward,
// then closed, each through the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;

public final class RewardedAd {
    private final Context context;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        final boolean online = AdsStandIn.isOnline(context);
        AdsStandIn.post(() -> {
            loaded = online;
            if (online) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(AdsStandIn.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A rewarded ad shows once; showing one that is not loaded reports a failure to show. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            AdsStandIn.post(() -> callback.onRewardedAdFailedToShow(0));
            return;
        }
        loaded = false;
        AdsStandIn.post(callback::onRewardedAdOpened);
        AdsStandIn.post(() -> callback.onUserEarnedReward(new RewardItem() {
        }));
        AdsStandIn.post(callback::onRewardedAdClosed);
    }
}
