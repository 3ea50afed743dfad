/*
 * Lists rewards as square tiles and runs the claim flow for unlocked ones. Tapping an unlocked
 * tile opens a dialog whose OK button loads a rewarded ad through RedeemClickListener and its
 * callbacks; if that ad fails to load, the interstitial kept by loadInterstitialAd is shown
 * instead. Both ad paths end in requestReward once rewardEarned is set, which sends the reward id
 * to the server and opens ScratchCardActivity with the result. The claiming flag is shared by all
 * these classes: it is set on OK, cleared when a claim ends, and while it is set unlocked tiles
 * ignore taps.
 */
package in.cytara.walkandearn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.activity.ScratchCardActivity;
import in.cytara.walkandearn.model.RewardsList;
import in.cytara.walkandearn.model.ScratchResponse;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RewardRecyclerAdapter extends RecyclerView.Adapter<RewardRecyclerAdapter.MyViewHolder> {
    public List<RewardsList> rewards;
    public Context context;
    public Activity activity;
    public ProgressBar progressBar;
    public InterstitialAd interstitialAd;
    /**
     * Set by the rewarded ad's reward event or when an interstitial is displayed, then read and
     * cleared when that ad closes.
     */
    public boolean rewardEarned = false;
    public boolean claiming = false;
    /**
     * Row index the interstitial path redeems; it is written just before the interstitial is shown
     * because the interstitial listener has no other way to know the row.
     */
    public int pendingPosition = 0;

    public ClaimListener listener;

    public String logTag = "ReferEarnActivity";

    /**
     * Called for taps on both locked and unlocked tiles; the adapter does nothing with the result.
     */
    public interface ClaimListener {
        void onClaim(int pos);
    }

    public RewardRecyclerAdapter(Context context, List<RewardsList> rewards, ProgressBar progressBar, ClaimListener listener, Activity activity) {
        this.context = context;
        this.rewards = rewards;
        this.progressBar = progressBar;
        this.listener = listener;
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Reload the interstitial ad for every new row view.
        loadInterstitialAd();
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_reward, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Tile side is the screen width minus 350 px; for example, a screen 1080 px wide gives
        // tiles of 730 by 730 px.
        int gap = 350;
        int tileSize = context.getResources().getDisplayMetrics().widthPixels - gap;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(tileSize, tileSize);

        holder.linearLayout.setLayoutParams(params);

        // Note and value are written into the text views of both cards, so whichever card is
        // visible shows them.
        holder.note_text.setText(rewards.get(position).getNote());
        // The empty-string concatenation turns the value into text, so setText receives a
        // CharSequence.
        holder.coins_text.setText("" + rewards.get(position).getValue());
        holder.reward_text.setText("" + rewards.get(position).getNote());
        holder.text_coins.setText("" + rewards.get(position).getValue());
        if (rewards.get(position).getReward_status()) {
            holder.lock_card.setVisibility(View.GONE);
            holder.unlock_card.setVisibility(View.VISIBLE);
            // Listeners are replaced on every bind because a recycled holder may switch between
            // locked and unlocked rows; position is captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A claim already in progress swallows the tap completely, including the host
                    // callback.
                    if(claiming){
                        return;
                    }
                    showRewardDialog("Claim reward!", "Please watch complete video ad to claim your reward", position);
                    // The host is told about the tap after the dialog is already open.
                    listener.onClaim(position);
                }
            });
        } else {
            holder.lock_card.setVisibility(View.VISIBLE);
            holder.unlock_card.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Locked tiles only notify the host; they open no dialog and load no ad.
                    listener.onClaim(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.note_text)
        public TextView note_text;
        @BindView(R.id.coins_text)
        public TextView coins_text;
        @BindView(R.id.reward_text)
        public TextView reward_text;
        @BindView(R.id.text_coins)
        public TextView text_coins;
        @BindView(R.id.linearLayout)
        public LinearLayout linearLayout;
        @BindView(R.id.lock_card)
        public CardView lock_card;
        @BindView(R.id.unlock_card)
        public CardView unlock_card;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the adapter's progress bar and posts the row's reward_id to scratchAmount with the
     * stored access token. The reply arrives asynchronously, and both onResponse and onFailure
     * clear claiming and hide the bar.
     */
    public final void requestReward(final int position) {
        progressBar.setVisibility(View.VISIBLE);
        ApiService service = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("reward_id", rewards.get(position).getId());
        // The token comes from PrefsReader.getAccessToken and is sent as a Bearer token.
        retrofit2.Call<ScratchResponse> scratchResponseCall = service.scratchAmount("Bearer " + PrefsReader.getAccessToken(), params);
        scratchResponseCall.enqueue(new retrofit2.Callback<ScratchResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ScratchResponse> call, Response<ScratchResponse> response) {
                claiming = false;
                progressBar.setVisibility(View.GONE);
                // For an error status, the server's JSON "message" field is shown; if the error
                // body cannot be read or parsed or lacks that key, the catch falls back to the
                // HTTP status message.
                if (!response.isSuccessful()) {
                    String msg = null;
                    try {
                        msg = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        msg = response.message();
                    }
                    AppUtils.showToast(context, msg);
                    return;
                }
                // The scratch screen gets the wallet id and amount from the reply and the
                // description from the local list, which is read again at position when the reply
                // arrives.
                context.startActivity(new Intent(context, ScratchCardActivity.class)
                        .putExtra("wallet_id", response.body().getWallet_id())
                        .putExtra("rupees", response.body().getRupees())
                        .putExtra("scratch", true)
                        .putExtra("description", rewards.get(position).getDescription()));
            }

            @Override
            public void onFailure(retrofit2.Call<ScratchResponse> call, Throwable t) {
                claiming = false;
                progressBar.setVisibility(View.GONE);
                String errorMsg = t.getMessage();
                // With no network connection, the throwable's message is replaced by a fixed text.
                if (!AppUtils.isNetworkConnected(context))
                    errorMsg = "No Internet connection";
                AppUtils.showToast(context, errorMsg);

            }
        });

    }

    /**
     * Builds a dialog from dialog_rewards. Its OK button starts the rewarded-ad claim for the
     * given row through RedeemClickListener, which is handed the dialog so the reward callbacks
     * can dismiss it; the close button only dismisses.
     */
    public final void showRewardDialog(String title, String message, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = layoutInflater.inflate(R.layout.dialog_rewards, null, true);
        builder.setView(alertLayout);
        // Not cancelable, so back presses and outside taps do not close it; only the close button
        // or the ad callbacks do.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        if (activity != null) {
            dialog.show();
        }
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView text_message = alertLayout.findViewById(R.id.text_message);
        final TextView text_title = alertLayout.findViewById(R.id.text_title);
        final TextView btn_ok = alertLayout.findViewById(R.id.btn_ok);
        ImageButton imgClose = alertLayout.findViewById(R.id.imgClose);
        final ProgressBar progressBar = alertLayout.findViewById(R.id.redeem_progressbar);
        text_message.setText(message);
        text_title.setText(title);

        // Each dialog gets its own listener that carries its spinner, its button and the row
        // position.
        btn_ok.setOnClickListener(new RedeemClickListener(this, progressBar, btn_ok, dialog, position));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows an information dialog built from dialog_success, with the coin count hidden and an
     * information icon. It cannot be cancelled by back or outside taps, and both the OK and close
     * buttons dismiss it.
     */
    public final void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = layoutInflater.inflate(R.layout.dialog_success, null, true);
        builder.setView(alertLayout);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        if (context != null) {
            dialog.show();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView text_message = alertLayout.findViewById(R.id.text_message);
        final TextView text_title = alertLayout.findViewById(R.id.text_title);
        final Button btn_ok = alertLayout.findViewById(R.id.btn_ok);
        final TextView txCoinsCount = alertLayout.findViewById(R.id.txCoinsCount);
        final ImageView userImageProfile = alertLayout.findViewById(R.id.userImageProfile);
        final ImageView imgClose = alertLayout.findViewById(R.id.imgClose);
        userImageProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_information));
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

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Replaces the interstitialAd field with a new instance and starts loading it. It is called
     * from onCreateViewHolder and again on every dismissal, so RewardAdCallback's isAdLoaded check
     * always looks at the newest instance.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_intertial_ads_id));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // An interstitial has no reward event: once shown, it earns the reward.
                rewardEarned = true;
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading comes first, so a fresh ad starts loading whether or not this claim
                // goes on.
                loadInterstitialAd();
                // Same decision as RewardListener.onRewardedAdClosed: without the flag the claim
                // ends with a warning; with it, the flag is cleared and pendingPosition is
                // redeemed.
                if (!rewardEarned) {
                    claiming = false;
                    progressBar.setVisibility(View.GONE);
                    showMessage("Don't skip the ad!", "Please watch the complete video ad to claim your reward. Try again after 1-2 minutes (ad load takes some time)");
                    return;
                }
                rewardEarned = false;
                requestReward(pendingPosition);
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged and nothing retries here; the next load starts on a
                // dismissal or when a new row view is created.
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

}
