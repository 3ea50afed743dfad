/*
 * Uploads locally stored step records to a server as a WorkManager task. doWork calls
 * fetchLastSync, which synchronously asks the server for the last synced point and saves its date,
 * timestamp and hours to preferences (clearing timestamp and date on a 403), then runs
 * runPendingSync. That method opens a default Realm and either posts every stored day through
 * syncDayAt or, when a last sync point is known, posts only newer records through syncStepHistory.
 * Both build one StepsCounter per day and send it with postSteps, whose callbacks finish before it
 * returns, so outcomes are collected in one-element result arrays.
 */
package in.cytara.walkandearn.backgroundSync;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import app.model.StepsDay;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.cytara.walkandearn.model.FetchLastSyncData;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The Runnable run method is empty; WorkManager enters this worker through doWork.
 */
public class DataSyncWorker extends Worker implements Runnable {
    public DataSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public void run() {

    }

    public final Result syncStepHistory(Realm realm) {

        String date = PrefsReader.getLastSyncDate();
        // The loop below reads this same list again per index through fresh getDateRange calls
        // with the same arguments.
        List<String> dateList = AppUtils.getDateRange(false, date);

        // Starts as retry and each post overwrites it, so the method returns the outcome of the
        // last day whose records were posted, or retry if no day had records.
        final Result[] result = {Result.retry()};
        for (int i = 0; i < dateList.size(); i++) {
            final RealmQuery<StepsDay> stepsDayQuery = realm.where(StepsDay.class);
            // Looks up the stored day whose date equals the i-th date in the range; dates with no
            // stored day are skipped.
            stepsDayQuery.equalTo("date", AppUtils.getDateRange(false, date).get(i));


            final StepsDay stepsDay = stepsDayQuery.findFirst();
            if (stepsDay == null) {
                continue;
            }
            // Reset for each day; it only matters on the day equal to the last sync date, where it
            // records whether the matching record has been seen yet.
            Boolean lastSyncReached = false;
            int recordCount = stepsDay.getStepRecords().size();
            long lastSyncTime = PrefsReader.getLastSyncTime();
            int lastSyncHours = PrefsReader.getLastSyncHours();
            List<StepsHistory> stepsHistories = new ArrayList<>();
            for (int j = 0; j < recordCount; j++) {
                boolean isLastSyncTime, isLastSyncHour;
                // Matches the record timestamp exactly against the stored last sync time, and
                // separately compares the stored hours value with the record's active steps.
                isLastSyncTime = (lastSyncTime == stepsDay.getStepRecords().get(j).getTimestamp());
                isLastSyncHour = (lastSyncHours == stepsDay.getStepRecords().get(j).getActiveSteps());
                boolean isAdd = true;


                // on the last synced date, records before the last synced one are skipped
                if ((AppUtils.getDateRange(false, date).get(i)).equals(date)) {
                    if (!lastSyncReached) {
                        // Latches once a record matches the last sync timestamp or the stored hour
                        // value. Records before that match are skipped, and every record from then
                        // on is added.
                        lastSyncReached = isLastSyncTime || isLastSyncHour;
                        isAdd = lastSyncReached;
                    }

                }
                if (isAdd) {
                    // A record whose timestamp equals the last sync timestamp is left out unless
                    // its hour also equals the stored hour value.
                    if (!isLastSyncTime || isLastSyncHour) {
                        stepsHistories.add(new StepsHistory(stepsDay.getStepRecords().get(j).getSteps(), stepsDay.getStepRecords().get(j).getActiveSteps(), stepsDay.getStepRecords().get(j).getTotalSteps(), stepsDay.getStepRecords().get(j).getTimestamp()));
                    }
                }
            }

            Log.e("allData  history", stepsHistories.size() + "");
            // A day whose records were all skipped posts nothing and leaves the result unchanged.
            if (stepsHistories.size() != 0) {
                StepsCounter stepCounter = new StepsCounter((AppUtils.getDateRange(false, date).get(i)), stepsHistories);
                Log.e("strepCounter", new Gson().toJson(stepCounter));

                postSteps(stepCounter, new SyncCallback() {
                    @Override
                    public void onSuccess(Boolean success) {
                        result[0] = Result.success();
                    }

                    @Override
                    public void onError(String message) {

                        result[0] = Result.retry();
                    }
                });
            }
        }
        return result[0];
    }

    /**
     * Posts every record of the day at index with no last-sync filtering; runPendingSync uses it
     * when no last sync point is stored.
     */
    public final Result syncDayAt(Realm realm, RealmResults<StepsDay> all, int index) {
        final Result[] result = {Result.retry()};
        // The date is read from the results list and then queried again, so the first StepsDay
        // with that date supplies the records.
        String date = all.get(index).getDate();

        final RealmQuery<StepsDay> stepsDayQuery = realm.where(StepsDay.class);
        stepsDayQuery.equalTo("date", date);
        final StepsDay stepsDay = stepsDayQuery.findFirst();
        int recordCount = stepsDay.getStepRecords().size();
        List<StepsHistory> stepsHistories = new ArrayList<>();
        for (int j = 0; j < recordCount; j++) {

            stepsHistories.add(new StepsHistory(stepsDay.getStepRecords().get(j).getSteps(), stepsDay.getStepRecords().get(j).getActiveSteps(), stepsDay.getStepRecords().get(j).getTotalSteps(), stepsDay.getStepRecords().get(j).getTimestamp()));

        }
        if (stepsHistories.size() != 0) {

            StepsCounter stepCounter = new StepsCounter(date, stepsHistories);


            postSteps(stepCounter, new SyncCallback() {
                @Override
                public void onSuccess(Boolean success) {
                    result[0] = Result.success();
                }

                @Override
                public void onError(String message) {
                    result[0] = Result.retry();
                }
            });
        }
        return result[0];
    }

