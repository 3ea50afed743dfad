/*
 * Follows a shown rewarded ad and decides whether to redeem. onUserEarnedReward sets the adapter's
 * rewardEarned flag, and onRewardedAdClosed reads it: only when it is set does it clear the flag
 * and call requestReward for the listener's position; otherwise it releases the claim and asks the
 * user to watch the whole ad. The flag lives on the adapter and is shared with the interstitial
 * path there.
 */
package in.cytara.walkandearn.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardListener extends RewardedAdCallback {
    public final RewardAdCallback rewardAdCallback;

    public RewardListener(RewardAdCallback rewardAdCallback) {
        this.rewardAdCallback = rewardAdCallback;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (rewardAdCallback.redeemClickListener.dialog != null) {
            rewardAdCallback.redeemClickListener.dialog.dismiss();
        }
        // The adapter's progress bar stays visible after the reward so it covers the server
        // request that follows the close.
        getProgressBar().setVisibility(View.VISIBLE);
        rewardAdCallback.redeemClickListener.adapter.rewardEarned = true;
        Log.e("onUserEarnedReward", "is called");
    }

    @Override
    public void onRewardedAdClosed() {
        Log.e("onRewardedAdClosed", "" + (rewardAdCallback.redeemClickListener.dialog != null));
        if (rewardAdCallback.redeemClickListener.dialog != null) {
            rewardAdCallback.redeemClickListener.dialog.dismiss();
        }
        RewardRecyclerAdapter adapter = rewardAdCallback.redeemClickListener.adapter;
        // Closing the ad without the reward event ends the claim here, and clearing claiming lets
        // the tile be tapped again.
        if (!adapter.rewardEarned) {
            adapter.claiming = false;
            getProgressBar().setVisibility(View.GONE);
            adapter.showMessage("Don't skip the ad!", "Please watch the complete video ad to claim your reward. Try again after 1-2 minutes (ad load takes some time)");
            return;
        }
        // The flag is cleared before the request so the next ad starts from false.
        adapter.rewardEarned = false;
        adapter.requestReward(rewardAdCallback.redeemClickListener.position);
    }

    @Override
    public void onRewardedAdOpened() {
        getProgressBar().setVisibility(View.VISIBLE);
        Log.e("onRewardedAdOpened", "is called");
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        // Only the dialog's button and spinner and the adapter's progress bar are restored here.
        rewardAdCallback.redeemClickListener.progressBar.setVisibility(View.GONE);
        rewardAdCallback.redeemClickListener.okButton.setVisibility(View.VISIBLE);
        getProgressBar().setVisibility(View.GONE);
        Log.e("onRewardedAdFailed", "is called");
    }

    private ProgressBar getProgressBar() {
        return rewardAdCallback.redeemClickListener.adapter.progressBar;
    }

}
