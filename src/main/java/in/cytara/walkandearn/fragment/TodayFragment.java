package in.cytara.walkandearn.fragment;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ListenableWorker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import d.f.b.a.a.h_2;
import d.f.b.a.g.m.c_2;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.CalorieCalculator;
import app.util2.DailyRecordHelper;
import app.model.StepsDay;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import f.b.g0;
import f.b.v;
import f.b.x;

import h.d0;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.FetchLastSyncData;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.cytara.walkandearn.model.TodaySteps;

import io.realm.RealmQuery;

import j.r;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Today screen: shows step totals, a 24-hour bar chart and a seven-day strip, syncs stored step
 * records to the server, reads Google Fit steps and shows banner and interstitial ads. The host
 * activity must implement TitleListener.
 */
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
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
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
    @BindView(R.id.txLastUpdate)
    public TextView txLastUpdate;

    @BindView(R.id.txStepsCount)

    public TextView txStepsCount;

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


    @BindView(R.id.stackBarChart)
    public StackBarChartView stackBarChart;

    @BindView(R.id.txPullToRefresh)
    public TextView txPullToRefresh;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;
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
    public v realm;
    /**
     * Static, so the count is shared by every instance and survives recreating the fragment. Each
     * day tap adds one, and showInterstitialIfDue resets it at 5.
     */
    public static int clickCount = 0;
    public h_2 interstitialAd;
    public AdView adView;
    public InterstitialAd facebookInterstitial;
    public g0<StepsDay> stepResults;
    public g0<StepsDay> chartResults;
    @BindView(R.id.imgStepAnimation)
    public ImageView imgStepAnimation;
    @BindView(R.id.txNoChartData)
    public TextView txNoChartData;
    /**
     * Rebuilt on each drawChart call. Keys are the hour values read from step records and values
     * are that record's total steps.
     */
    public HashMap<Integer, Integer> stepsByHour = new HashMap<>();

    /**
     * Lets the host show the selected day's label ("Today", "Yesterday" or a day name).
     */
    public interface TitleListener {
        void onTitleChanged(String title);
    }

    public TitleListener titleListener;
    //endregion

    //region Lifecycle
    @Override
    public void S() {
        // Closes the Realm instance opened in onCreateView and releases both Facebook ads so they
        // do not outlive the fragment.
        if (realm != null) realm.close();
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        super.S();
    }

    @Override
    public void U() {
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        super.U();
    }

    @Override
    public void V() {
        // Dropped so no title callback reaches a detached host.
        titleListener = null;
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void X() {
        super.X();

        // Google Fit options for two data types. If the account lacks them, permission is
        // requested instead of subscribing. The data refresh runs either way.
        d.f.b.a.g.e_2 fitnessOptions = d.f.b.a.g.e_2.b()
                .a(DataType.f, 1)
                .a(DataType.j, 1)
                .a();
        if (!d.f.b.a.b.a.f.a_2.a(d.f.b.a.b.a.f.a_2.a(i()), fitnessOptions)) {
            d.f.b.a.b.a.f.a_2.a(this, 0, d.f.b.a.b.a.f.a_2.a(i()), fitnessOptions);
        } else {
            subscribeSteps();
        }

        refreshData();
    }

    @Override
    public void Y() {
        super.Y();

    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_today, container, false);
        ButterKnife.bind(this, view);

        // Queries in selectDay, drawChart and updateProgressBars use this instance, so it must be
        // set before any of them run.
        realm = v.A();
        RealmQuery<StepsDay> query = realm.c(StepsDay.class);
        query.a("date", AppUtils.getTodayDate());
        stepResults = query.b();
        // On every change to today's records, the chart is cleared and today (index 7) is selected
        // again, which recomputes totals, bars and the title.
        stepResults.a((x<g0<StepsDay>>) results -> {
            chartResults = stepResults;
            stackBarChart.d();
            selectDay(7);
            if (!PrefsReader.getGender().equals("")) {

                txLastUpdate.setText("Updated: " + PrefsReader.getGender());
            } else {
                txLastUpdate.setVisibility(View.GONE);
            }
        });

        // The labels run oldest to newest, so txSunday holds the oldest of the last seven days and
        // txSaturday holds today, whatever weekday that is. selectDay indexes 1..7 follow the same
        // order.
        String[] last7 = AppUtils.getLast7DayInitials();
        txSunday.setText(last7[0]);
        txMonday.setText(last7[1]);
        txTuesday.setText(last7[2]);

        txWednesday.setText(last7[3]);
        txThursday.setText(last7[4]);
        txFriday.setText(last7[5]);
        txSaturday.setText(last7[6]);

        stackBarChart.a(false);
        stackBarChart.b(false);
        stackBarChart.setPadding(10, 0, 10, 0);
        stackBarChart.setBarSpacing(20f);
        stackBarChart.setBarBackgroundColor(A().getColor(R.color.colorPrimary));


        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefresh.setOnRefreshListener(this);


        nativeAdContainer = view.findViewById(R.id.native_banner_ad_container);
        adView = view.findViewById(R.id.adView);
        // The Google banner starts hidden. If it fails, the Facebook native banner loads in its
        // place.
        loadAdView();


        setupInterstitial();
        loadInterstitialAd();

        return view;
    }
    //endregion

    //region Sync Methods
    public final ListenableWorker.Result syncAllDays(Context context, v realm) {
        // Starts as ListenableWorker.Result.b(), and this method never changes it. Upload outcomes
        // are only written to preferences.
        ListenableWorker.Result result = ListenableWorker.Result.b();

        String height = PrefsReader.getHeight();
        int delayedTime = AppUtils.getDateRange(false, height).size();

        // Walks every date from AppUtils.getDateRange and skips dates with no stored StepsDay. The
        // range is fetched again on every use instead of being held in a local.
        for (int i = 0; i < delayedTime; i++) {
            RealmQuery<StepsDay> query = realm.c(StepsDay.class);
            query.a("date", AppUtils.getDateRange(false, height).get(i));
            StepsDay day = query.c();
            int recordSize;
            if (day != null) {
                recordSize = day.getStepRecords().size();
            } else {
                continue;
            }

            long lastSync = PrefsReader.getLastSyncTime();
            int todayActiveHour = PrefsReader.getAge();
            List<StepsHistory> stepsHistory = new ArrayList<>();

            // for the current day, records are only taken from the first one at or after this hour
            boolean foundRecord = false;
            for (int j = 0; j < recordSize; j++) {

                boolean bool;
                if (AppUtils.getDateRange(false, height).get(i).equals(height)) {
                    if (!foundRecord) {
                        if (day.getStepRecords().get(j).getActiveSteps() >= todayActiveHour ) {
                            bool = true;
                            foundRecord = true;
                        } else {
                            bool = false;
                        }
                    } else {
                        bool = true;
                    }
                } else {
                    bool = true;
                }
                if (bool) {
                    stepsHistory.add(new StepsHistory(day.getStepRecords().get(j).getSteps(),
                            day.getStepRecords().get(j).getActiveSteps(),
                            day.getStepRecords().get(j).getTotalSteps(),
                            day.getStepRecords().get(j).getTimestamp()));
                }
            }


            // When nothing qualifies, no request is sent, but the last-sync text is still stamped
            // with the current time.
            if (stepsHistory.size() != 0) {
                uploadSteps(context, new StepsCounter(AppUtils.getDateRange(false, height).get(i), stepsHistory));
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                Date today = new Date();
                PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
            }
        }
        return result;
    }

    /**
     * Uploads every record of the i-th result's date without any hour filter. It expects a
     * StepsDay to exist for that date, which holds because the date comes from the same table.
     */
    public final ListenableWorker.Result syncDay(Context context, v realm, g0<StepsDay> stepResults, int i) {
        ListenableWorker.Result result = ListenableWorker.Result.b();
        String date = stepResults.get(i).getDate();

        RealmQuery<StepsDay> query = realm.c(StepsDay.class);
        query.a("date", date);
        StepsDay day = query.c();
        int recordSize = day.getStepRecords().size();

        List<StepsHistory> stepsHistory = new ArrayList<>();
        for (int j = 0; j < recordSize; j++) {
            stepsHistory.add(new StepsHistory(day.getStepRecords().get(j).getSteps(),
                    day.getStepRecords().get(j).getActiveSteps(),
                    day.getStepRecords().get(j).getTotalSteps(),
                    day.getStepRecords().get(j).getTimestamp()));
        }

        if (stepsHistory.size() != 0) {
            uploadSteps(context, new StepsCounter(date, stepsHistory));
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
            Date today = new Date();
            PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
        }
        return result;
    }

    public final void setDayVisibilities(int monday, int tuesday, int wednesday, int thursday, int friday, int saturday, int sunday) {
        imgMonday.setVisibility(monday);
        imgTuesday.setVisibility(tuesday);
        imgWednesday.setVisibility(wednesday);
        imgThursday.setVisibility(thursday);
        imgFriday.setVisibility(friday);
        imgSaturday.setVisibility(saturday);
        imgSunday.setVisibility(sunday);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast on attach if the host does not implement TitleListener.
            titleListener = (TitleListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Listener");
        }
    }
    //endregion

    //region API Upload
    public final void uploadSteps(Context context, StepsCounter steps) {
        ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        j.b_2<d0> call = apiService.addSteps("Bearer " + PrefsReader.getUserName(), steps);
        call.a(new j.d_2<d0>() {
            @Override
            public void a(j.b_2<d0> call, r<d0> response) {
                if (!response.d()) {
                    try {
                        // The error message is parsed but not used further.
                        JSONObject jsonObject = new JSONObject(response.c().u());
                        String error = jsonObject.getString("message");
                    } catch (Exception ignored) {
                        response.e();
                    }
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                    Date today = new Date();
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, formatter.format(today));
                }
            }

            @Override
            public void a(j.b_2<d0> call, Throwable t) {

            }
        });
    }
    //endregion

    //region Native Banner Ad
    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Releases any views registered for an earlier ad before new ones are registered. If the
        // fragment has no context, it returns before anything is inflated.
        nativeBannerAd.unregisterView();

        if (o() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(o());
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        // Each call adds another layout to the container. Nothing in this method removes earlier
        // ones.
        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(o(), nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        // The AdChoices view is placed at index 0 after the container is emptied, so only one is
        // shown.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to clicks. The icon is passed
        // separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //endregion

    //region Data Updates & Charts
    public void updateTotals(g0<StepsDay> stepResults, String date) {
        int step = 0;

        int recordSize = stepResults.size();
        for (int j = 0; j < recordSize; j++) {
            int size = stepResults.get(j).getStepRecords().size();
            for (int i = 0; i < size; i++) {
                step = step + stepResults.get(j).getStepRecords().get(i).getTotalSteps();
            }
        }


        txStepsCount.setText(String.valueOf(step));
        txDistance.setText(String.valueOf(AppUtils.formatAmount(step)));
        // The goal bar gets one hundredth of the steps, so 5,000 steps gives progress 50. The
        // fraction is truncated, so 99 steps gives 0.
        progressBar.setProgress((int) (step * 0.01));
        txCoinsCount.setText("" + AppUtils.toRupees(step));
        try {
            // Calorie text is skipped without notice if the calculation throws.
            txCaloriesCount.setText(CalorieCalculator.calculateCalories(o(), step));
        } catch (Exception ignored) {
        }


        drawChart(date);


    }

    /**
     * Fetches the server's last sync state, stores it, and then runs runSync from the callback.
     * The array lets the callbacks assign the result.
     */
    public final ListenableWorker.Result fetchLastSync(Context context) {
        final ListenableWorker.Result[] result = new ListenableWorker.Result[1];

        final ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        final j.b_2<FetchLastSyncData> call = apiService.getSyncData("Bearer " + PrefsReader.getUserName());
        call.a(new j.d_2<FetchLastSyncData>() {
            @Override
            public void a(j.b_2<FetchLastSyncData> call, r<FetchLastSyncData> response) {
                if (response.d()) {

                    // the server sends the date as yyyy-MM-dd, stored as dd-MM-yyyy
                    String dateFormat = response.a().getLast_list().getSync_date();
                    // Reverses the three dash-separated parts, so "a-b-c" is stored as "c-b-a".
                    // The value must contain at least two dashes, or indexing [2] throws.
                    String date = dateFormat.split("-")[2] + "-" + dateFormat.split("-")[1] + "-" + dateFormat.split("-")[0];

                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, response.a().getLast_list().getTimestamp());
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, date);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_HOURS, response.a().getLast_list().getHours());

                    result[0] = runSync(context);

                } else if (response.b() == 403) {
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, 0L);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, "");

                    result[0] = runSync(context);
                }

                if (!response.d()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.c().u());
                        String error = jsonObject.getString("message");
                    } catch (Exception ignored) {
                        response.e();
                    }
                }
            }

            @Override
            public void a(j.b_2<FetchLastSyncData> call, Throwable t) {
                result[0] = ListenableWorker.Result.b();

            }
        });

        return result[0];
    }

    /**
     * Draws the 24 hourly bars for one date. The first stacked set holds the real values. The
     * second and third sets are all zeros, so they add no height. The first row of `values` is
     * never drawn.
     */
    public void drawChart(String date) {
        // Only every third hour is labelled so the 24 bars do not crowd the axis.
        String[] axis = {"12AM", "", "", "3AM", "", "", "6AM", "", "", "9AM",
                "", "", "12PM", "", "", "3PM", "", "", "6PM", "", "", "9PM", "", ""};

        float[][] values = {{30, 40, 25, 25, 40, 25, 25, 30, 30, 25, 40, 25, 30, 30, 25, 25, 25, 25, 25, 30, 40, 25, 25, 40},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};


        float[] values_ten = new float[24];

        // steps per hour of the day
        stepsByHour.clear();
        RealmQuery<StepsDay> query = realm.c(StepsDay.class);
        query.a("date", date);
        StepsDay day = query.c();
        if (day != null) {

            int size = day.getStepRecords().size();

            // Reads at most the first 24 records by position and keys each by its getActiveSteps()
            // value. If two records share that value, the later one's total replaces the earlier.
            for (int i = 0; i < 24; i++) {
                if (!stepsByHour.containsKey(i)) {
                    if (i < size) {
                        int hourOfDay = day.getStepRecords().get(i).getActiveSteps();
                        stepsByHour.put(hourOfDay, day.getStepRecords().get(i).getTotalSteps());
                    }
                }
            }

            // Hours with no record draw as 0. A key outside 0..23 is stored but never drawn.
            for (int i = 0; i < 24; i++) {
                if (stepsByHour.containsKey(i))
                    values_ten[i] = stepsByHour.get(i);
                else {
                    values_ten[i] = 0;
                }
            }
        } else {
            for (int i = 0; i < 24; i++) {
                values_ten[i] = 0;
            }
        }


        d.c.a.c.b_2 barSet = new d.c.a.c.b_2();
        d.c.a.c.a_2 bar;
        for (int i = 0; i < 24; i++) {

            bar = new d.c.a.c.a_2(axis[i] + "", values_ten[i]);
            bar.a(Color.parseColor("#ffa000"));
            barSet.a(bar);

        }
        stackBarChart.a(barSet);

        d.c.a.c.b_2 barSet2 = new d.c.a.c.b_2(axis, values[1]);
        barSet2.d(Color.parseColor("#ffcc6a"));
        stackBarChart.a(barSet2);

        d.c.a.c.b_2 barSet3 = new d.c.a.c.b_2(axis, values[2]);
        barSet3.d(Color.parseColor("#ff7a57"));
        stackBarChart.a(barSet3);


        // If the chart rejects the data when rendering, the "no chart data" text is shown instead
        // of the chart.
        boolean ok = true;
        try {
            stackBarChart.a(d.c.a.d.a_2.a_3.OUTSIDE)
                    .b(d.c.a.d.a_2.a_3.NONE).f();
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
        v realm = v.A();

        // When there has never been a sync and getHeight() is empty, every stored day is uploaded
        // in full through syncDay. Otherwise the range-based, hour-filtered path in syncAllDays is
        // used. Only the last day's result is returned.
        if (PrefsReader.getLastSyncTime() == 0 && PrefsReader.getHeight().equals("")) {
            ListenableWorker.Result result = ListenableWorker.Result.b();

            g0<StepsDay> stepResults = realm.c(StepsDay.class).a();

            if (stepResults != null) {
                int count = stepResults.size();
                for (int i = 0; i < count; i++) {

                    result = syncDay(context, realm, stepResults, i);
                }
            }
            return result;
        }

        return syncAllDays(context, realm);

    }
    //endregion

    //region Swipe Refresh Handling
    @Override
    public void onRefresh() {
        fetchLastSync(this.i());
        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        d.f.b.a.g.e_2 fitnessOptions = d.f.b.a.g.e_2.b().a(DataType.f, 1).a(DataType.j, 1).a();
        if (i() != null && d.f.b.a.b.a.f.a_2.a(d.f.b.a.b.a.f.a_2.a(Objects.requireNonNull(i())), fitnessOptions)) {
            subscribeSteps();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
                if (!PrefsReader.getGender().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getGender());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                if (i() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(b(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);
                }
            }
        }, 5000);

    }

    /**
     * Same flow as onRefresh, also run when the fragment reaches X(). The delayed reset here
     * checks o() instead of i().
     */
    public final void refreshData() {
        fetchLastSync(this.i());
        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        d.f.b.a.g.e_2 fitnessOptions = d.f.b.a.g.e_2.b().a(DataType.f, 1).a(DataType.j, 1).a();
        if (i() != null && d.f.b.a.b.a.f.a_2.a(d.f.b.a.b.a.f.a_2.a(Objects.requireNonNull(i())), fitnessOptions)) {
            subscribeSteps();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
                if (!PrefsReader.getGender().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getGender());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                if (o() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(b(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);
                }
            }
        }, 5000);

    }
    //endregion

    //region Steps Handling
    public final void postStepsToday(int steps) {
        PreferenceHelper.put(PrefKeys.TODAY_STEP_COUNT, steps);

        ApiService apiService = ApiClient.getRetrofitPlain(true).a(ApiService.class);
        j.b_2<TodaySteps> call = apiService.getTodaySteps("Bearer " + PrefsReader.getUserName());
        call.a(new j.d_2<TodaySteps>() {
            @Override
            public void a(j.b_2<TodaySteps> call, r<TodaySteps> response) {
                if (response.d()) {

                    if (response.a().getToday_total_steps() != null) {
                        int todaySteps = Integer.parseInt(response.a().getToday_total_steps());
                        int remainingSteps = steps - todaySteps;


                    }

                    saveSteps(TodayFragment.this, 0);
                }
            }

            @Override
            public void a(j.b_2<TodaySteps> call, Throwable t) {

            }
        });
    }

    /**
     * Index 1..7 picks one of the last seven dates, oldest first, so 7 is today. The marker image
     * is shown only under the chosen day. Indexes outside 1..7 leave the markers unchanged, and
     * the list lookup below then fails.
     */
    public final void selectDay(int index) {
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

        RealmQuery<StepsDay> query = realm.c(StepsDay.class);
        query.a("date", AppUtils.getLast7DatesDashed().get(index - 1));
        g0<StepsDay> stepResults = query.a();

        stackBarChart.d();

        String date = AppUtils.getLast7DatesDashed().get(index - 1);
        updateTotals(stepResults, date);
        // Weekly bars and the title follow each selection.
        updateProgressBars();
        updateTitle(index);
    }

    @OnClick(R.id.txFriday)
    public void friday() {
        selectDay(6);
        clickCount++;
        showInterstitialIfDue();
    }

    /**
     * Index 7 is "Today" and 6 is "Yesterday". For index 1, the title is "Today" only when it
     * equals AppUtils.getDayOfWeek(). Other indexes use the day names from getLast7Days.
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
     * already stored for today. Writes happen only while PrefsReader.isFirstLaunch() is true. Any
     * exception, including a failed hour parse, skips the write without notice.
     */
    public final void storeSteps(int stepCount) {
        // Cleared before saving. readFitSteps checks this flag before caching the raw Fit total.
        PreferenceHelper.put(PrefKeys.STEPS_SYNCED_FLAG, false);
        v realm = v.A();
        RealmQuery<StepsDay> query = realm.c(StepsDay.class);
        query.a("date", AppUtils.getTodayDate());
        StepsDay stepsDay = query.c();
        if (stepsDay != null) {

            int recordSize = stepsDay.getStepRecords().size();
            // The hour value of the newest record. sameHour ends true only when it matches the
            // current hour, since the newest record always matches itself in the loop.
            int equalTo = stepsDay.getStepRecords().get(recordSize - 1).getActiveSteps();


            boolean sameHour = false;
            int allStepCountNull = 0;
            int lastRecordValue = 0;

            // allStepCountNull ends as the sum of every stored record for today, whichever branch
            // runs.
            for (int i = 0; i < recordSize; i++) {
                if (stepsDay.getStepRecords().get(i).getActiveSteps() == equalTo
                        && Integer.parseInt(AppUtils.getCurrentHour()) == equalTo) {

                    int allStepCount = 0;
                    for (int j = 0; j < recordSize; j++) {
                        allStepCount = allStepCount + stepsDay.getStepRecords().get(j).getTotalSteps();
                    }
                    allStepCountNull = allStepCount;

                    lastRecordValue = stepsDay.getStepRecords().get(i).getTotalSteps();

                    sameHour = true;


                } else {
                    int allStepCount = 0;
                    for (int j = 0; j < recordSize; j++) {
                        allStepCount = allStepCount + stepsDay.getStepRecords().get(j).getTotalSteps();
                    }

                    allStepCountNull = allStepCount;

                    sameHour = false;


                }
            }

            try {
                if (PrefsReader.isFirstLaunch()) {
                    if (sameHour) {
                        if (PrefsReader.getWeight().equals(AppUtils.getTodayDate())) {
                            if (recordSize <= 1) {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                // Worked example: 1,200 cumulative, 1,000 stored in total, 300 of
                                // it in the current hour's record. The saved value is 1,200 −
                                // 1,000 + 300 = 500, which is the new total for this hour.
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - allStepCountNull + lastRecordValue,
                                        AppUtils.getCurrentTimestamp());
                            }

                        } else {
                            if (recordSize <= 1) {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - allStepCountNull + lastRecordValue,
                                        AppUtils.getCurrentTimestamp());
                            }

                        }


                    } else {
                        if (PrefsReader.getWeight().equals(AppUtils.getTodayDate())) {
                            // New hour: only the steps not yet stored are saved. 1,200 cumulative
                            // with 1,000 stored saves 200.
                            DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - allStepCountNull,
                                    AppUtils.getCurrentTimestamp());
                        } else {
                            DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount - allStepCountNull,
                                    AppUtils.getCurrentTimestamp());
                        }
                    }

                }
            } catch (Exception ignored) {
            }


        } else {
            try {
                if (PrefsReader.isFirstLaunch()) {
                    // No record exists for today yet, so the whole count goes to the current hour.
                    DailyRecordHelper.saveSteps(realm, AppUtils.getTodayDate(), Integer.parseInt(AppUtils.getCurrentHour()), stepCount,
                            AppUtils.getCurrentTimestamp());

                    PreferenceHelper.put(PrefKeys.STEPS_SAVED, !v.A().y());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @OnClick(R.id.txMonday)
    public void monday() {
        selectDay(2);
        clickCount++;
        showInterstitialIfDue();
    }
    //endregion

    //region Ads Setup
    public final void loadAdView() {
        adView.setVisibility(View.GONE);
        d.f.b.a.a.d_2 adRequest = new d.f.b.a.a.d_2.a_2().a();
        adView.a(adRequest);
        // Google banner listener. If loading fails, the banner stays hidden and the Facebook
        // native banner is requested instead. On d(), the chart is reset and today is reselected,
        // then the banner is shown and the native container hidden.
        adView.setAdListener(new d.f.b.a.a.b_2() {
            @Override
            public void n() {
            }

            @Override
            public void a(int i) {
                Log.e("googleads", "" + i);
                getAdView(TodayFragment.this).setVisibility(View.GONE);
                loadNativeBannerAd();
            }

            @Override
            public void e() {

            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                stackBarChart.a(false);
                stackBarChart.b(false);
                stackBarChart.setPadding(10, 0, 10, 0);
                stackBarChart.setBarSpacing(20f);
                stackBarChart.setBarBackgroundColor(TodayFragment.this.A().getColor(R.color.colorPrimary));

                stackBarChart.setVisibility(View.VISIBLE);
                chartResults = stepResults;
                stackBarChart.d();
                selectDay(7);
                if (!PrefsReader.getGender().equals("")) {

                    txLastUpdate.setText("Updated: " + PrefsReader.getGender());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                getAdView(TodayFragment.this).setVisibility(View.VISIBLE);
                getNativeAdContainer(TodayFragment.this).setVisibility(View.GONE);
            }


        });
    }

    /**
     * AdMob interstitial. The listener's a() callback requests a new ad, so one is ready for the
     * next trigger.
     */
    public final void setupInterstitial() {
        interstitialAd = new h_2(i());
        interstitialAd.a(a(R.string.interstitial_ad_id));

        interstitialAd.a(new d.f.b.a.a.d_2.a_2().a());
        interstitialAd.a(new d.f.b.a.a.b_2() {
            @Override
            public void n() {
            }

            @Override
            public void a() {
                getInterstitialAd(TodayFragment.this).a(new d.f.b.a.a.d_2.a_2().a());
            }

            @Override
            public void e() {


            }

            @Override
            public void a(int i) {
                Log.e("nfjshf", "" + i);

            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });
    }
    //endregion

    //region Permissions & Google Fit
    public final void readFitSteps() {
        if (i() != null) {

            d.f.b.a.l.h_2<DataSet> response = d.f.b.a.g.d_2.b(i(),
                    Objects.requireNonNull(d.f.b.a.b.a.f.a_2.a(i()))).a(DataType.j);
            response.a(new d.f.b.a.l.e_2<DataSet>() {
                        @Override
                        public void a(DataSet dataSet) {
                            long total = dataSet.isEmpty()
                                    ? 0
                                    : dataSet.e()
                                    .get(0)
                                    .a(c_2.h)
                                    .e();

                            // The raw total and current hour are cached only while the synced flag
                            // is set. storeSteps clears that flag.
                            if (PreferenceHelper.get(PrefKeys.STEPS_SYNCED_FLAG, false)) {
                                PreferenceHelper.put(PrefKeys.TODAY_STEP_COUNT, (int) total);
                                PreferenceHelper.put(PrefKeys.LAST_STEP_DATE, AppUtils.getCurrentHour());
                            }


                            // With sync disabled, the count goes through postStepsToday instead of
                            // being saved directly here.
                            if (!PrefsReader.isSyncEnabled()) {
                                syncTodaySteps(TodayFragment.this, (int) total);
                                return;
                            }

                            boolean ok = true;

                            // When getWeight() equals today's date and the total reaches
                            // getDailyGoal(), the goal is subtracted first. For example, 8,000
                            // with a goal of 5,000 saves 3,000. Otherwise, a total of 0 or less is
                            // not saved.
                            if (PrefsReader.getWeight().equals(AppUtils.getTodayDate())
                                    && ((int) total) - PrefsReader.getDailyGoal() >= 0) {
                                total = ((int) total) - PrefsReader.getDailyGoal();
                            } else if ((int) total <= 0) {
                                ok = false;
                            }

                            if (!ok) {
                                return;
                            }

                            saveSteps(TodayFragment.this, (int) total);


                        }
                    }
            );
            response.a(new d.f.b.a.l.d_2() {
                @Override
                public void a(Exception error) {

                }
            });
        }
    }

    /**
     * Subscribes to cumulative step counts and reads today's steps only after the subscription
     * succeeds. The SUBSCRIBED preference is set before the outcome is known.
     */
    public final void subscribeSteps() {
        if (i() != null) {
            PreferenceHelper.put(PrefKeys.SUBSCRIBED, true);
            d.f.b.a.g.d_2.c(i(),
                    Objects.requireNonNull(d.f.b.a.b.a.f.a_2.a(i())))
                    .a(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                    .a(new d.f.b.a.l.c_2<Void>() {
                        @Override
                        public void a(d.f.b.a.l.h_2<Void> task) {
                            if (task.e()) {
                                readFitSteps();


                            } else {
                                Log.w("TodayFragment", "There was a problem subscribing.", task.a());
                            }
                        }
                    });
        }
    }
    //endregion

    //region Interstitial & Ad Trigger
    @OnClick(R.id.txSaturday)
    public void saturday() {
        selectDay(7);
        clickCount++;
        showInterstitialIfDue();
    }

    @OnClick(R.id.txSunday)
    public void sunday() {
        selectDay(1);
        clickCount++;
        showInterstitialIfDue();
    }

    /**
     * Sums each of the last seven dates, oldest first, into its day bar at one hundredth scale, so
     * 7,300 steps gives 73.
     */
    public final void updateProgressBars() {
        List<Integer> percentage = new ArrayList<>();


        for (int j = 0; j < 7; j++) {
            RealmQuery<StepsDay> weekQuery = realm.c(StepsDay.class);
            weekQuery.a("date", AppUtils.getLast7DatesDashed().get(j));

            g0<StepsDay> weekResults = weekQuery.a();
            int weekSize = weekResults.size();
            int step = 0;
            for (int k = 0; k < weekSize; k++) {
                int size = weekResults.get(k).getStepRecords().size();
                for (int i = 0; i < size; i++) {
                    step = step + weekResults.get(k).getStepRecords().get(i).getTotalSteps();
                }
            }
            percentage.add(step);
        }

        sundayProgressBar.setProgress((int) (percentage.get(0) * 0.01));
        mondayProgressBar.setProgress((int) (percentage.get(1) * 0.01));
        tuesdayProgressBar.setProgress((int) (percentage.get(2) * 0.01));
        wednesdayProgressBar.setProgress((int) (percentage.get(3) * 0.01));
        thursdayProgressBar.setProgress((int) (percentage.get(4) * 0.01));
        fridayProgressBar.setProgress((int) (percentage.get(5) * 0.01));
        saturdayProgressBar.setProgress((int) (percentage.get(6) * 0.01));


    }

    @OnClick(R.id.txThursday)
    public void thursday() {
        selectDay(5);
        clickCount++;
        showInterstitialIfDue();
    }

    @OnClick(R.id.txTuesday)
    public void tuesday() {
        selectDay(3);
        clickCount++;
        showInterstitialIfDue();
    }
    //endregion

    //region Native Ad
    public final void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(o(), a(R.string.facebook_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("TodayFragment", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                getNativeAdContainer(TodayFragment.this).setVisibility(View.GONE);
                Log.e("TodayFragment", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                if (getNativeBannerAd(TodayFragment.this) == null || getNativeBannerAd(TodayFragment.this) != ad) {
                    return;
                }

                showNativeBannerAdOf(TodayFragment.this, getNativeBannerAd(TodayFragment.this));

                getNativeAdContainer(TodayFragment.this).setVisibility(View.VISIBLE);
                getAdView(TodayFragment.this).setVisibility(View.GONE);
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
        facebookInterstitial = new InterstitialAd(o(), a(R.string.facebook_intertial_ads_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("TodayFragment", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                showInterstitialAdOf(TodayFragment.this);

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
     * The third tap preloads whichever interstitials are not ready. The fifth tap resets the
     * counter and shows one, AdMob first, Facebook only if AdMob is not loaded. If neither is
     * ready, nothing is shown and counting starts over.
     */
    public final void showInterstitialIfDue() {
        if (clickCount == 3) {
            if (!interstitialAd.b()) {
                interstitialAd.a(new d.f.b.a.a.d_2.a_2().a());
            }
            if (!facebookInterstitial.isAdLoaded()) {
                loadInterstitialAd();
            }
        }

        if (clickCount == 5) {
            clickCount = 0;
            if (interstitialAd.b()) {

                interstitialAd.c();
            } else if (facebookInterstitial.isAdLoaded()) {

                facebookInterstitial.show();
            }
        }
    }
    //endregion

    @OnClick(R.id.txWednesday)
    public void wednesday() {

        selectDay(4);
        clickCount++;
        showInterstitialIfDue();
    }

    //region Static Helper Methods
    public static ListenableWorker.Result runSyncOf(TodayFragment instance, Context context) {
        return instance.runSync(context);
    }

    public static h_2 getInterstitialAd(TodayFragment instance) {
        return instance.interstitialAd;
    }

    public static void selectDayStatic(TodayFragment instance, int index) {
        instance.selectDay(index);
    }

    public static void showNativeBannerAdOf(TodayFragment instance, NativeBannerAd ad) {
        instance.inflateNativeBannerAd(ad);
    }

    public static NativeBannerAd getNativeBannerAd(TodayFragment instance) {
        return instance.nativeBannerAd;
    }

    public static void syncTodaySteps(TodayFragment instance, int steps) {
        instance.postStepsToday(steps);
    }

    public static void showInterstitialAdOf(TodayFragment instance) {
        instance.loadInterstitialAd();
    }

    public static void saveSteps(TodayFragment instance, int stepCount) {
        instance.storeSteps(stepCount);
    }

    public static AdView getAdView(TodayFragment instance) {
        return instance.adView;
    }

    public static NativeAdLayout getNativeAdContainer(TodayFragment instance) {
        return instance.nativeAdContainer;
    }

    public static void loadNativeBannerAdOf(TodayFragment instance) {
        instance.loadNativeBannerAd();
    }

    public static void readFitStepsOf(TodayFragment instance) {
        instance.readFitSteps();
    }
    //endregion

}
