/*
 * Posted two seconds after a rewarded ad fails to load, it undoes the loading state: it hides the
 * adapter-wide progress bar and the dialog's spinner and shows the OK button again, reaching every
 * view through the callback's RedeemClickListener.
 */
package in.cytara.walkandearn.adapter;

import android.view.View;
import android.widget.ProgressBar;

public class ResetViewsDelayRunnable implements Runnable {
    public final RewardAdCallback rewardAdCallback;

    public ResetViewsDelayRunnable(RewardAdCallback rewardAdCallback) {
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
