/*
 * Shows the user's wallet balance and a paged list of wallet transactions filtered by tab, and
 * puts an ad in front of the withdrawal screen. Tab selection, onResume and scrolling near the
 * list's end all call fetchWalletDetails, which shares the offset, status and isScrolling fields
 * with them; a response for a status that is no longer selected is dropped. Withdrawal loads a
 * rewarded ad and opens RedeemActivity either after the reward is earned and the ad closes, or
 * after the Facebook redeem interstitial used as its fallback is dismissed. The bottom banner
 * falls back from AdMob to a Facebook native banner, and tab switches drive an interstitial cycle
 * through a static counter.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.adapter.WalletTransactionRecyclerAdapter;
import in.cytara.walkandearn.model.WalletDetails;
import in.cytara.walkandearn.model.WalletTransactions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {

    /**
     * Number of transactions asked for per request, and also the step added to offset when the
     * next page is loaded, so offsets run 0, 30, 60 and so on.
     */
    int pageLimit = 30;
    /**
     * Index of the first transaction to request; tab changes and onResume set it to 0 so that the
     * next successful response replaces the list instead of appending to it.
     */
    int offset = 0;
    /**
     * Set in onCreate; showMessageDialog shows its dialog only while this is non-null.
     */
    Activity hostActivity;
    /**
     * Set true when a touch drag starts and cleared when a page is requested, so one drag asks for
     * at most one extra page.
     */
    Boolean isScrolling = false;
    int page = 1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txWalletBalance)
    TextView txWalletBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.withdrawal_layout)
    FrameLayout withdrawal_layout;
    @BindView(R.id.txRedeem)
    TextView txRedeem;
    @BindView(R.id.redeemProgressBar)
    ProgressBar redeemProgressBar;
    @BindView(R.id.native_banner_ad_container)
    NativeAdLayout nativeAdLayout;

    // bind all views

    @BindView(R.id.tabLayout)
    TabLayout tabs;
    @BindView(R.id.txNoData)
    TextView txNoData;


    /**
     * Looked up inside the toolbar in onCreate rather than bound by ButterKnife; it carries the
     * screen title because the action bar's own title is hidden.
     */
    private TextView toolbarTitle;

    WalletTransactionRecyclerAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the rows the adapter displays; it is cleared and appended to in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<WalletTransactions> transactions = new ArrayList<>();
    /**
     * Server filter sent with every request: tab 0 maps to 2, tab 1 to 1 and tab 2 to 3. It starts
     * at 2 to match the first tab, and fetchWalletDetails chooses its empty-list text from this
     * value.
     */
    int status = 2;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Static, so the count of tab selections carries over to later instances of this activity;
     * countAndShowAd resets it to 0 every fifth selection.
     */
    private static int adCounter = 0;
    /**
     * Last balance from the server as an int; it goes to RedeemActivity as "AvailableAmount", next
     * to the displayed text sent as "Amount".
     */
    int walletBalance = 0;

    /**
     * Facebook interstitial kept apart from the tab-cycle one: it is shown only from the
     * withdrawal fallback, and it is rebuilt on each resume and after each dismissal.
     */
    private InterstitialAd redeemInterstitialAd;
    /**
     * Set by onUserEarnedReward and read when the rewarded ad closes; both paths that open
     * RedeemActivity reset it to false.
     */
    boolean rewardEarned = false;
    /**
     * Most recently requested native banner; onAdLoaded ignores any ad that is not this exact
     * instance.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeBannerView;
    private String logTag = "Rewarded ads";


    /**
     * Fills the native banner container from the loaded ad's metadata. unregisterView comes first
     * so the ad is detached from any view it was registered with before, then the layout is
     * inflated, added and registered again.
     */
    private void displayNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        if (getApplicationContext() == null) {
            return;
        }
        // Inflated with attachToRoot false so the parent's layout params apply, then attached
        // explicitly by the next line.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Add the Ad view into the ad container.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout,false);
        nativeAdLayout.addView(nativeBannerView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built for this ad and put at index 0 after the container is
        // cleared, so repeated calls leave a single copy.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its shape when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the icon is passed to
        // registerViewForInteraction on its own as the icon view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);

    }

    /**
     * Reuses the success dialog layout as an information dialog by swapping in the info icon and
     * hiding the coin count. Since setCancelable is false, only the OK button closes it.
     */
    private void showMessageDialog(String title, String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogLayout = inflater.inflate(R.layout.dialog_success, null, true);
        alertDialog.setView(dialogLayout);
        alertDialog.setCancelable(false);
        final Dialog dialog = alertDialog.create();
        if (hostActivity != null)
            dialog.show();
        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tvMessage = dialogLayout.findViewById(R.id.text_message);
        TextView tvTitle = dialogLayout.findViewById(R.id.text_title);
        Button btnOK = dialogLayout.findViewById(R.id.btn_ok);
        TextView tvCoinsCount = dialogLayout.findViewById(R.id.txCoinsCount);
        ImageView userProfile = dialogLayout.findViewById(R.id.userImageProfile);
        userProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));

        tvCoinsCount.setVisibility(View.GONE);
        tvMessage.setText(message);
        tvTitle.setText(title);


        //btnOK
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);
        // Binding has to follow setContentView and come before any use of toolbar, tabs,
        // recyclerView or the other bound fields below.
        ButterKnife.bind(this);
        hostActivity = this;

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // The title is turned off because toolbarTitle shows the screen name; the home/up arrow is
        // handled in onOptionsItemSelected and onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            // display home as up
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Both Facebook interstitials start loading now so they may be ready by the time a tab
        // cycle or a withdrawal fallback needs them.
        loadInterstitialAd();
        loadRedeemInterstitialAd();


        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(getString(R.string.wallet));


        // The list's first load comes from onResume, which runs after onCreate; this listener only
        // reloads when the user picks a tab.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("position selected", String.valueOf(tab.getPosition()));

                if (tab.getPosition() == 0) {
                    status = 2;
                } else if (tab.getPosition() == 1) {
                    status = 1;
                } else if (tab.getPosition() == 2) {
                    status = 3;
                } else {
                    // Any position other than 0, 1 or 2 leaves the status alone and neither
                    // fetches nor counts toward an ad.
                    return;
                }
                // Starting again from offset 0 makes the response for the new status clear the old
                // tab's rows.
                offset = 0;
                // A drag on the last tab does not ask for a page of this one.
                isScrolling = false;
                fetchWalletDetails();
                // Each tab selection counts once toward the interstitial cycle in countAndShowAd.
                countAndShowAd();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter is given the transactions list that fetchWalletDetails fills.
        adapter = new WalletTransactionRecyclerAdapter(this, transactions);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adView = findViewById(R.id.adView);

        // add ads
        final AdRequest adRequest = new AdRequest.Builder().build();
        // AdMob banner first: when it loads, the Facebook container is hidden; when it fails, the
        // banner is hidden and the Facebook native banner is requested instead.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
                // loadNativeBannerAd shows the native container only after its own ad loads, so
                // nothing appears if both networks fail.
                loadNativeBannerAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });


        // This interstitial is shown by the tab-switch cadence only.
        loadAdMobInterstitial();

    }

    /**
     * Only the three Facebook ad objects are released here before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (redeemInterstitialAd != null) {
            redeemInterstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Returns true for every item; the home item closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }


    /**
     * Runs on clicks of withdrawal_layout, wired in WalletActivity_ViewBinding. A spinner takes
     * the place of the redeem text, and a new RewardedAd is created and loaded on each click.
     */
    @OnClick(R.id.withdrawal_layout)
    void withdrawal() {
        redeemProgressBar.setVisibility(View.VISIBLE);
        txRedeem.setVisibility(View.GONE);


        RewardedAd rewardedAd = new RewardedAd(this, getString(R.string.rewards_ads_id));

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            // Once loaded, the ad is shown at once. The spinner is restored right after show is
            // called whether or not the ad is displayed.
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            if (!rewardEarned) {
                                // Closing without onUserEarnedReward having fired shows this
                                // dialog. Otherwise the flag is cleared and RedeemActivity opens
                                // with the balance text and number, e.g. text "₹120" gives Amount
                                // "₹120" and AvailableAmount 120.
                                showMessageDialog("Don't skip the ad!", "Please watch the complete ad to withdraw your amount. Try again after 1-2 minutes (ad load takes some time");
                            } else {
                                rewardEarned = false;
                                startActivity(new Intent(getApplicationContext(), RedeemActivity.class).putExtra("Amount", txWalletBalance.getText().toString().trim()).putExtra("AvailableAmount", walletBalance));
                            }
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // User earned reward.
                            rewardEarned = true;
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // Ad failed to display.
                            Log.e("errorcode", errorCode + " null ");
                            // If the ad cannot be shown, the redeem text comes back so the user
                            // can tap again.
                            redeemProgressBar.setVisibility(View.GONE);
                            txRedeem.setVisibility(View.VISIBLE);
                        }
                    };
                    rewardedAd.show(WalletActivity.this, adCallback);
                }
                redeemProgressBar.setVisibility(View.GONE);
                txRedeem.setVisibility(View.VISIBLE);
            }

            // If loading fails, the spinner is restored after 2000 ms. With a network connection
            // the redeem interstitial is shown if it is ready, otherwise an error dialog appears;
            // without a connection only the spinner reset happens.
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redeemProgressBar.setVisibility(View.GONE);
                        txRedeem.setVisibility(View.VISIBLE);
                    }
                }, 2000);
                if (AppUtils.isNetworkConnected(getApplicationContext())) {
                    // The Facebook redeem interstitial stands in for the rewarded ad; its
                    // dismissal is what opens RedeemActivity.
                    if (redeemInterstitialAd.isAdLoaded()) {
                        redeemInterstitialAd.show();
                    } else showMessageDialog("Try again!", "Some error occurred, Please try again.");
                }
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Asks the server for one page at the current offset and status. The params map is built from
     * the fields at call time, so the callback can compare the status it asked for with the one
     * now selected.
     */
    private void fetchWalletDetails() {
        progressBar.setVisibility(View.VISIBLE);

        // The access token stored in prefs is sent as the bearer token.
        ApiService api = ApiClient.getRetrofitPlain(true).create(ApiService.class);

        // Example: the first page of the second tab sends limit 30, offset 0, status 1.
        Map<String, Integer> params = new HashMap<>();
        params.put("limit", pageLimit);
        params.put("offset", offset);
        params.put("status", status);

        api.getWalletHistory("Bearer " + PrefsReader.getAccessToken(), params).enqueue(new Callback<WalletDetails>() {
            @Override
            public void onResponse(Call<WalletDetails> call, Response<WalletDetails> response) {
                // Example: a status-2 request returns after the user has moved to tab 1 (status
                // 1); 2 != 1, so the response is ignored and the spinner is left for the newer
                // request.
                if (params.get("status") != status) {
                    return; // an answer for a tab left since; its own request follows
                }
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    // On success the body is read without a null check; the balance is refreshed
                    // on every page, not only the first.
                    walletBalance = response.body().getWallet_balance();
                    txWalletBalance.setText("₹" + response.body().getWallet_balance());

                    // An empty first page clears the list and shows the message for the status. An
                    // empty later page goes to the else branch, keeping the rows already loaded
                    // and hiding the no-data text.
                    if (response.body().getWalletTransactions().size() == 0 && offset == 0) {
                        transactions.clear();
                        if (status == 1) {
                            txNoData.setText("No transaction in progress");
                        } if (status == 2) {
                            txNoData.setText("No transactions yet");
                        } if (status == 3) {
                            txNoData.setText("No failed transactions");
                        }

                        txNoData.setVisibility(View.VISIBLE);
                    } else {
                        if (offset == 0) {
                            transactions.clear();
                        }
                        txNoData.setVisibility(View.GONE);
                    }

                    // For offset 0 the list was just cleared, so this replaces the rows; for later
                    // pages it appends them.
                    transactions.addAll(response.body().getWalletTransactions());
                    adapter.notifyDataSetChanged();

                    // A scroll listener is added after each successful response. It requests the
                    // next page once a drag has started and the last visible position comes within
                    // five of the end, e.g. 30 items and last visible 26 > 25 moves offset from 0
                    // to 30.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);

                            // The AbsListView touch-scroll constant has the same value as
                            // RecyclerView's dragging state, so this matches a user-started drag.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                isScrolling = true;
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);


                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            totalItemCount = layoutManager.getItemCount();
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            if (isScrolling && (lastVisibleItem > (totalItemCount - 5))) {
                                isScrolling = false;
                                page++;
                                offset = offset + pageLimit;
                                fetchWalletDetails();
                            }
                        }
                    });

                } else {
                    // The server's "message" field is read from the JSON error body; any failure
                    // there (no body, not JSON, no such key) falls back to the HTTP status
                    // message.
                    String error_message;
                    try {
                        error_message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        error_message = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), error_message);
                }
            }

            @Override
            public void onFailure(Call<WalletDetails> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                String errorMessage;
                // The toast text depends on whether the device has a connection when the call
                // fails.
                if (!AppUtils.isNetworkConnected(getApplicationContext()))
                    errorMessage = "No Internet connection";
                else
                    errorMessage = "Some error occurred, Please try again later";

                AppUtils.showToast(getApplicationContext(), errorMessage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume, for example on return from RedeemActivity, reloads the first page of the
        // current tab and refreshes the balance.
        offset = 0;
        fetchWalletDetails();

        // A new redeem interstitial is built on each resume, replacing the one in the field.
        loadRedeemInterstitialAd();
    }

    /**
     * Written by the scroll listener in fetchWalletDetails; only lastVisibleItem and
     * totalItemCount take part in the next-page check.
     */
    int lastVisibleItem;
    int totalItemCount;
    int firstVisibleItem;

    /**
     * AdMob interstitial used only by countAndShowAd; after it closes, the same instance loads
     * another ad.
     */
    private void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adMobInterstitial.setAdUnitId(getString(R.string.interstitial_ad_id));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        adMobInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            // Closing it starts loading the next one.
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    /**
     * Builds a new Facebook interstitial into redeemInterstitialAd and starts loading it. Its
     * dismissal is what opens RedeemActivity on the fallback path.
     */
    private void loadRedeemInterstitialAd() {
        redeemInterstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_intertial_ads_id));
        redeemInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadRedeemInterstitialAd();
                // The next ad is requested before RedeemActivity opens, and the reward flag is
                // cleared just as on the rewarded path.
                rewardEarned = false;
                startActivity(new Intent(getApplicationContext(), RedeemActivity.class).putExtra("Amount", txWalletBalance.getText().toString().trim()).putExtra("AvailableAmount", walletBalance));


                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        redeemInterstitialAd.loadAd();
    }


    /**
     * Called only when the AdMob banner fails to load; the field is replaced by a new request each
     * time.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ads facebook", "Native ad finished downloading all assets.");
            }

            // On failure the native container is hidden, so neither banner takes space.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                nativeAdLayout.setVisibility(View.GONE);
                Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Ignores a load callback for any ad other than the current field value, so an older
            // request cannot fill the container.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                displayNativeBannerAd(nativeBannerAd);
                nativeAdLayout.setVisibility(View.VISIBLE);
                // The AdMob banner is hidden again so only one banner shows.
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

    /**
     * Facebook interstitial for the tab cycle. After each dismissal a new instance takes the field
     * and starts loading.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_intertial_ads_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadInterstitialAd();

                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Runs on each tab selection in a cycle of five. On the third it reloads whichever
     * interstitial is not ready. On the fifth it resets the counter and shows AdMob if loaded,
     * otherwise Facebook if loaded, otherwise nothing. Example: selections 1, 2, 3 (preload), 4, 5
     * (show, back to 0).
     */
    private void countAndShowAd() {
        adCounter += 1;
        if (adCounter == 3) {
            if (!adMobInterstitial.isLoaded()) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
            if (!interstitialAd.isAdLoaded()) {
                loadInterstitialAd();
            }
        }
        if (adCounter == 5) {
            // The counter is reset even when neither ad is ready, so a missed show waits for a
            // full new cycle.
            adCounter = 0;
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
