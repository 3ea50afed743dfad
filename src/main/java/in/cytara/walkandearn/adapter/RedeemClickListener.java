/*
 * Handles the OK button of a claim dialog. It marks the adapter as busy, swaps the button for the
 * dialog's spinner, and starts loading a rewarded ad whose load result goes to a RewardAdCallback
 * holding this listener. That callback and its follow-ups read this listener's fields back to
 * restore the views and to learn which list position to redeem.
 */
package in.cytara.walkandearn.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import in.cytara.walkandearn.R;

public class RedeemClickListener implements View.OnClickListener {
    public final ProgressBar progressBar;
    public final TextView okButton;
    public final Dialog dialog;
    public final RewardRecyclerAdapter adapter;
    public final int position;

    public RedeemClickListener(RewardRecyclerAdapter adapter, ProgressBar progressBar, TextView okButton, Dialog dialog, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.okButton = okButton;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.progressBar.setVisibility(View.VISIBLE);
        // While claiming is set, the adapter's unlocked tiles ignore taps; a later callback or
        // server reply clears it.
        adapter.claiming = true;
        progressBar.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        // A new RewardedAd is built on every click, so each click loads its own ad.
        final RewardedAd rewardedAd = new RewardedAd(adapter.context, adapter.context.getString(R.string.rewards_ads_id));
        RewardAdCallback callback = new RewardAdCallback(this, rewardedAd);
        rewardedAd.loadAd(new AdRequest.Builder().build(), callback);
    }

}
