/*
 * Posted two seconds after a rewarded ad loads, it restores the views the click hid: the adapter's
 * progress bar and the dialog spinner are hidden and the OK button is shown again. Its body
 * matches ResetViewsDelayRunnable; only the place that posts it differs.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ProgressBar;

public class ResetViewsRunnable implements Runnable {
    public final RewardAdCallback rewardAdCallback;

    public ResetViewsRunnable(RewardAdCallback rewardAdCallback) {
        this.rewardAdCallback = rewardAdCallback;
    }

    @Override
    public void run() {
        getProgressBar().setVisibility(View.GONE);
        rewardAdCallback.redeemClickListener.progressBar.setVisibility(View.GONE);
        rewardAdCallback.redeemClickListener.okButton.setVisibility(View.VISIBLE);
    }

    private ProgressBar getProgressBar() {
        return rewardAdCallback.redeemClickListener.adapter.progressBar;
    }
}
