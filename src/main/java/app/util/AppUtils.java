package app.util;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.model.CouponResponse;
import in.cytara.walkandearn.model.SettingsInfo;
import in.cytara.walkandearn.service.MyJobService;
import in.cytara.walkandearn.service.NotificationService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the screens and services: dates in the step store's format, step
 * figures, network and toast helpers, terms links, and the settings and lucky-coupon calls.
 */
public class AppUtils {

    /**
     * The date format of the step store, the login date and the last sync date.
     */
    public static final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Steps that earn one coin, as the server counts them.
     */
    public static final int STEPS_PER_COIN = 100;
    /**
     * Stride of 70.55 cm: CalorieCalculator's default height of 170 cm times 0.415.
     */
    public static final double STRIDE_METERS = 0.7055;
    public static final int STEP_JOB_ID = 1;
    /**
     * The reward type the server gives lucky coupons.
     */
    public static final String LUCKY_COUPON_REWARD_TYPE = "3";

    //region Dates
    public static String getTodayDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return getTodayDate();
    }

    /**
     * The hour of the day, "0" to "23".
     */
    public static String getCurrentHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Every day from fromDate (dd-MM-yyyy) to today, oldest first: the store's dates, or with
     * labels true their display names ("05 Mar") in the same order. A date that does not parse
     * gives today alone.
     */
    public static List<String> getDateRange(boolean labels, String fromDate) {
        SimpleDateFormat storeFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        SimpleDateFormat format = labels ? new SimpleDateFormat("dd MMM", Locale.getDefault()) : storeFormat;
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(storeFormat.parse(fromDate));
        } catch (ParseException e) {
            // day stays at today
        }
        List<String> dates = new ArrayList<>();
        while (day.before(today) || isSameDay(day, today)) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public static String getLastMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * The last seven dates in the store's format, oldest first, so the last one is today.
     */
    public static List<String> getLast7DatesDashed() {
        return getLast7(DATE_FORMAT, Locale.US);
    }

    /**
     * The weekday names of the last seven days, oldest first.
     */
    public static List<String> getLast7Days() {
        return getLast7("EEEE", Locale.getDefault());
    }

    /**
     * The weekday initials of the last seven days, oldest first.
     */
    public static String[] getLast7DayInitials() {
        List<String> days = getLast7Days();
        String[] initials = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            initials[i] = days.get(i).substring(0, 1);
        }
        return initials;
    }

    /**
     * Today's Calendar day of the week, 1 (Sunday) to 7 (Saturday).
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The month's name from its zero-based index (0 is January).
     */
    public static String getMonthName(int month) {
        return new DateFormatSymbols().getMonths()[month];
    }

    /**
     * A stored birth date (dd-MM-yyyy) as the profile form shows it, "dd MMMM, yyyy"; "" when
     * there is none or it does not parse.
     */
    public static String formatDate(String date) {
        try {
            Date parsed = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat("dd MMMM, yyyy").format(parsed);
        } catch (Exception e) {
            return "";
        }
    }

    private static List<String> getLast7(String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        List<String> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            days.add(format.format(calendar.getTime()));
        }
        return days;
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
    //endregion

    //region Steps
    /**
     * The distance walked in km, two decimals.
     */
    public static String formatDistanceKm(int steps) {
        return String.format("%.2f", steps * STRIDE_METERS / 1000);
    }

    /**
     * The coins the steps earn.
     */
    public static int toCoins(int steps) {
        return steps / STEPS_PER_COIN;
    }

    /**
     * Schedules MyJobService, which counts steps from the step detector, to start within seconds.
     */
    public static void scheduleJob(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(STEP_JOB_ID, new ComponentName(context, MyJobService.class));
        builder.setMinimumLatency(1000);
        builder.setOverrideDeadline(3000);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Disables and enables NotificationService, so the system binds the listener again.
     */
    public static void restartNotificationService(Context context) {
        ComponentName component = new ComponentName(context, NotificationService.class);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
    //endregion

    //region Device and messages
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Puts each span on the first place its phrase appears in the TextView's text and makes the
     * spans clickable. The arrays go together by index.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            int start = spannableString.toString().indexOf(links[i]);
            if (start >= 0) {
                spannableString.setSpan(clickableSpans[i], start, start + links[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public static void setClickableSpans(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        makeLinks(textView, links, clickableSpans);
    }

    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the activity can still show a dialog.
     */
    public static boolean canShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
    //endregion

    //region Server calls
    /**
     * Fetches the settings and stores them under the keys their readers use, as SplashActivity
     * does at start.
     */
    public static void fetchSettingsInfo(Activity activity, Context context) {
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("app_version", getAppVersionName(context));

        apiService.getSettingsInfo("Bearer " + PrefsReader.getAccessToken(), params).enqueue(new Callback<SettingsInfo>() {
            @Override
            public void onResponse(Call<SettingsInfo> call, Response<SettingsInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    storeSettings(response);
                }
            }

            @Override
            public void onFailure(Call<SettingsInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the settings the server answered, for the splash and the fetch after a log-in.
     */
    public static void storeSettings(Response<SettingsInfo> response) {
        // Nullable text fields are stored only when present. The coin and flag values
        // are always overwritten.
        if (response.body().getReward_text() != null) {
            PreferenceHelper.put(PrefKeys.TODAY_REWARD, response.body().getReward_text());
        }
        PreferenceHelper.put(PrefKeys.LUCKY_COINS, response.body().getLucky_coins());
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_TEXT, response.body().getLucky_coupon_text());
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, response.body().getFlag());

        if (response.body().getReferal_text() != null) {
            PreferenceHelper.put(PrefKeys.REFER_NOTE, response.body().getReferal_text());
        }
        PreferenceHelper.put(PrefKeys.REWARD_ADS_COIN, response.body().getReward_ads_coin());
        PreferenceHelper.put(PrefKeys.REFERRAL_COINS, response.body().getFrd_refferal_coin());
        // The interval is widened to long before storing.
        PreferenceHelper.put(PrefKeys.REWARD_ADS_TIME_INTERVAL, (long) response.body().getReward_ads_time_interval());
        if(response.body().getRewardsInfo() != null) {
            // Any exception reading created_at is ignored, keeping the previously
            // stored time.
            try {
                PreferenceHelper.put(PrefKeys.LAST_REWARD_APPLIED_TIME, response.body().getRewardsInfo().getCreated_at());
            } catch (Exception e) {
            }
        }
    }

    /**
     * The settings fetch that follows a log-in.
     */
    public static void runPostLoginSetup(Activity activity, Context context) {
        fetchSettingsInfo(activity, context);
    }

    /**
     * Claims the lucky coupon for the given coins ("0" gives it up). The coupon is no longer
     * offered here at once; the server's answer decides what the next settings fetch says.
     */
    public static void claimLuckyCoupon(Activity activity, String coins) {
        PreferenceHelper.put(PrefKeys.LUCKY_COUPON_FLAG, "0");
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> data = new HashMap<>();
        data.put("reward_type", LUCKY_COUPON_REWARD_TYPE);
        data.put("lucky_coin", coins);

        apiService.claimCoupon("Bearer " + PrefsReader.getAccessToken(), data).enqueue(new Callback<CouponResponse>() {
            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
            }

            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
            }
        });
    }
    //endregion
}
