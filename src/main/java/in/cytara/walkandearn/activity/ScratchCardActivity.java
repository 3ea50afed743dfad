/*
 * Shows one reward card built from the launching intent's extras. onCreate reads the extras and
 * fills in the amount and description. When scratch is false, the scratch layer is hidden and
 * nothing more happens. Otherwise a listener waits until more than 30% of the layer is uncovered,
 * then removes it and calls claimScratch once. claimScratch posts wallet_id with the stored token
 * and shows either the server's message or an error as a toast.
 */
package in.cytara.walkandearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.ClaimReward;
import in.myinnos.androidscratchcard.ScratchCard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Scratch card of a claimed reward: a new card (extra "scratch" true) hides its amount under a
 * scratch layer and, once revealed, is recorded as scratched on the server, which credits the
 * wallet; an old card shows its amount and the date in "description".
 */
public class ScratchCardActivity extends AppCompatActivity {

    @BindView(R.id.scratchCard)
    public ScratchCard scratchCard;

    @BindView(R.id.txAmount)
    public TextView txAmount;

    @BindView(R.id.txDescription)
    public TextView txDescription;

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    /**
     * Sent to the server as wallet_id when the card is revealed.
     */
    public int walletId;
    public int rupees;
    public boolean scratch;
    /**
     * Set on the first qualifying scratch event and never cleared, so later events cannot send a
     * second claim.
     */
    public boolean claimInProgress;
    public String description;

    @OnClick(R.id.imgClose)
    public void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scratch_card);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        // Without extras the fields keep their defaults: amount 0, null description and scratch
        // false, so no scratch layer is shown.
        if (bundle != null) {
            walletId = bundle.getInt("wallet_id");
            rupees = bundle.getInt("rupees");
            scratch = bundle.getBoolean("scratch");
            description = bundle.getString("description");
        }

        // The amount is set before the layer is kept or removed, so it already lies underneath
        // when scratching starts.
        txAmount.setText("₹ " + rupees);
        txDescription.setText(description);
        if (!scratch) {
            scratchCard.setVisibility(View.GONE);
            return;
        }
        scratchCard.setScratchWidth(60);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePart) {
                // visiblePart is the uncovered fraction of the layer. For example, 0.25 keeps the
                // layer, while 0.31 starts the single claim.
                if (visiblePart > 0.3 && !claimInProgress) {
                    claimInProgress = true;
                    // Hiding the layer shows the whole amount at once, so the user does not have
                    // to scratch the rest.
                    scratchCard.setVisibility(View.GONE);
                    claimScratch();
                }
            }
        });
    }

    public final void claimScratch() {
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);

        Map<String, String> data = new HashMap<>();
        data.put("wallet_id", String.valueOf(walletId));

        Call<ClaimReward> call = apiService.claimReward("Bearer " + PrefsReader.getAccessToken(), data);
        call.enqueue(new Callback<ClaimReward>() {
            @Override
            public void onResponse(Call<ClaimReward> call, Response<ClaimReward> response) {
                // Both outcomes only show a toast, and the card stays open until the user closes
                // it.
                if (response.isSuccessful()) {
                    AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                } else {
                    String errorMsg;
                    try {
                        // The server's JSON message is shown when the error body parses. Otherwise
                        // the HTTP status text is used.
                        errorMsg = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        errorMsg = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ClaimReward> call, Throwable t) {
                String msg;
                // Offline failures get a connection message, and all other failures get the
                // generic text.
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    msg = "No Internet connection";
                } else {
                    msg = "Some error occurred, Please try again later";
                }
                AppUtils.showToast(getApplicationContext(), msg);
            }
        });
    }
}
