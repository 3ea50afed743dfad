/*
 * Lists reward tiles fetched from the server. onCreate builds the adapter over the rewards list
 * once. Every onResume calls loadRewards, which fetches with the stored token. On success it
 * refills that same list in place and notifies the adapter. The list is never reassigned, because
 * the adapter was given this list object at creation and never receives another.
 */
package in.cytara.walkandearn.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.adapter.RewardRecyclerAdapter;
import in.cytara.walkandearn.model.RewardsList;
import in.cytara.walkandearn.model.RewardsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reward zone: the reward tiles from getRewards in a list, each claimed as on the Rewards screen.
 */
public class RewardZoneActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public RewardRecyclerAdapter rewardAdapter;
    /**
     * Changed only in place by loadRewards. A new list here would not reach the adapter.
     */
    public List<RewardsList> rewards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reward_zone);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Uses the action bar's built-in title, unlike the other screens, which write into a
            // toolbar_title view.
            getSupportActionBar().setTitle(R.string.reward_zone);
        }
        rewardAdapter = new RewardRecyclerAdapter(this, rewards, progressBar, new RewardRecyclerAdapter.ClaimListener() {
            @Override
            public void onClaim(int pos) {
            }
        }, this);
        // A vertical LinearLayoutManager shows the tiles as a single column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rewardAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen always fetches fresh tiles.
        loadRewards();
    }

    public final void loadRewards() {
        // Shown until either callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        Call<RewardsResponse> call = ApiClient.getRetrofitPlain(true).create(ApiService.class).getRewards("Bearer " + PrefsReader.getAccessToken());
        call.enqueue(new Callback<RewardsResponse>() {
            @Override
            public void onResponse(Call<RewardsResponse> call, Response<RewardsResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Cleared only on success, so a failed reload keeps the tiles already on
                    // screen.
                    rewards.clear();
                    rewards.addAll(response.body().getRewardsList());
                    rewardAdapter.notifyDataSetChanged();
                } else {
                    String message;
                    try {
                        // A JSON error body with a message field is shown. Anything else falls
                        // back to the HTTP status text.
                        message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), message);
                }
            }

            @Override
            public void onFailure(Call<RewardsResponse> call, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // Offline failures and other failures get different texts.
                AppUtils.showToast(getApplicationContext(), !AppUtils.isNetworkConnected(getApplicationContext()) ? "No Internet connection" : "Some error occurred, Please try again later");
            }
        });
    }
}
