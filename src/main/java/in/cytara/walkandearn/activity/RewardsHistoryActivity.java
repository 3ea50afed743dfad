/*
 * Shows the user's reward history as a two-column grid, fetched from the server one page at a
 * time, with an ad area below it. onResume and the retry button both reset offset and set
 * clearOnLoad, then call loadRewards. Its callback replaces or extends the rewards list that the
 * adapter reads, then installs a scroll listener that asks for the next page as the user nears the
 * end of the list. The loading and lastPage flags stop that listener from stacking requests or
 * asking past the final page. A Google banner is requested at creation, and if it fails to load, a
 * native banner from the Facebook SDK is loaded into a separate container.
 */
package in.cytara.walkandearn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.adapter.RewardsHistoryRecyclerAdapter;
import in.cytara.walkandearn.model.Rewards;
import in.cytara.walkandearn.model.RewardsHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;
import app.util2.SpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RewardsHistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btRetry)
    public Button btRetry;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txNoData)
    public TextView txNoData;
    public LinearLayoutManager layoutManager;
    /**
     * Column count, given to both the grid layout manager and the spacing decoration so the two
     * agree on the layout.
     */
    public int spanCount = 2; // 2 columns
    public int spacing = 40;
    public boolean includeEdge = true;
    public RewardsHistoryRecyclerAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreate, so the callback changes it in
     * place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    public List<Rewards> rewards = new ArrayList<>();
    public AdView adView;
    /**
     * offset counts items, not pages: each next-page request moves it forward by pageLimit, so
     * with 30 the requests ask for offsets 0, 30, 60 and so on.
     */
    public int pageLimit = 30, offset = 0;
    /**
     * Set only when a touch drag begins, so scroll callbacks caused by layout alone never load a
     * page.
     */
    public Boolean userScrolled = false;
    /** A page request is on its way; the last page came back shorter than pageLimit. */
    public boolean loading = false, lastPage = false;
    /**
     * Grows by one per next-page request; loadRewards reads it only to decide whether the centred
     * progress bar is shown.
     */
    public int page = 1;
    /**
     * Tells the next successful response to empty rewards before appending, so a reload from
     * offset 0 replaces the rows instead of duplicating them.
     */
    public boolean clearOnLoad = false;
    /**
     * Kept so that onDestroy can release it and onAdLoaded can ignore callbacks from an ad that
     * has since been replaced.
     */
    public NativeBannerAd nativeBannerAd;
    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeBannerAdView;
    /**
     * Refreshed on every scroll event and read within the same callback.
     */
    public int firstVisiblePosition, visibleItemCount, totalItemCount;

    /**
     * Drops the ad's earlier view registration, inflates a fresh native layout into the container,
     * fills it from the ad's metadata, and registers the title and button as click targets. It is
     * called from onAdLoaded only after the loaded ad has been checked against the current one.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        if (getApplicationContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout of an earlier load gives way to this one.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeBannerAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        // The options view supplies the AdChoices icon; the container is emptied first so that
        // only one icon is ever shown.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its shape when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rewards_history);
        // Fills the annotated fields; every later line that touches toolbar, recyclerView or
        // another bound view depends on this running first.
        ButterKnife.bind(this);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        rewards.clear();
        toolbarTitle.setText(getString(R.string.rewards));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The adapter and this activity share the rewards list from here on.
        adapter = new RewardsHistoryRecyclerAdapter(this, rewards);
        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(spanCount, spacing, includeEdge));
        recyclerView.setAdapter(adapter);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
                loadNativeBannerAd();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // A loaded Google banner takes precedence, so the native container is hidden.
                adView.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Every item counts as handled, because true is returned; only the home arrow closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The Google banner always exists after onCreate, but the native ad exists only if a
        // fallback load was started.
        adView.destroy();
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including its first showing, so the
        // list is always reloaded from the first item.
        offset = 0;
        clearOnLoad = true;
        loadRewards();
    }

    public final void loadRewards() {
        // The first page shows the centred progress bar; later pages load without it.
        progressBar.setVisibility(page > 1 ? View.GONE : View.VISIBLE);
        // Set before the request is queued so the scroll listener cannot start a second request
        // while this one is pending; both callbacks clear it.
        loading = true;
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("limit", pageLimit);
        objectMap.put("offset", offset);
        // The stored access token is sent as the bearer token.
        Call<RewardsHistory> rewardsHistoryCall = apiService.getRewardHistory("Bearer " + PrefsReader.getAccessToken(), objectMap);
        rewardsHistoryCall.enqueue(new Callback<RewardsHistory>() {
            @Override
            public void onResponse(Call<RewardsHistory> call, Response<RewardsHistory> response) {
                progressBar.setVisibility(View.GONE);
                loading = false;
                if (response.isSuccessful()) {
                    // Clearing happens only on a successful response, so a failed reload leaves
                    // the old rows on screen.
                    if (clearOnLoad) {
                        rewards.clear();
                        clearOnLoad = false;
                    }
                    // The empty-state text appears only when the very first page is empty; an
                    // empty later page keeps the existing list visible.
                    if (response.body().getRewardsList().size() == 0 && offset == 0)
                        txNoData.setVisibility(View.VISIBLE);
                    else txNoData.setVisibility(View.GONE);
                    rewards.addAll(response.body().getRewardsList());
                    // With pageLimit 30, a page of 12 sets lastPage and stops further requests. A
                    // page of exactly 30 leaves it false, so one more request is made, and an
                    // empty reply then sets it.
                    lastPage = response.body().getRewardsList().size() < pageLimit;
                    adapter.notifyDataSetChanged();
                    // Each successful response puts its listener in place of the last one.
                    RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            Log.e("onScrollStateChanged", "is called");
                            super.onScrollStateChanged(recyclerView, newState);
                            // AbsListView's SCROLL_STATE_TOUCH_SCROLL has the same value, 1, as
                            // RecyclerView's dragging state, so this marks the start of a finger
                            // drag.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                userScrolled = true;
                            }
                        }
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Example: first visible 15, 6 children, 30 items gives 21 > 20, so
                            // the next page is requested; first visible 10 gives 16, which waits.
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            // Request the next page after a user-initiated scroll that nears the end of the list
                            if (userScrolled && !loading && !lastPage && ((firstVisiblePosition + visibleItemCount) > (totalItemCount - 10))) {
                                Log.e("isScrolling", "is called");
                                // Reset first, so the same drag triggers at most one request.
                                userScrolled = false;
                                page++;
                                // Moves the window forward by one page before the request reads
                                // offset, so 0 becomes 30.
                                offset = offset + pageLimit;
                                loadRewards();
                            }
                        }
                    };
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
                } else {
                    String errorMsg;
                    try {
                        // The error body is read as JSON with a "message" key; any failure there,
                        // such as a missing body, non-JSON text or a missing key, falls back to
                        // the HTTP status message.
                        errorMsg = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        errorMsg = response.message();
                    }

                    // The retry button restarts from the first page through retry().
                    btRetry.setVisibility(View.VISIBLE);
                    AppUtils.showToast(getApplicationContext(), errorMsg);
                }
            }

            @Override
            public void onFailure(Call<RewardsHistory> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                loading = false;
                // The retry button appears here only when the device reports no network; other
                // failures show a toast and nothing more.
                String message = !(AppUtils.isNetworkConnected(getApplicationContext())) ? "No Internet connection" : "Some error occurred, Please try again later";
                if (message.equals("No Internet connection"))
                    btRetry.setVisibility(View.VISIBLE);
                AppUtils.showToast(getApplicationContext(), message);
            }
        });
    }

    @OnClick(R.id.btRetry)
    public void retry() {
        // Hides itself and reloads from offset 0, replacing the list once a reply succeeds.
        btRetry.setVisibility(View.GONE);
        offset = 0;
        clearOnLoad = true;
        loadRewards();
    }

    public final void loadNativeBannerAd() {
        // Instantiate a NativeBannerAd object, in place of an earlier one.
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        // The placement id comes from string resources.
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ads facebook", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
                nativeAdLayout.setVisibility(View.VISIBLE);
                // The native ad now holds the ad area, so the Google banner is hidden.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }
}