    /**
     * Interface for getting updates of added steps data
     */
    public interface SyncCallback {
        void onSuccess(Boolean success);

        void onError(String message);
    }

    public final void postSteps(StepsCounter stepsCounter, SyncCallback callback) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // The bearer token is the value returned by PrefsReader.getAccessToken().
        String token = "Bearer " + PrefsReader.getAccessToken();
        Call<ResponseBody> call = apiService.addSteps(token, stepsCounter);
        Callback<ResponseBody> answer = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean isSuccess;
                String errMessage;
                // On a non-2xx response the message comes from the error body's JSON "message"
                // field; if the body is missing, is not JSON or lacks that field, the exception
                // falls back to the HTTP reason phrase.
                if (!response.isSuccessful()) {
                    isSuccess = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        errMessage = jsonObject.getString("message");
                    } catch (Exception e) {
                        errMessage = response.message();
                    }
                } else {
                    isSuccess = true;
                    errMessage = "";

                }

                if (isSuccess) {
                    if (callback != null) {
                        callback.onSuccess(true);
                        // Only runs when a callback is supplied, so a null callback never updates
                        // LAST_SYNC_TEXT.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                        String currentDate = sdf.format(new Date());

                        PreferenceHelper.put(PrefKeys.LAST_SYNC_TEXT, currentDate);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(errMessage);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    // Network failures arrive here through the IOException path below, passing the
                    // exception message, which can be null.
                    callback.onError(t.getMessage());

                }
            }
        };
        // Sent on the calling (worker) thread, so the callback has run when this returns.
        try {
            // Because onResponse is called directly, any exception other than IOException thrown
            // by execute or by the handler propagates out of postSteps to its caller.
            answer.onResponse(call, call.execute());
        } catch (IOException e) {
            answer.onFailure(call, e);
        }
    }


    @Override
    public Result doWork() {
        return fetchLastSync();
    }

    public final Result fetchLastSync() {
        // A refusal other than 403 leaves the retry.
        final Result[] result = {Result.retry()};
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        String token = "Bearer " + PrefsReader.getAccessToken();
        Call<FetchLastSyncData> call = apiService.getSyncData(token);
        Callback<FetchLastSyncData> answer = new Callback<FetchLastSyncData>() {
            @Override
            public void onResponse(Call<FetchLastSyncData> call, Response<FetchLastSyncData> response) {
                if (response.isSuccessful()) {
                    String syncDate = response.body().getLast_list().getSync_date();
                    // Splits the server date on dashes and reverses the three parts, so A-B-C is
                    // stored as C-B-A under LAST_SYNC_DATE.
                    syncDate = syncDate.split("-")[2] + "-" + syncDate.split("-")[1] + "-" + syncDate.split("-")[0];
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, response.body().getLast_list().getTimestamp());
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, syncDate);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_HOURS, response.body().getLast_list().getHours());
                   // The worker result comes from the upload only on success or on a 403.
                   result[0]= runPendingSync();
                } else if (response.code() == 403) {
                    // A zero timestamp with an empty date is the exact pair runPendingSync checks
                    // before uploading every stored day; LAST_SYNC_HOURS keeps its old value.
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_TIMESTAMP, (long) 0);
                    PreferenceHelper.put(PrefKeys.LAST_SYNC_DATE, "");
                   result[0] =    runPendingSync();

                }

            }


            @Override
            public void onFailure(Call<FetchLastSyncData> call, Throwable t) {
                // A network failure leaves the work to be retried by WorkManager.
                result[0] = Result.retry();
            }
        };
        try {
            answer.onResponse(call, call.execute());
        } catch (IOException e) {
            answer.onFailure(call, e);
        }
        return result[0];
    }



    public final Result runPendingSync() {
        Result result = Result.retry();
        // The Realm opened here is handed to the sync methods and closed on both branches, so
        // those methods must not close it or keep its objects after they return.
        Realm realm = Realm.getDefaultInstance();
        // The full upload needs both a zero time and an empty date; a non-empty date with a zero
        // time still takes the filtered path.
        if (PrefsReader.getLastSyncTime() == 0 && PrefsReader.getLastSyncDate().equals("")) {
            RealmResults<StepsDay> all = realm.where(StepsDay.class).findAll();
            if (all != null) {
                int totalDays = all.size();
                // Days are posted one after another and result is overwritten each time, so the
                // last day's outcome is returned.
                for (int i = 0; i < totalDays; i++) {
                    result = syncDayAt(realm, all, i);
                }
            }
            realm.close();
            return result;


        } else {
            result = syncStepHistory(realm);
        }

        realm.close();
        return result;
    }
}
