package in.cytara.walkandearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.StackBarChartView;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.fitness.data.Field;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.CalorieCalculator;
import app.util2.DailyRecordHelper;
import app.model.StepsDay;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import okhttp3.ResponseBody;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.backgroundSync.DataSyncWorker;
import in.cytara.walkandearn.model.FetchLastSyncData;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.cytara.walkandearn.model.TodaySteps;
import in.cytara.walkandearn.service.StepsService;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TodayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    //region UI Components
    @BindView(R.id.txTuesday)
    public TextView txTuesday;
    @BindView(R.id.txWednesday)
    public TextView txWednesday;
    @BindView(R.id.txThursday)
    public TextView txThursday;
    @BindView(R.id.txFriday)
    public TextView txFriday;
    @BindView(R.id.txMonday)
    public TextView txMonday;
    @BindView(R.id.txSunday)
    public TextView txSunday;
    @BindView(R.id.txSaturday)
    public TextView txSaturday;
    /**
     * Replaced by each loadNativeBannerAd call. Its listener ignores loads reported for any
     * earlier instance, and onDestroy destroys whichever one is current.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Holds the inflated native banner. It is hidden when the Google banner loads or the native ad
     * fails, and shown when the native ad loads.
     */
    public NativeAdLayout nativeAdContainer;
    /**
     * Set by inflateNativeBannerAd to the freshly inflated banner row that is added to
     * nativeAdContainer.
     */
    public LinearLayout nativeAdView;
    /**
     * One indicator image per slot. For indexes 1 to 7, selectDay makes exactly one of them
     * visible.
     */
    @BindView(R.id.imgMonday)
    public ImageView imgMonday;
    @BindView(R.id.imgTuesday)
    public ImageView imgTuesday;
    @BindView(R.id.imgWednesday)
    public ImageView imgWednesday;
    @BindView(R.id.imgThursday)
    public ImageView imgThursday;
    @BindView(R.id.imgFriday)
    public ImageView imgFriday;
    @BindView(R.id.imgSaturday)
    public ImageView imgSaturday;
    @BindView(R.id.imgSunday)
    public ImageView imgSunday;
    /**
     * Shows "Updated: " plus the stored sync text, or is GONE when that text is empty. It is
     * refreshed by the Realm change listener, the Google banner load and the 5-second reset after
     * each refresh.
     */
    @BindView(R.id.txLastUpdate)
    public TextView txLastUpdate;

    /**
     * Step total for the selected day, written by updateTotals.
     */
    @BindView(R.id.txStepsCount)

    public TextView txStepsCount;

    /**
     * Set by updateTotals to one hundredth of the selected day's total, truncated.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.txDistance)

    public TextView txDistance;

    @BindView(R.id.txCoinsCount)

    public TextView txCoinsCount;

    @BindView(R.id.txGoalCount)

    public TextView txGoalCount;

    @BindView(R.id.txCaloriesCount)

    public TextView txCaloriesCount;


    /**
     * Reset before every redraw, so the three bar sets that drawChart adds do not pile onto
     * earlier ones.
     */
    @BindView(R.id.stackBarChart)
    public StackBarChartView stackBarChart;

    /**
     * Reads "Updating..." with no icon while a refresh runs, and the pull-to-refresh string with a
     * down arrow after the 5-second reset.
     */
    @BindView(R.id.txPullToRefresh)
    public TextView txPullToRefresh;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Filled by updateProgressBars in slot order: sundayProgressBar holds the first of the seven
     * dates and saturdayProgressBar the last, which is today.
     */
    @BindView(R.id.sundayProgressBar)
    public ProgressBar sundayProgressBar;
    @BindView(R.id.mondayProgressBar)
    public ProgressBar mondayProgressBar;
    @BindView(R.id.tuesdayProgressBar)
    public ProgressBar tuesdayProgressBar;
    @BindView(R.id.wednesdayProgressBar)
    public ProgressBar wednesdayProgressBar;
    @BindView(R.id.thursdayProgressBar)
    public ProgressBar thursdayProgressBar;
    @BindView(R.id.fridayProgressBar)
    public ProgressBar fridayProgressBar;
    @BindView(R.id.saturdayProgressBar)
    public ProgressBar saturdayProgressBar;
    //endregion

    //region Data Fields
    public Realm realm;
    /**
     * Static, so the tap count survives fragment recreation and is shared by every instance. Day
     * taps raise it, and showInterstitialIfDue sets it back to 0 when it reaches 5.
     */
    public static int clickCount = 0;
    /**
     * AdMob interstitial created in setupInterstitial. showInterstitialIfDue prefers it over the
     * Facebook one when both are loaded.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Replaced by every loadInterstitialAd call, which destroys the previous instance first.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Live async query for today's StepsDay rows, kept in a field so its change listener stays
     * registered.
     */
    public RealmResults<StepsDay> stepResults;
    public RealmResults<StepsDay> chartResults;
    @BindView(R.id.imgStepAnimation)
    public ImageView imgStepAnimation;
    /**
     * Becomes visible in place of the chart when drawChart's show() call throws.
     */
    @BindView(R.id.txNoChartData)
    public TextView txNoChartData;
    /**
     * Maps the hour stored in each record to that record's total. drawChart clears and rebuilds it
     * on every call.
     */
    public HashMap<Integer, Integer> stepsByHour = new HashMap<>();

    /**
     * Implemented by the host activity. updateTitle sends it "Today", "Yesterday", "Tomorrow" or a
     * day label from AppUtils.getLast7Days().
     */
    public interface TitleListener {
        void onTitleChanged(String title);
    }

    /**
     * Set in onAttach and cleared in onDetach. updateTitle checks it for null, so title changes
     * after detach go nowhere.
     */
    public TitleListener titleListener;
    //endregion

    //region Lifecycle
    @Override
    public void onDestroy() {
        // Closes the fragment's Realm, which also backs stepResults and the queries in selectDay,
        // drawChart, updateProgressBars and postStepsToday; a closed Realm cannot be queried.
        if (realm != null) realm.close();
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The Facebook interstitial is destroyed with the view as well as in onDestroy; only
        // loadInterstitialAd creates a new one.
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Dropped so that title changes made after detach do not reach the old activity.
        titleListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same two step data types that onRefresh and refreshData check before subscribing.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, 1)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1)
                .build();
        // Without Fit permission for the last signed-in account, the consent flow is started with
        // request code 0 and nothing is subscribed here. With permission, subscribeSteps starts
        // recording and the read that follows it.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions)) {
            GoogleSignIn.requestPermissions(this, 0, GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions);
        } else {
            subscribeSteps();
        }

        // Runs on every resume, whatever the permission state; refreshData checks the permission
        // again before it subscribes.
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.frag_today, container, false);
        // Binds every @BindView field and @OnClick day handler; those fields are null before this
        // line.
        ButterKnife.bind(this, view);

        // Fragment-scoped Realm, closed in onDestroy.
        realm = Realm.getDefaultInstance();
        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        // Filters on the AppUtils.getTodayDate() string, the same date value storeSteps passes to
        // DailyRecordHelper.saveSteps.
        query.equalTo("date", AppUtils.getTodayDate());
        // findAllAsync returns at once. The listener below does the first draw when the results
        // arrive and draws again on every later change to today's rows.
        stepResults = query.findAllAsync();
        stepResults.addChangeListener(results -> {
            chartResults = stepResults;
            stackBarChart.reset();
            selectDay(7);
            if (!PrefsReader.getLastSyncText().equals("")) {

                txLastUpdate.setText("Updated: " + PrefsReader.getLastSyncText());
                txLastUpdate.setVisibility(View.VISIBLE);
            } else {
                txLastUpdate.setVisibility(View.GONE);
            }
        });

        // Slot 0 is the oldest of the seven days and slot 6 is today, matching selectDay(index)
        // with index equal to slot + 1; updateTitle calls index 7 "Today" and index 6 "Yesterday".
        String[] last7 = AppUtils.getLast7DayInitials();
        txSunday.setText(last7[0]);
        txMonday.setText(last7[1]);
        txTuesday.setText(last7[2]);

        txWednesday.setText(last7[3]);
        txThursday.setText(last7[4]);
        txFriday.setText(last7[5]);
        txSaturday.setText(last7[6]);

        // Axes are off here; drawChart later turns on X labels outside the chart and turns Y
        // labels off.
        stackBarChart.setXAxis(false);
        stackBarChart.setYAxis(false);
        stackBarChart.setPadding(10, 0, 10, 0);
        stackBarChart.setBarSpacing(20f);
        stackBarChart.setBarBackgroundColor(getResources().getColor(R.color.colorPrimary));


        // onRefresh runs on each pull gesture.
        swipeRefresh.setOnRefreshListener(this);

        // Home shows this screen once the user is in: step counting and the periodic upload start
        // here (a start that is already running is kept).
        ContextCompat.startForegroundService(getContext(), new Intent(getContext(), StepsService.class));
        // KEEP leaves an already enqueued "DataSyncWorker" schedule in place, so recreating the
        // fragment does not restart its one-hour period.
        WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork("DataSyncWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DataSyncWorker.class, 1, TimeUnit.HOURS).build());


        // Both banner slots are looked up before loadAdView runs, because its failure path fills
        // nativeAdContainer.
        nativeAdContainer = view.findViewById(R.id.native_banner_ad_container);
        adView = view.findViewById(R.id.adView);
        loadAdView();


        // showInterstitialIfDue uses both interstitial fields without a null check, so both must
        // be set up here before any day tap.
        setupInterstitial();
        loadInterstitialAd();

        return view;
    }
    //endregion

    //region Sync Methods
    public final ListenableWorker.Result syncAllDays(Context context, Realm realm) {
        // Starts as ListenableWorker.Result.retry(), and this method never changes it. Upload outcomes
        // are only written to preferences.
        ListenableWorker.Result result = ListenableWorker.Result.retry();

        String lastSyncDate = PrefsReader.getLastSyncDate();
        // The dates come from AppUtils.getDateRange(false, lastSyncDate), which is computed again
        // at each use inside the loop, and each date is matched against StepsDay.date.
        int dayCount = AppUtils.getDateRange(false, lastSyncDate).size();

        for (int i = 0; i < dayCount; i++) {
            RealmQuery<StepsDay> query = realm.where(StepsDay.class);
            query.equalTo("date", AppUtils.getDateRange(false, lastSyncDate).get(i));
            StepsDay day = query.findFirst();
            int recordSize;
            // Dates with no stored StepsDay are skipped, and the sync text is left unchanged for
            // them.
            if (day != null) {
                recordSize = day.getStepRecords().size();
            } else {
                continue;
            }

            long lastSync = PrefsReader.getLastSyncTime();
            int lastSyncHour = PrefsReader.getLastSyncHours();
            List<StepsHistory> stepsHistory = new ArrayList<>();

            // on the last synced date, records are only taken from the first one at or after lastSyncHour
            boolean foundRecord = false;
            // For example, on the last synced date with records for hours 7, 9 and 11 and
            // lastSyncHour 9, hour 7 is dropped and hours 9 and 11 are uploaded. Once one record
            // passes, every later record is kept even if its hour is lower. Records on other dates
            // are all sent.
            for (int j = 0; j < recordSize; j++) {

                boolean include;
                if (AppUtils.getDateRange(false, lastSyncDate).get(i).equals(lastSyncDate)) {
                    if (!foundRecord) {
                        // The value from getActiveSteps() is compared with an hour here, as it is
                        // in storeSteps and drawChart, so it holds the record's hour of day.
                        if (day.getStepRecords().get(j).getActiveSteps() >= lastSyncHour ) {
                            include = true;
                            foundRecord = true;
                        } else {
                            include = false;
                        }
                    } else {
                        include = true;
                    }
                } else {
                    include = true;
                }
                if (include) {
                    // Fields go to StepsHistory in the order steps, getActiveSteps(), total steps
                    // and timestamp, the same order syncDay uses.
                    stepsHistory.add(new StepsHistory(day.getStepRecords().get(j).getSteps(),
                            day.getStepRecords().get(j).getActiveSteps(),
                            day.getStepRecords().get(j).getTotalSteps(),
                            day.getStepRecords().get(j).getTimestamp()));
                }
            }


            // There is one upload per date. Each upload is enqueued, so the uploads finish in any
            // order, and each one sets the sync text when it succeeds.
            if (stepsHistory.size() != 0) {
                uploadSteps(context, new StepsCounter(AppUtils.getDateRange(false, lastSyncDate).get(i), stepsHistory));
            } else {
                // With nothing to send for this date, the sync text is still set to the current
                // time, in the same "dd MMM, yyyy hh:mm a" form that the upload callback writes.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                Date today = new Date();
                PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
            }
        }
        return result;
    }

    /**
     * Uploads every record of the i-th day in stepResults with no hour filter. runSync calls it
     * only when no earlier sync point is stored, and i must be a valid index into stepResults.
     */
    public final ListenableWorker.Result syncDay(Context context, Realm realm, RealmResults<StepsDay> stepResults, int i) {
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        String date = stepResults.get(i).getDate();

        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        query.equalTo("date", date);
        StepsDay day = query.findFirst();
        int recordSize = day.getStepRecords().size();

        List<StepsHistory> stepsHistory = new ArrayList<>();
        for (int j = 0; j < recordSize; j++) {
            stepsHistory.add(new StepsHistory(day.getStepRecords().get(j).getSteps(),
                    day.getStepRecords().get(j).getActiveSteps(),
                    day.getStepRecords().get(j).getTotalSteps(),
                    day.getStepRecords().get(j).getTimestamp()));
        }

        // An empty day still sets the sync text to the current time.
        if (stepsHistory.size() != 0) {
            uploadSteps(context, new StepsCounter(date, stepsHistory));
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
            Date today = new Date();
            PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
        }
        return result;
    }

    /**
     * Applies one visibility constant to each indicator image. selectDay passes View.VISIBLE for
     * one slot and View.INVISIBLE for the others, so hidden images keep their space.
     */
    public final void setDayVisibilities(int monday, int tuesday, int wednesday, int thursday, int friday, int saturday, int sunday) {
        imgMonday.setVisibility(monday);
        imgTuesday.setVisibility(tuesday);
        imgWednesday.setVisibility(wednesday);
        imgThursday.setVisibility(thursday);
        imgFriday.setVisibility(friday);
        imgSaturday.setVisibility(saturday);
        imgSunday.setVisibility(sunday);
    }

    /**
     * Fails fast with a ClassCastException that names the context when the host does not implement
     * TitleListener, so titleListener is non-null from attach to detach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            titleListener = (TitleListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Listener");
        }
    }
    //endregion

    //region API Upload
    public final void uploadSteps(Context context, StepsCounter steps) {
        // A Retrofit service is built for each call. The request sends the stored access token as
        // a Bearer header and the StepsCounter as its body.
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.addSteps("Bearer " + PrefsReader.getAccessToken(), steps);
        // enqueue returns at once and the callbacks run later, so callers such as syncAllDays
        // carry on before any upload has finished.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response writes LAST_SYNC_TEXT; error responses and network
                // failures leave it as it was.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String error = jsonObject.getString("message");
                    } catch (Exception ignored) {
                        response.message();
                    }
                } else {
                    // Uses the same format that syncAllDays and syncDay write; txLastUpdate shows
                    // this text after "Updated: ".
                    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                    Date today = new Date();
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    //endregion

    //region Native Banner Ad
    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was registered with before, so it can be registered
        // with the new layout below.
        nativeBannerAd.unregisterView();

        // The ad can finish loading after the fragment has detached; with no context, nothing is
        // inflated.
        if (getContext() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added by hand, so the new row becomes a child
        // of nativeAdContainer.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes in at index 0 after the container is cleared, so it ends up as
        // the container's only child.
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action take clicks; the icon view is passed to the
        // registration on its own.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //endregion

    //region Data Updates & Charts
    public void updateTotals(RealmResults<StepsDay> stepResults, String date) {
        // Sums getTotalSteps() over every record of every row in stepResults, then derives each
        // displayed value from that one total.
        int step = 0;

        int recordSize = stepResults.size();
        for (int j = 0; j < recordSize; j++) {
            int size = stepResults.get(j).getStepRecords().size();
            for (int i = 0; i < size; i++) {
                step = step + stepResults.get(j).getStepRecords().get(i).getTotalSteps();
            }
        }


        txStepsCount.setText(String.valueOf(step));
        txDistance.setText(AppUtils.formatDistanceKm(step));
        // Progress is one hundredth of the total, truncated: 4,350 steps gives 43.
        progressBar.setProgress((int) (step * 0.01));
        txCoinsCount.setText("" + AppUtils.toCoins(step));
        // If the calorie calculation throws, the previous calories text stays in place.
        try {
            txCaloriesCount.setText(CalorieCalculator.calculateCalories(getContext(), step));
        } catch (Exception ignored) {
        }


        // Draws the chart for the same date; selectDay has already reset the chart before calling
        // this method.
        drawChart(date);


    }

    public final ListenableWorker.Result fetchLastSync(Context context) {
        final ListenableWorker.Result[] result = new ListenableWorker.Result[1];

        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        final Call<FetchLastSyncData> call = apiService.getSyncData("Bearer " + PrefsReader.getAccessToken());
        call.enqueue(new Callback<FetchLastSyncData>() {
            @Override
            public void onResponse(Call<FetchLastSyncData> call, Response<FetchLastSyncData> response) {
                // A success stores the timestamp, the reordered date and the hours as the new sync
                // point, and runSync then uploads from that point.
                if (response.isSuccessful()) {

                    // the server sends the date as yyyy-MM-dd, stored as dd-MM-yyyy
                    String syncDate = response.body().getLast_list().getSync_date();
                    String date = syncDate.split("-")[2] + "-" + syncDate.split("-")[1] + "-" + syncDate.split("-")[0];

                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, response.body().getLast_list().getTimestamp());
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, date);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_HOURS, response.body().getLast_list().getHours());

                    result[0] = runSync(context);

                } else if (response.code() == 403) {
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, 0L);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, "");

                    result[0] = runSync(context);
                }

                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String error = jsonObject.getString("message");
                    } catch (Exception ignored) {
                        response.message();
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchLastSyncData> call, Throwable t) {
                // A network failure only sets result[0]; no sync runs and no preference changes.
                result[0] = ListenableWorker.Result.retry();

            }
        });

        return result[0];
    }

    public void drawChart(String date) {
        // One label per bar, 24 in all; only every third hour has text and the rest are empty
        // strings.
        String[] axis = {"12AM", "", "", "3AM", "", "", "6AM", "", "", "9AM",
                "", "", "12PM", "", "", "3PM", "", "", "6PM", "", "", "9PM", "", ""};

        // values[1] and values[2] are all zeros and become the two upper stacks. Every row must
        // have 24 entries, one for each axis label.
        float[][] values = {{30, 40, 25, 25, 40, 25, 25, 30, 30, 25, 40, 25, 30, 30, 25, 25, 25, 25, 25, 30, 40, 25, 25, 40},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};


        // Indexed by hour of day, 0 to 23; hours with no record stay 0.
        float[] hourlySteps = new float[24];

        // steps per hour of the day
        stepsByHour.clear();
        // Uses the fragment's Realm, so it only works between onCreateView and onDestroy.
        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        query.equalTo("date", date);
        StepsDay day = query.findFirst();
        if (day != null) {

            int size = day.getStepRecords().size();

            // Only the first 24 records are read. Each one maps its hour to its total, and a later
            // record with the same hour overwrites an earlier one. For example, records (8, 1200)
            // and (9, 300) give hourlySteps[8] = 1200 and hourlySteps[9] = 300.
            for (int i = 0; i < 24; i++) {
                if (i < size) {
                    int hourOfDay = day.getStepRecords().get(i).getActiveSteps();
                    stepsByHour.put(hourOfDay, day.getStepRecords().get(i).getTotalSteps());
                }
            }

            // Map keys outside 0 to 23 are never read by this loop.
            for (int i = 0; i < 24; i++) {
                if (stepsByHour.containsKey(i))
                    hourlySteps[i] = stepsByHour.get(i);
                else {
                    hourlySteps[i] = 0;
                }
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hourlySteps[i] = 0;
            }
        }


        // The first set carries the real hourly totals, and each of its bars gets its own colour.
        BarSet barSet = new BarSet();
        Bar bar;
        for (int i = 0; i < 24; i++) {

            bar = new Bar(axis[i], hourlySteps[i]);
            bar.setColor(Color.parseColor("#ffa000"));
            barSet.addBar(bar);

        }
        stackBarChart.addData(barSet);

        // Two all-zero sets with the same labels are stacked on top of it; they add no height.
        BarSet barSet2 = new BarSet(axis, values[1]);
        barSet2.setColor(Color.parseColor("#ffcc6a"));
        stackBarChart.addData(barSet2);

        BarSet barSet3 = new BarSet(axis, values[2]);
        barSet3.setColor(Color.parseColor("#ff7a57"));
        stackBarChart.addData(barSet3);


        // If show() throws, the no-data text takes the chart's place; otherwise the chart is shown
        // and the text hidden.
        boolean ok = true;
        try {
            stackBarChart.setXLabels(AxisRenderer.LabelPosition.OUTSIDE)
                    .setYLabels(AxisRenderer.LabelPosition.NONE).show();
        } catch (Exception e) {
            ok = false;
        }

        if (ok) {
            txNoChartData.setVisibility(View.GONE);
            stackBarChart.setVisibility(View.VISIBLE);
        } else {
            txNoChartData.setVisibility(View.VISIBLE);
            stackBarChart.setVisibility(View.GONE);
        }

    }
    //endregion

    //region Sync Runner
    public final ListenableWorker.Result runSync(Context context) {
        // A separate Realm for the uploads, closed on both return paths after every upload has
        // been enqueued.
        Realm realm = Realm.getDefaultInstance();

        // When there has never been a sync and getLastSyncDate() is empty, every stored day is uploaded
        // in full through syncDay. Otherwise the range-based, hour-filtered path in syncAllDays is
        // used. Only the last day's result is returned.
        if (PrefsReader.getLastSyncTime() == 0 && PrefsReader.getLastSyncDate().equals("")) {
            ListenableWorker.Result result = ListenableWorker.Result.retry();

            // findAll over the whole table, so stored days are uploaded in the order the query
            // returns them.
            RealmResults<StepsDay> stepResults = realm.where(StepsDay.class).findAll();

            if (stepResults != null) {
                int count = stepResults.size();
                for (int i = 0; i < count; i++) {

                    // With zero stored days, the initial retry() is what gets returned.
                    result = syncDay(context, realm, stepResults, i);
                }
            }
            realm.close();
            return result;
        }

        ListenableWorker.Result allDays = syncAllDays(context, realm);
        realm.close();
        return allDays;

    }
    //endregion

    //region Swipe Refresh Handling
    @Override
    public void onRefresh() {
        // Starts the server round trip first; the upload it leads to runs later, inside that
        // call's callback.
        fetchLastSync(this.getActivity());
        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Subscribing, and the Fit read that follows it, happens only when the last signed-in
        // account already has both step permissions; no consent flow starts from here.
        FitnessOptions fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, 1).addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1).build();
        if (getActivity() != null && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(Objects.requireNonNull(getActivity())), fitnessOptions)) {
            subscribeSteps();
        }
        // The Handler is created on the main thread, so the reset below runs there 5,000 ms later
        // whether or not the sync has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the spinner and shows the sync text stored at that moment.
                swipeRefresh.setRefreshing(false);
                if (!PrefsReader.getLastSyncText().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getLastSyncText());
                    txLastUpdate.setVisibility(View.VISIBLE);
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                // getText needs an attached fragment, hence the activity check before restoring
                // the pull label.
                if (getActivity() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(getText(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);
                }
            }
        }, 5000);

    }

    /**
     * Same flow as onRefresh, also run when the fragment reaches onResume(). The delayed reset here
     * checks getContext() instead of getActivity().
     */
    public final void refreshData() {
        fetchLastSync(this.getActivity());
        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        FitnessOptions fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, 1).addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1).build();
        if (getActivity() != null && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(Objects.requireNonNull(getActivity())), fitnessOptions)) {
            subscribeSteps();
        }
        // Uses the same 5-second reset as onRefresh; when this runs from onResume,
        // setRefreshing(false) stops a spinner that was never started.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
                if (!PrefsReader.getLastSyncText().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getLastSyncText());
                    txLastUpdate.setVisibility(View.VISIBLE);
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                if (getContext() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(getText(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);
                }
            }
        }, 5000);

    }
    //endregion

    //region Steps Handling
    /** Counts the Fit totals sent; only the answer to the newest one is stored. */
    public int todayStepsRequests = 0;

    /**
     * Writes the Fit total to TODAY_STEP_COUNT, then asks the server for today's total. If this is
     * still the newest request, it stores the Fit total minus the server steps that are not
     * already stored on this phone.
     */
    public final void postStepsToday(int steps) {
        PreferenceHelper.put(PrefKeys.TODAY_STEP_COUNT, steps);
        // The pre-increment gives each call its own number. A response whose number is no longer
        // the latest is dropped, so an older answer cannot overwrite a newer one.
        final int request = ++todayStepsRequests;

        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Call<TodaySteps> call = apiService.getTodaySteps("Bearer " + PrefsReader.getAccessToken());
        call.enqueue(new Callback<TodaySteps>() {
            @Override
            public void onResponse(Call<TodaySteps> call, Response<TodaySteps> response) {
                // Failed responses and network errors store nothing.
                if (response.isSuccessful() && request == todayStepsRequests) {

                    int remainingSteps = steps;
                    // A null server total leaves remainingSteps equal to the Fit total.
                    if (response.body().getToday_total_steps() != null) {
                        int todaySteps = Integer.parseInt(response.body().getToday_total_steps());
                        // Only the server's steps that this phone has not stored are taken off.
                        int localSteps = 0;
                        // Reads the fragment's Realm inside the response callback, which Retrofit
                        // delivers on the main thread on Android.
                        StepsDay day = realm.where(StepsDay.class).equalTo("date", AppUtils.getTodayDate()).findFirst();
                        for (int i = 0; day != null && i < day.getStepRecords().size(); i++) {
                            localSteps = localSteps + day.getStepRecords().get(i).getTotalSteps();
                        }
                        // For example, with Fit at 6,000, the server at 4,500 and local records at
                        // 3,000, this gives 6,000 - 1,500 = 4,500. If the server total is below
                        // the local one, max(0, ...) keeps the full 6,000.
                        remainingSteps = steps - Math.max(0, todaySteps - localSteps);


                    }

                    // storeSteps then turns this day count into a value for the current hour.
                    storeSteps(remainingSteps);
                }
            }

            @Override
            public void onFailure(Call<TodaySteps> call, Throwable t) {

            }
        });
    }

    /**
     * Index 1 to 7 picks one of the seven slots, with 7 as today. It shows that slot's indicator,
     * then redraws the totals, chart, weekly bars and title for the slot's date. Any other index
     * changes no indicator.
     */
    public final void selectDay(int index) {
        // Zero is View.VISIBLE's value, but every case below sets all seven before using them.
        int monday = 0, tuesday = 0, wednesday = 0, thursday = 0, friday = 0, saturday = 0, sunday = 0;
        switch (index) {
            case 1:
                monday = View.INVISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.INVISIBLE;
                friday = View.INVISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.VISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                break;

            case 2:
                monday = View.VISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.INVISIBLE;
                friday = View.INVISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                break;

            case 3:
                monday = View.INVISIBLE;
                tuesday = View.VISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.INVISIBLE;
                friday = View.INVISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                break;


            case 4:
                monday = View.INVISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.VISIBLE;
                thursday = View.INVISIBLE;
                friday = View.INVISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);

                break;

            case 5:
                monday = View.INVISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.VISIBLE;
                friday = View.INVISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);

                break;

            case 6:
                monday = View.INVISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.INVISIBLE;
                friday = View.VISIBLE;
                saturday = View.INVISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);

                break;

            case 7:
                monday = View.INVISIBLE;
                tuesday = View.INVISIBLE;
                wednesday = View.INVISIBLE;
                thursday = View.INVISIBLE;
                friday = View.INVISIBLE;
                saturday = View.VISIBLE;
                sunday = View.INVISIBLE;
                setDayVisibilities(monday, tuesday, wednesday, thursday, friday, saturday, sunday);

                break;
        }

        // Position index - 1 of AppUtils.getLast7DatesDashed() is the slot's date, in the same
        // oldest-to-newest order as the labels.
        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        query.equalTo("date", AppUtils.getLast7DatesDashed().get(index - 1));
        RealmResults<StepsDay> stepResults = query.findAll();

        // Reset before updateTotals draws, so the chart holds only this date's three bar sets.
        stackBarChart.reset();

        String date = AppUtils.getLast7DatesDashed().get(index - 1);
        updateTotals(stepResults, date);
        updateProgressBars();
        updateTitle(index);
    }

    /**
     * Slot 6, the day before today. Each day handler selects its slot, counts the tap and may then
     * show an interstitial.
     */
    @OnClick(R.id.txFriday)
    public void friday() {
        selectDay(6);
        clickCount++;
        showInterstitialIfDue();
    }

    /**
     * Index 7 gives "Today", 6 gives "Yesterday" and 8 gives "Tomorrow", while 2 to 5 take their
     * label from AppUtils.getLast7Days() at index - 1. Index 1 or below gives "Today" only when it
     * equals AppUtils.getDayOfWeek() and the slot label otherwise. Nothing happens without a
     * listener.
     */
    public final void updateTitle(int index) {
        if (titleListener != null) {
            if (index > 1) {
                if (index == 7) {
                    titleListener.onTitleChanged("Today");
                } else {
                    if (index == 6) {
                        titleListener.onTitleChanged("Yesterday");
                    } else if (index == 8) {
                        titleListener.onTitleChanged("Tomorrow");
                    } else {
                        titleListener.onTitleChanged(AppUtils.getLast7Days().get(index - 1));
                    }
                }
            } else {
                if (index == AppUtils.getDayOfWeek()) {
                    titleListener.onTitleChanged("Today");
                } else {
                    titleListener.onTitleChanged(AppUtils.getLast7Days().get(index - 1));
                }
            }
        }
    }


    /**
     * Turns a cumulative day count into the step value for the current hour by subtracting what is
     * already stored for today. Writes happen only while PrefsReader.isLoggedIn() is true. Any
     * exception, including a failed hour parse, skips the write without notice.
     */
    public final void storeSteps(int stepCount) {
        // Cleared at the start of each store. readFitSteps writes TODAY_STEP_COUNT and
        // LAST_STEP_DATE on its own only while this flag is true.
        PreferenceHelper.put(PrefKeys.STEPS_SYNCED_FLAG, false);
        // A separate Realm instance, closed at the end whichever branch runs.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        query.equalTo("date", AppUtils.getTodayDate());
        StepsDay stepsDay = query.findFirst();
        // When today already has records, the count is made relative to them; when it has none,
        // the whole count is saved for the current hour.
        if (stepsDay != null && stepsDay.getStepRecords().size() > 0) {

            int recordSize = stepsDay.getStepRecords().size();
            // The last record's getActiveSteps() value is its hour, which is compared with the
            // current hour below.
            int lastHour = stepsDay.getStepRecords().get(recordSize - 1).getActiveSteps();


            boolean sameHour = false;
            int storedTotal = 0;
            int lastRecordValue = 0;

            // storedTotal ends as the sum of every stored record for today, whichever branch
            // runs.
            for (int i = 0; i < recordSize; i++) {
                // sameHour and lastRecordValue are left as the final pass sets them, and the final
                // pass reads the last record. sameHour is true only when that record's hour equals
                // the current hour, and lastRecordValue is then that record's total; otherwise it
                // stays 0.
                if (stepsDay.getStepRecords().get(i).getActiveSteps() == lastHour
                        && Integer.parseInt(AppUtils.getCurrentHour()) == lastHour) {

                    int allStepCount = 0;
                    for (int j = 0; j < recordSize; j++) {
                        allStepCount = allStepCount + stepsDay.getStepRecords().get(j).getTotalSteps();
                    }
                    storedTotal = allStepCount;

                    lastRecordValue = stepsDay.getStepRecords().get(i).getTotalSteps();

                    sameHour = true;


                } else {
                    int allStepCount = 0;
                    for (int j = 0; j < recordSize; j++) {
                        allStepCount = allStepCount + stepsDay.getStepRecords().get(j).getTotalSteps();
                    }

                    storedTotal = allStepCount;

                    sameHour = false;


                }
            }

            try {
                if (PrefsReader.isLoggedIn()) {
                    // For example, with records of 1,000 for hour 8 and 500 for hour 9, current
                    // hour 9 and stepCount 1,800: storedTotal is 1,500 and lastRecordValue is 500,
                    // so 1,800 - 1,500 + 500 = 800 is saved for hour 9.
                    if (sameHour) {
                        // Both login-date branches here, and both in the new-hour case below, pass
                        // the same values.
                        if (PrefsReader.getLoginDate().equals(AppUtils.getTodayDate())) {
                            // With a lone record, storedTotal equals lastRecordValue, so passing
                            // the full stepCount gives the same value as the formula in the other
                            // branch.
                            if (recordSize <= 1) {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - storedTotal + lastRecordValue,
                                        AppUtils.getCurrentTimestamp());
                            }

                        } else {
                            if (recordSize <= 1) {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - storedTotal + lastRecordValue,
                                        AppUtils.getCurrentTimestamp());
                            }

                        }


                    } else {
                        // In a new hour, the saved value is how far the count has grown past all
                        // stored records: in the example above, with current hour 10, 1,800 -
                        // 1,500 = 300 is saved for hour 10.
                        if (PrefsReader.getLoginDate().equals(AppUtils.getTodayDate())) {
                            DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - storedTotal,
                                    AppUtils.getCurrentTimestamp());
                        } else {
                            DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - storedTotal,
                                    AppUtils.getCurrentTimestamp());
                        }
                    }

                }
            } catch (Exception ignored) {
            }


        } else {
            try {
                // First record of the day: the whole count goes to the current hour, and
                // STEPS_SAVED records whether the Realm now holds any data.
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                            AppUtils.getCurrentTimestamp());

                    PreferenceHelper.put(PrefKeys.STEPS_SAVED, !realm.isEmpty());
                }
            } catch (Exception ignored) {
            }
        }
        realm.close();
    }

    @OnClick(R.id.txMonday)
    public void monday() {
        // Slot 2.
        selectDay(2);
        clickCount++;
        showInterstitialIfDue();
    }
    //endregion

    //region Ads Setup
    public final void loadAdView() {
        // Stays hidden until onAdLoaded makes it visible.
        adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Google banner listener. If loading fails, the banner stays hidden and the Facebook
        // native banner is requested instead. On onAdLoaded(), the chart is reset and today is reselected,
        // then the banner is shown and the native container hidden.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("googleads", "" + i);
                adView.setVisibility(View.GONE);
                // Falls back to the native banner, whose own listener shows or hides
                // nativeAdContainer.
                loadNativeBannerAd();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                // Applies the onCreateView chart styling again and redraws today, so a banner load
                // also refreshes the totals and the last update label.
                stackBarChart.setXAxis(false);
                stackBarChart.setYAxis(false);
                stackBarChart.setPadding(10, 0, 10, 0);
                stackBarChart.setBarSpacing(20f);
                stackBarChart.setBarBackgroundColor(TodayFragment.this.getResources().getColor(R.color.colorPrimary));

                stackBarChart.setVisibility(View.VISIBLE);
                chartResults = stepResults;
                stackBarChart.reset();
                selectDay(7);
                if (!PrefsReader.getLastSyncText().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getLastSyncText());
                    txLastUpdate.setVisibility(View.VISIBLE);
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                adView.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.GONE);
            }


        });
    }

    /**
     * AdMob interstitial. The listener's onAdClosed() callback requests a new ad, so one is ready for the
     * next trigger.
     */
    public final void setupInterstitial() {
        // Created with the activity as context; getActivity() is non-null here because this runs
        // from onCreateView.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("nfjshf", "" + i);

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }
    //endregion

    //region Permissions & Google Fit
    public final void readFitSteps() {
        // Reads today's step total from the Fit history client for the last signed-in account;
        // requireNonNull throws when no account is signed in.
        if (getActivity() != null) {

            Task<DataSet> response = Fitness.getHistoryClient(getActivity(),
                    Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(getActivity()))).readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);
            response.addOnSuccessListener(new OnSuccessListener<DataSet>() {
                        @Override
                        public void onSuccess(DataSet dataSet) {
                            // An empty data set counts as 0; otherwise the steps field of the
                            // first data point is the total.
                            long total = dataSet.isEmpty()
                                    ? 0
                                    : dataSet.getDataPoints()
                                    .get(0)
                                    .getValue(Field.FIELD_STEPS)
                                    .asInt();

                            // While STEPS_SYNCED_FLAG is true (storeSteps clears it), the Fit
                            // total is copied to TODAY_STEP_COUNT and the current hour to
                            // LAST_STEP_DATE before anything else happens.
                            if (PreferenceHelper.get(PrefKeys.STEPS_SYNCED_FLAG, false)) {
                                PreferenceHelper.put(PrefKeys.TODAY_STEP_COUNT, (int) total);
                                PreferenceHelper.put(PrefKeys.LAST_STEP_DATE, AppUtils.getCurrentHour());
                            }


                            // Until the steps are synced, the count goes through postStepsToday
                            // instead of being saved directly here.
                            if (!PrefsReader.isStepsSynced()) {
                                postStepsToday((int) total);
                                return;
                            }

                            boolean ok = true;

                            // When getLoginDate() equals today's date and the total reaches
                            // getTodayStepCount(), that count is subtracted first. For example, 8,000
                            // with a stored count of 5,000 saves 3,000. Otherwise, a total of 0 or less is
                            // not saved.
                            if (PrefsReader.getLoginDate().equals(AppUtils.getTodayDate())
                                    && ((int) total) - PrefsReader.getTodayStepCount() >= 0) {
                                total = ((int) total) - PrefsReader.getTodayStepCount();
                            } else if ((int) total <= 0) {
                                ok = false;
                            }

                            if (!ok) {
                                return;
                            }

                            // storeSteps receives the total, reduced when the rule above applies,
                            // and makes it relative to today's stored records.
                            storeSteps((int) total);


                        }
                    }
            );
            response.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception error) {

                }
            });
        }
    }

    public final void subscribeSteps() {
        if (getActivity() != null) {
            // SUBSCRIBED is written before the subscription result arrives, and a failure does not
            // clear it.
            PreferenceHelper.put(PrefKeys.SUBSCRIBED, true);
            Fitness.getRecordingClient(getActivity(),
                    Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(getActivity())))
                    .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Each successful subscribe is followed by one Fit read, so every
                            // refresh that has permission also reads and stores steps.
                            if (task.isSuccessful()) {
                                readFitSteps();


                            } else {
                                Log.w("TodayFragment", "There was a problem subscribing.", task.getException());
                            }
                        }
                    });
        }
    }
    //endregion

    //region Interstitial & Ad Trigger
    @OnClick(R.id.txSaturday)
    public void saturday() {
        // Slot 7, today.
        selectDay(7);
        clickCount++;
        showInterstitialIfDue();
    }

    @OnClick(R.id.txSunday)
    public void sunday() {
        // Slot 1, the oldest of the seven days.
        selectDay(1);
        clickCount++;
        showInterstitialIfDue();
    }

    /**
     * Sums each of the seven dates' records separately, oldest first, and sets each slot's bar to
     * one hundredth of its total: 10,000 steps gives 100 and 250 gives 2.
     */
    public final void updateProgressBars() {
        List<Integer> dailySteps = new ArrayList<>();


        for (int j = 0; j < 7; j++) {
            // Runs one query per date from AppUtils.getLast7DatesDashed() on the fragment's Realm.
            RealmQuery<StepsDay> weekQuery = realm.where(StepsDay.class);
            weekQuery.equalTo("date", AppUtils.getLast7DatesDashed().get(j));

            RealmResults<StepsDay> weekResults = weekQuery.findAll();
            int weekSize = weekResults.size();
            int step = 0;
            for (int k = 0; k < weekSize; k++) {
                int size = weekResults.get(k).getStepRecords().size();
                for (int i = 0; i < size; i++) {
                    step = step + weekResults.get(k).getStepRecords().get(i).getTotalSteps();
                }
            }
            dailySteps.add(step);
        }

        sundayProgressBar.setProgress((int) (dailySteps.get(0) * 0.01));
        mondayProgressBar.setProgress((int) (dailySteps.get(1) * 0.01));
        tuesdayProgressBar.setProgress((int) (dailySteps.get(2) * 0.01));
        wednesdayProgressBar.setProgress((int) (dailySteps.get(3) * 0.01));
        thursdayProgressBar.setProgress((int) (dailySteps.get(4) * 0.01));
        fridayProgressBar.setProgress((int) (dailySteps.get(5) * 0.01));
        saturdayProgressBar.setProgress((int) (dailySteps.get(6) * 0.01));


    }

    @OnClick(R.id.txThursday)
    public void thursday() {
        // Slot 5.
        selectDay(5);
        clickCount++;
        showInterstitialIfDue();
    }

    @OnClick(R.id.txTuesday)
    public void tuesday() {
        // Slot 3.
        selectDay(3);
        clickCount++;
        showInterstitialIfDue();
    }
    //endregion

    //region Native Ad
    public final void loadNativeBannerAd() {
        // Replaces the field on each call; the identity check in onAdLoaded relies on this.
        nativeBannerAd = new NativeBannerAd(getContext(), getString(R.string.facebook_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("TodayFragment", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // On error the container is hidden, and the Google banner is also hidden because
                // its own failure is what led here.
                nativeAdContainer.setVisibility(View.GONE);
                Log.e("TodayFragment", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a load reported for any ad object other than the current field, such as
                // an instance replaced by a later call.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateNativeBannerAd(nativeBannerAd);

                // Native banner shown and Google banner hidden.
                nativeAdContainer.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }
    //endregion

    //region Interstitial Ad
    public final void loadInterstitialAd() {
        // Destroys the previous instance before replacing it, so each call leaves only the new
        // interstitial referenced.
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        facebookInterstitial = new InterstitialAd(getContext(), getString(R.string.facebook_intertial_ads_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("TodayFragment", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Dismissal at once builds and loads a fresh interstitial for the next trigger.
                loadInterstitialAd();

                Log.e("TodayFragment", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("TodayFragment", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        facebookInterstitial.setAdListener(interstitialAdListener);
        facebookInterstitial.loadAd();
    }

    /**
     * On tap 3, any interstitial that is not loaded is requested again. On tap 5 the count resets,
     * and the AdMob ad is shown if it is loaded, otherwise the Facebook one if loaded, otherwise
     * nothing. So each run of five taps shows at most one ad.
     */
    public final void showInterstitialIfDue() {
        if (clickCount == 3) {
            if (!interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if (!facebookInterstitial.isAdLoaded()) {
                loadInterstitialAd();
            }
        }

        if (clickCount == 5) {
            clickCount = 0;
            if (interstitialAd.isLoaded()) {

                interstitialAd.show();
            } else if (facebookInterstitial.isAdLoaded()) {

                facebookInterstitial.show();
            }
        }
    }
    //endregion

    @OnClick(R.id.txWednesday)
    public void wednesday() {

        // Slot 4.
        selectDay(4);
        clickCount++;
        showInterstitialIfDue();
    }

}
