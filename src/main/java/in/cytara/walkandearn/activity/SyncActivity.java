/*
 * Offers to download a backup of the user's step history, then sends the user to HomeActivity. The
 * download button hides the bottom layout, shows the top one and fetches all step data with the
 * stored access token. On success, past days are written to the local Realm store, the sync flags
 * are saved, and HomeActivity opens ten seconds later. Skipping only marks the sync as skipped,
 * while a confirmed cancel also empties the Realm store before leaving. Meanwhile onCreate
 * requests a Google banner, and if that fails a Facebook native banner is loaded into
 * nativeAdLayout; whichever ad loads hides the other container.
 */
package in.cytara.walkandearn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;
import app.util2.DailyRecordHelper;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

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

import io.realm.Realm;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.sync.UserStepDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SyncActivity extends AppCompatActivity {

    @BindView(R.id.imgCloud)
    public ImageView imgCloud;

    @BindView(R.id.txNote)
    public TextView txNote;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.btCancel)
    public ImageButton btCancel;

    @BindView(R.id.txDescription)
    public TextView txDescription;

    @BindView(R.id.btDownload)
    public Button btDownload;

    @BindView(R.id.btSkip)
    public Button btSkip;

    @BindView(R.id.top_relative_layout)
    public RelativeLayout top_relative_layout;

    @BindView(R.id.bottom_relative_layout)
    public RelativeLayout bottom_relative_layout;

    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout nativeAdLayout;
    /**
     * Found in onCreate and toggled by both ad listeners, so it is set before either ad callback
     * can run.
     */
    public AdView adView;
    /**
     * Holds the most recently requested Facebook ad; its onAdLoaded compares the loaded ad against
     * this field to drop ads from earlier requests.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Inflated for each loaded native ad and added to nativeAdLayout.
     */
    public LinearLayout adLayoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sync);
        ButterKnife.bind(this);

        // Starts with the top layout hidden and the bottom one shown; saveUserStepsData and its
        // failure paths switch between these two states.
        top_relative_layout.setVisibility(View.GONE);
        bottom_relative_layout.setVisibility(View.VISIBLE);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                // Banner failed, fall back to the Facebook native banner
                adView.setVisibility(View.GONE);
                loadNativeBannerAd();
            }
            @Override
            public void onAdLoaded() {
                // Showing the Google banner hides the Facebook container, the mirror of what the
                // native listener does when its ad loads.
                adView.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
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
        });
    }

    @OnClick(R.id.btDownload)
    public void saveUserStepsData() {
        // Switches to the top layout while the request runs; each non-success path switches back
        // so the user can try again.
        top_relative_layout.setVisibility(View.VISIBLE);
        bottom_relative_layout.setVisibility(View.GONE);
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        // The Authorization header is built from the value returned by PrefsReader.getAccessToken().
        apiService.getAllStepData("Bearer " + PrefsReader.getAccessToken()).enqueue(new Callback<UserStepDataResponse>() {
            @Override
            public void onResponse(Call<UserStepDataResponse> call, Response<UserStepDataResponse> response) {
                if (response.isSuccessful()) {
                    // Walks the day entries from last to first, so with three entries the indexes
                    // visited are 2, 1, 0; within each day the hour entries go in list order.
                    for (int i = response.body().getUserStepLists().size() - 1; i >= 0; i--) {
                        String date = response.body().getUserStepLists().get(i).getSync_date();
                        for (int j = 0; j < response.body().getUserStepLists().get(i).getStepHistories().size(); j++) {
                            progressBar.setIndeterminate(true);
                            // A Realm instance is opened and closed for each hour entry, so no
                            // instance stays open across iterations.
                            Realm realm = Realm.getDefaultInstance();
                            // Only days other than today are restored, and only while
                            // isLoggedIn() holds. Otherwise the loops run without saving
                            // anything.
                            if (PrefsReader.isLoggedIn() && !AppUtils.getTodayDate().equals(date)) {
                                // Each call passes the day's sync date together with one hour
                                // entry's hour, step count and timestamp.
                                DailyRecordHelper.saveSteps(realm,
                                        date,
                                        response.body().getUserStepLists().get(i).getStepHistories().get(j).getHour(),
                                        response.body().getUserStepLists().get(i).getStepHistories().get(j).getSteps(),
                                        response.body().getUserStepLists().get(i).getStepHistories().get(j).getTimestamp());
                            }
                            realm.close();
                        }
                    }
                    // These flags are written after the loops finish, including when the response
                    // lists no days at all.
                    PreferenceHelper.putBoolean(PrefKeys.SYNC_COMPLETED, true);
                    Realm realm = Realm.getDefaultInstance();
                    // NEEDS_SYNC becomes true when the local store holds any object after the
                    // restore.
                    PreferenceHelper.putBoolean(PrefKeys.NEEDS_SYNC, !realm.isEmpty());
                    realm.close();
                    // IS_SYNC_SKIPPED is set true on this success path too, as in skip() and
                    // goToHome().
                    PreferenceHelper.putBoolean(PrefKeys.IS_SYNC_SKIPPED, true);
                    PreferenceHelper.putString(PrefKeys.LAST_SYNC_DATE, AppUtils.getTodayDate());
                    // HomeActivity opens 10000 ms, i.e. ten seconds, after the flags are saved,
                    // and the top layout stays visible until then. Unlike skip(), this intent
                    // carries FLAG_ACTIVITY_NEW_TASK without FLAG_ACTIVITY_CLEAR_TASK.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }, 10000);
                }else {
                    String msg;
                    // Shows the error body's "message" field. Any exception, such as an unparsable
                    // body or a missing field, falls back to response.message().
                    try {
                        msg = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        msg = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), msg);
                    // back to the download and skip buttons
                    top_relative_layout.setVisibility(View.GONE);
                    bottom_relative_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<UserStepDataResponse> call, Throwable t) {
                // The message depends on whether a network connection exists when the failure
                // arrives, not on the Throwable.
                AppUtils.showToast(getApplicationContext(), !AppUtils.isNetworkConnected(getApplicationContext()) ? "No Internet connection" : "Some error occurred, Please try again later");
                top_relative_layout.setVisibility(View.GONE);
                bottom_relative_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.btSkip)
    public void skip() {
        // Records the skip and leaves without touching the local step store, unlike goToHome().
        PreferenceHelper.putBoolean(PrefKeys.IS_SYNC_SKIPPED, true);
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing task, so pressing back in
        // HomeActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the user to confirm cancelling the download. IS_SYNC_SKIPPED is set as soon as
     * the dialog opens, so answering NO leaves it set.
     */
    @OnClick(R.id.btCancel)
    public void confirmCancelDownload() {

        PreferenceHelper.putBoolean(PrefKeys.IS_SYNC_SKIPPED, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(SyncActivity.this);
        builder.setMessage("Are you sure you want to cancel the downloading the backup?");
        builder.setTitle("");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // YES dismisses the dialog and then runs goToHome(), which empties the store.
                dialog.cancel();
                goToHome();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NO only dismisses the dialog.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Runs after a confirmed cancel: deletes every object in the default Realm in one transaction,
     * closes the instance, and opens HomeActivity as a new task with the old one cleared.
     */
    public void goToHome() {
        PreferenceHelper.putBoolean(PrefKeys.IS_SYNC_SKIPPED, true);
        Realm stepStore = Realm.getDefaultInstance();
        // executeTransaction runs the block synchronously and commits it, so the store is already
        // empty when the intent starts.
        stepStore.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
                // NEEDS_SYNC is recomputed inside the callback, after realm.deleteAll(), rather than
                // before the call to executeTransaction.
                PreferenceHelper.putBoolean(PrefKeys.NEEDS_SYNC, !realm.isEmpty());
            }
        });
        stepStore.close();
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Called from the Google banner's failure callback. Each call creates a new NativeBannerAd and
     * replaces the field, so callbacks for an earlier ad fail the identity check in onAdLoaded.
     */
    public final void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.facebook_native_banner));
        // Set a listener to get notified on changes or when the user interact with the ad.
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
                // When the native ad fails, both containers end up hidden, because the Google
                // banner was hidden before this request was made.
                Log.e("ads facebook", "" + "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads other than the one currently requested
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeBannerAd(nativeBannerAd);
                nativeAdLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Fills nativeAdLayout with a freshly inflated native_banner_ad_layout for the given ad, then
     * registers that layout for interaction.
     */
    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Unregisters any views from an earlier registration before new ones are registered at the
        // end of this method.
        nativeBannerAd.unregisterView();
        if (getApplicationContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Add the Ad view into the ad container
        adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adLayoutView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayoutView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Removes any children the choices container already has, so the AdOptionsView at index 0
        // is its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayoutView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayoutView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayoutView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adLayoutView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayoutView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Without a call to action the button is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adLayoutView, nativeAdIconView, clickableViews);

    }
}
