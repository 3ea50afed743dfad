/*
 * Shows a step summary for a range of days: a horizontal strip of day entries built from Realm
 * step records, totals for the chosen day (steps, distance, coins, calories, progress) and an
 * hourly stacked bar chart for that day. On creation, MonthTotalTask builds the day list off the
 * UI thread and fills in today's totals, while ChartDataTask draws today's chart and scrolls the
 * strip to the last index of the date range. Tapping a day fills in its totals and runs
 * ChartDataTask for it. monthlyList is shared by the adapter, the tap listener and
 * loadMonthlySteps. Ads run alongside: a Google banner that falls back to a Facebook native
 * banner, and Google and Facebook interstitials shown according to a tap count.
 */
package in.cytara.walkandearn.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.adapter.StepAnalysisRecyclerAdapter;
import app.util2.CalorieCalculator;
import app.model.StepsDay;
import in.cytara.walkandearn.model.Monthly;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StepAnalysisFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null until then; the
     * tasks and ad listeners below write to them.
     */
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    @BindView(R.id.txStepsCount) public TextView txStepsCount;
    @BindView(R.id.txDistance) public TextView txDistance;
    @BindView(R.id.txCoinsCount) public TextView txCoinsCount;
    @BindView(R.id.txCaloriesCount) public TextView txCaloriesCount;
    @BindView(R.id.txGoalCount) public TextView txGoalCount;
    @BindView(R.id.stackBarChart) public StackBarChartView stackBarChart;
    @BindView(R.id.txPullToRefresh) public TextView txPullToRefresh;


    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.txNoChartData) public TextView txNoChartData;
    @BindView(R.id.txMonthName) public TextView txMonthName;
    @BindView(R.id.txLastUpdate) public TextView txLastUpdate;

    /**
     * Found by id rather than bound, and kept hidden until the Google banner reports a load.
     */
    public AdView adView;
    /**
     * Opened in onCreateView and closed in onDetach; loadMonthlySteps and checkChartData open and
     * close their own instances instead.
     */
    public Realm realm;

    /**
     * The adapter holds this same list object, so its contents are replaced in place rather than
     * the field being reassigned; after any change the adapter must be notified.
     */
    public List<Monthly> monthlyList = new ArrayList<>();
    public StepAnalysisRecyclerAdapter stepAdapter;
    public LinearLayoutManager layoutManager;


    public StepAnalysisRecyclerAdapter.StepItemSelectedListener stepClickListener;

    /** Ads  */

    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    /**
     * Static, so the tap count is shared by every instance of this fragment in the process;
     * showInterstitialIfDue resets it to 0 when it reaches 5.
     */
    public static int adCounter = 0;


    /**
     * The Facebook ads and the Google banner are destroyed with the fragment. Their listeners
     * still refer to this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        /**
         * Destroy ads
         */
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fragments detach after onDestroy, so the Realm is closed last; the null check covers a
        // detach where onCreateView never ran.
        if (realm != null)
            realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_step_analysis, container, false);
        // Must run before anything below touches a bound field, including the chart calls inside
        // the listener and the setup.
        ButterKnife.bind(this, view);

        realm = Realm.getDefaultInstance();

        // Tapping a day clears the chart, counts the tap toward the interstitial schedule, and
        // marks only the entry whose date matches as selected. It then shows that day's numbers
        // and redraws its chart through ChartDataTask.
        stepClickListener = (position, progress, date, name, steps) -> {
            // renderDayChart only adds bar sets, so the previous day's sets are cleared first;
            // otherwise the new sets would join the old ones.
            stackBarChart.reset();

            /**
             * Interstitial ads
             */
            adCounter = adCounter+1;
            // The counter goes 1 to 5: the third tap preloads both interstitials and the fifth
            // shows one and restarts the count.
            showInterstitialIfDue();

            // Exactly one entry ends up with its indicator set, the one whose date equals the
            // tapped date, or none if no date matches.
            int monthSize = monthlyList.size();
            for (int j = 0; j < monthSize; j++) {
                if (monthlyList.get(j).getDate().equals(date)) {
                    monthlyList.get(j).setIndicator(true);
                } else {
                    monthlyList.get(j).setIndicator(false);
                }
            }
            txStepsCount.setText(String.valueOf(steps));
            txDistance.setText(AppUtils.formatDistanceKm(steps));
            // One hundredth of the steps, truncated; for example, 6,050 steps gives progress 60.
            progressBar.setProgress((int) (steps * 0.01));
            txCoinsCount.setText(AppUtils.toCoins(steps) + "");
            txCaloriesCount.setText(CalorieCalculator.calculateCalories(getContext(), steps));

            // Date and position travel as strings; ChartDataTask parses the position back with
            // Integer.parseInt, so it must be a plain integer.
            new ChartDataTask().execute(date, String.valueOf(position));
        };

        // The same styling is applied again in the banner's onAdLoaded before the chart is
        // redrawn.
        stackBarChart.setXAxis(false);
        stackBarChart.setYAxis(false);
        stackBarChart.setPadding(10, 0, 10, 0);
        stackBarChart.setBarSpacing(20);
        stackBarChart.setBarBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // Passing monthlyList itself lets loadMonthlySteps and the tap listener change what the
        // adapter shows without building a new adapter.
        stepAdapter = new StepAnalysisRecyclerAdapter(getContext(), stepClickListener, monthlyList);
        // A horizontal, non-reversed layout, so index 0 is the first day in the strip.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stepAdapter);


        stackBarChart.reset();

        /** Filling up all the important data on init */
        new MonthTotalTask().execute(AppUtils.getTodayDate());
        // Position is the last index of the range from getDateRange(false, getLastMonthDate());
        // for a range of 31 dates it is 30, so the strip scrolls to its end.
        new ChartDataTask().execute(AppUtils.getTodayDate(), String.valueOf(AppUtils.getDateRange(false, AppUtils.getLastMonthDate()).size() - 1));


        adView = view.findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        loadBannerAd();
        // Both interstitial setups run here because showInterstitialIfDue calls methods on
        // googleInterstitial and fbInterstitialAd on the third and fifth taps.
        setupInterstitialAd();
        nativeAdContainer = view.findViewById(R.id.native_banner_ad_container);
        loadInterstitialAd();
        return view;
    }

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's views and list; the
     * lint warning that this brings is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChartDataTask extends AsyncTask<String, Void, List<String>> {

        /**
         * Packs the arguments as strings: index 0 is the date and index 1 is the adapter position.
         * onPostExecute parses them back in that order and draws the chart there, on the UI thread.
         */
        @Override
        public List<String> doInBackground(String... s) {
            List<String> list = new ArrayList<>();
            list.add(s[0]);
            list.add(s[1]);
            return list;
        }

        @Override
        public void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            String date = strings.get(0);
            // Draws the chart as a side effect and returns whether it could be shown.
            boolean result = checkChartData(date);
            int position = Integer.parseInt(strings.get(1));

            // A false result hides the chart and shows txNoChartData in its place.
            if (result) {
                txNoChartData.setVisibility(View.GONE);
                stackBarChart.setVisibility(View.VISIBLE);
            } else {
                txNoChartData.setVisibility(View.VISIBLE);
                stackBarChart.setVisibility(View.GONE);
            }

            // Takes the second dash-separated field of the date at this position and subtracts 1
            // before looking up the name; for example, a field of "03" gives 2. Position must be a
            // valid index into the range, or get throws.
            int currentDateMonth = Integer.parseInt(AppUtils.getDateRange(false, AppUtils.getLastMonthDate()).get(position).split("-")[1]) - 1;
            txMonthName.setText(AppUtils.getMonthName(currentDateMonth));

            layoutManager.scrollToPosition(position);
            // Repaints the strip so that indicator changes made by the tap listener appear.
            stepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * doInBackground sums the steps off the UI thread; onPostExecute then writes the totals to the
     * views on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class MonthTotalTask extends AsyncTask<String, Void, Integer> {

        @Override
        public Integer doInBackground(String... s) {
            // The date passed here is the entry marked as selected, and the one whose total is
            // returned.
            return loadMonthlySteps(s[0]);
        }

        @Override
        public void onPostExecute(Integer steps) {
            super.onPostExecute(steps);
            // Uses the same conversions as the tap listener, so the totals look the same whether
            // they come from startup, a banner reload or a tap.
            txStepsCount.setText(String.valueOf(steps));
            progressBar.setProgress((int) (steps * 0.01));
            txCoinsCount.setText(AppUtils.toCoins(steps) + "");
            txDistance.setText(AppUtils.formatDistanceKm(steps));
            txCaloriesCount.setText(CalorieCalculator.calculateCalories(getContext(), steps));
        }
    }

    /**
     * Rebuilds monthlyList with one entry per date in the range from getDateRange(false,
     * lastMonthDate), handing the new entries to the UI thread. Each entry holds that day's summed
     * total steps. Returns the total for the given date, or 0 when the date is outside the range.
     */
    public final int loadMonthlySteps(String date) {

        // Realm instances are confined to the thread that opened them, so this background call
        // opens its own rather than using the field.
        Realm realmInstance = Realm.getDefaultInstance();
        String monthDate = AppUtils.getLastMonthDate();
        // The range is recomputed at each index below; the indexes assume it has the same size on
        // every call.
        int dayCount = AppUtils.getDateRange(false, monthDate).size();
        int currentDayTotal = 0;

        // Filled here on a background thread; the adapter's list takes the days on the UI thread.
        List<Monthly> days = new ArrayList<>();

        for (int i = 0; i < dayCount; i++) {
            // One query per date. All StepsDay rows with that date are summed, unlike
            // renderDayChart, which reads only the first.
            RealmQuery<StepsDay> query = realmInstance.where(StepsDay.class);
            query.equalTo("date", AppUtils.getDateRange(false, monthDate).get(i));
            RealmResults<StepsDay> results = query.findAll();
            int resultSize = results.size();
            int total = 0;
            // Adds the total of every step record of every matching row; for example, records of
            // 1,200 and 800 give 2,000.
            for (int j = 0; j < resultSize; j++) {
                int size = results.get(j).getStepRecords().size();
                for (int k = 0; k < size; k++) {
                    total += results.get(j).getStepRecords().get(k).getTotalSteps();
                }
            }
            /**
             * Checking if its todays date
             */
            if (date.equals(AppUtils.getDateRange(false, monthDate).get(i))) {
                currentDayTotal = total;
                // Arguments: the date, its selected flag, the value at the same index from
                // getDateRange(true, ...), a hundredth of the total (2,000 gives 20) and the total
                // itself.
                days.add(new Monthly(AppUtils.getDateRange(false, monthDate).get(i), true, AppUtils.getDateRange(true, monthDate).get(i), (int) (total * 0.01), total));
            } else {
                days.add(new Monthly(AppUtils.getDateRange(false, monthDate).get(i), false, AppUtils.getDateRange(true, monthDate).get(i), (int) (total * 0.01), total));
            }
        }

        // The days hold only strings and ints taken from the queries, so they stay readable after
        // this Realm is closed.
        realmInstance.close();
        // The adapter's list changes on the main looper, where the adapter reads it; clearing and
        // refilling keeps the list object the adapter holds.
        new Handler(Looper.getMainLooper()).post(() -> {
            monthlyList.clear();
            monthlyList.addAll(days);
            stepAdapter.notifyDataSetChanged();
        });

        // Stays 0 when the given date is not in the range.
        return currentDayTotal;
    }


    /**
     * Builds one bar set of 24 hourly values from the first StepsDay with the given date, then
     * stacks two all-zero sets on it and shows the chart. It returns false only when showing
     * throws. A missing day still draws 24 zero bars.
     */
    public Boolean renderDayChart(String date, Realm realm) {
        Boolean res = false;

        float[][] chartValues = new float[3][24];
        float[] hourlySteps = new float[24];
        // A label every third hour and blanks in between; each array index is an hour of the day.
        String[] xAxes = {"12AM", "", "", "3AM", "", "", "6AM", "", "", "9AM",
                "", "", "12PM", "", "", "3PM", "", "", "6PM", "", "", "9PM", "", ""
        };

        chartValues[0] = new float[]{30, 40, 25, 25, 40, 25, 25, 30, 30, 25, 40, 25, 30, 30, 25, 25, 25, 25, 25, 30, 40, 25, 25, 40};
        chartValues[1] = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        chartValues[2] = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


        RealmQuery<StepsDay> query = realm.where(StepsDay.class);
        query.equalTo("date", date);
        // findFirst takes a single row; any further rows for the same date are ignored here.
        StepsDay result = query.findFirst();


        if (result != null) {
            int recordsSize = result.getStepRecords().size();
            HashMap<Integer, Integer> stepsMap = new HashMap<>();

            // Each step record is keyed by its active-steps value, treated here as the hour of the
            // day, and maps to that record's total steps. Only the first 24 records are read, and
            // a later record for the same hour replaces an earlier one.
            for (int i = 0; i < 24; i++) {
                if (i < recordsSize) {
                    stepsMap.put(result.getStepRecords().get(i).getActiveSteps(), result.getStepRecords().get(i).getTotalSteps());
                }
            }

            // Hours with no record become 0, and keys outside 0 to 23 are never read; for example,
            // records keyed 9 and 14 fill only slots 9 and 14.
            for (int j = 0; j < 24; j++) {
                if (stepsMap.containsKey(j)) {
                    hourlySteps[j] = stepsMap.get(j);
                } else {
                    hourlySteps[j] = 0;
                }
            }
        } else {
            for (int j = 0; j < 24; j++) {
                hourlySteps[j] = 0;
            }
        }

        // Each of the 24 bars carries its hour label and its step value.
        BarSet barSet = new BarSet();

        for(int i = 0; i < 24; i++) {
            Bar bar = new Bar(xAxes[i], hourlySteps[i]);
            bar.setColor(Color.parseColor("#ffa000"));
            barSet.addBar(bar);
        }
        stackBarChart.addData(barSet);


        // The second and third sets are all zeros, stacked on the hourly bars with their own
        // colours.
        BarSet barDataSet1 = new BarSet(xAxes, chartValues[1]);
        barDataSet1.setColor(Color.parseColor("#ffcc6a"));
        stackBarChart.addData(barDataSet1);

        BarSet barDataSet2 = new BarSet(xAxes, chartValues[2]);
        barDataSet2.setColor(Color.parseColor("#ff7a57"));
        stackBarChart.addData(barDataSet2);

        try {
            // Any exception while showing sets the result to false, and ChartDataTask then shows
            // txNoChartData instead of the chart.
            stackBarChart.setXLabels(AxisRenderer.LabelPosition.OUTSIDE).setYLabels(AxisRenderer.LabelPosition.NONE).show();
            res = true;
        } catch (Exception e) {
            res = false;
        }
        return res;
    }


    /**
     * Opens its own Realm for the drawing, which ChartDataTask runs on the UI thread. The instance
     * is closed before returning.
     */
    public final boolean checkChartData(String date) {
        Realm realm = Realm.getDefaultInstance();
        boolean response = renderDayChart(date, realm);
        realm.close();

        return response;
    }

    /* -------------------------------------------------------------------------------------------------------------------- */
    /* Ad Methods */

    public final void loadBannerAd() {
        // A default request with no extra targeting.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // The listener is attached right after loadAd is called.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                /**
                 * If google ad fails to load, try Fb native banner ad
                 */
                adView.setVisibility(View.GONE);
                // On failure the banner stays hidden and the Facebook native banner is tried in
                // its slot.
                loadNativeBanner();
            }

            @Override
            public void onAdLeftApplication() {

            }

            // Each banner load resets the chart and runs both startup tasks again, which reloads
            // the day list, today's totals and chart, and the last-sync label.
            @Override
            public void onAdLoaded() {

                /** Setup all the settings */
                stackBarChart.setXAxis(false);
                stackBarChart.setYAxis(false);
                stackBarChart.setPadding(10, 0, 10, 0);
                stackBarChart.setBarSpacing(20);
                stackBarChart.setBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
                stackBarChart.setVisibility(View.VISIBLE);
                stackBarChart.reset();

                new MonthTotalTask().execute(AppUtils.getTodayDate());
                new ChartDataTask().execute(AppUtils.getTodayDate(), String.valueOf(AppUtils.getDateRange(false, AppUtils.getLastMonthDate()).size() - 1));

                String lastSyncText = PrefsReader.getLastSyncText();
                // The label shows the last sync time (getLastSyncText reads it). When that value is
                // empty, the label is hidden instead.
                if (!lastSyncText.equals("")) {
                    txLastUpdate.setText("Updated: " + PrefsReader.getLastSyncText());
                    txLastUpdate.setVisibility(View.VISIBLE);
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

                // The Google banner takes the slot and the native container is hidden, the reverse
                // of the native banner's onAdLoaded.
                adView.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }


    public final void setupInterstitialAd() {
        // Built with the hosting activity; it must exist before showInterstitialIfDue checks
        // isLoaded on it.
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
        googleInterstitial.setAdUnitId(getString(R.string.interstitial_ad_id));
        googleInterstitial.loadAd(new AdRequest.Builder().build());

        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after each close, so the next due show has a fresh ad to use.
                googleInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    public final void loadNativeBanner() {
        // Any earlier native banner is destroyed before its field is replaced.
        if (nativeBannerAd != null) nativeBannerAd.destroy();
        nativeBannerAd = new NativeBannerAd(getContext(), getString(R.string.facebook_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("ads facebook", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                nativeAdContainer.setVisibility(View.GONE);
                Log.e("ads facebook", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks from any ad object other than the one currently held in
                // nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateNativeBannerAd(nativeBannerAd);
                // The native banner takes the slot and the Google banner is hidden.
                nativeAdContainer.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();


    }

    public final void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Removes any earlier registration before the ad is registered again against the newly
        // inflated view.
        nativeBannerAd.unregisterView();

        // With no context the fragment is no longer attached, so nothing is inflated.
        if (getContext() == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The ad view of an earlier load gives way to this one.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-options control is tied to this ad and placed first in the ad-choices container.
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction()
                ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon view shows the ad's icon, and only the title and button respond to taps.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }


    public final void loadInterstitialAd() {

        // Destroys the current Facebook interstitial before making a new one; a dismissal also
        // comes back here to replace the shown ad.
        if (fbInterstitialAd != null) fbInterstitialAd.destroy();
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(getContext(), getString(R.string.facebook_intertial_ads_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            // Each dismissal creates and loads a fresh Facebook interstitial in place of the one
            // shown, which loadInterstitialAd destroys.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadInterstitialAd();
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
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
        };
        fbInterstitialAd.setAdListener(interstitialAdListener);
        fbInterstitialAd.loadAd();
    }

    /**
     * With the counter at 3, it preloads any interstitial that is not ready. At 5 it resets the
     * counter and shows the Google ad if loaded, otherwise the Facebook ad if loaded, otherwise
     * nothing. For example, taps 1, 2 and 4 do nothing.
     */
    public final void showInterstitialIfDue() {

        if (adCounter == 3) {

            if (!googleInterstitial.isLoaded()) {
                googleInterstitial.loadAd(new AdRequest.Builder().build());
            }

            if (!fbInterstitialAd.isAdLoaded()) {
                loadInterstitialAd();
            }
        }

        if (adCounter == 5) {
            adCounter = 0;

             // Google is tried first; Facebook is used only when the Google ad is not loaded.
             if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            } else {
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                }
            }
        }
    }

    /* -------------------------------------------------------------------------------------------------------------------- */


}
