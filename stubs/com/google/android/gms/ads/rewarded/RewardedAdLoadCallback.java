// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (pre-v20, called members only).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
