/*
 * Runs the background sync worker through WorkManager for a logged-in account and checks what
 * reaches the server. The first test seeds the server with one day's last synced hour and the
 * local Realm store with hours before and after it, then reads back which days and hours the
 * server holds. The second test swaps in an expired token and expects the request to go back to
 * the queue. runWork enqueues one request and polls its WorkInfo until it finishes or has run once
 * and is waiting again.
 */
package in.cytara.walkandearn.backgroundSync;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.prefs.PrefsReader;
import app.util.AppUtils;
import app.util2.DailyRecordHelper;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.cytara.walkandearn.model.sync.UserStepList;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataSyncWorkerTest {

    @Test
    public void uploadsTheHoursSinceTheLastSync() throws Exception {
        TestSupport.logIn();
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        String bearer = "Bearer " + PrefsReader.getAccessToken();
        // Index 4 is two days ago and index 6 is today, so the list runs oldest first.
        List<String> week = AppUtils.getLast7DatesDashed();
        // the server has two days ago up to 9 o'clock
        api.addSteps(bearer, new StepsCounter(week.get(4), Collections.singletonList(new StepsHistory(1, 9, 100, 9L)))).execute();
        Realm realm = Realm.getDefaultInstance();
        // Local records: one day older than the server's last sync, three hours on that day at 6,
        // 9 and 12, and one hour today.
        DailyRecordHelper.saveSteps(realm, week.get(1), 10, 700, 1L);
        DailyRecordHelper.saveSteps(realm, week.get(4), 6, 50, 6L);
        DailyRecordHelper.saveSteps(realm, week.get(4), 9, 300, 9L);
        DailyRecordHelper.saveSteps(realm, week.get(4), 12, 400, 12L);
        DailyRecordHelper.saveSteps(realm, week.get(6), 1, 20, 20L);

        // the work ends once the upload is done
        assertEquals(WorkInfo.State.SUCCEEDED, runWork());
        // Only hours at or after the server's last hour, 9, on that day are sent: hour 6 and the
        // older day are left out, hour 9 now holds the local 300 rather than 100, and hour 12 adds
        // 400.
        List<UserStepList> days = days(api, bearer);
        assertEquals(week.get(4), days.get(0).getSync_date());
        assertEquals(2, days.get(0).getStepHistories().size());
        assertEquals(9, days.get(0).getStepHistories().get(0).getHour());
        assertEquals(300, days.get(0).getStepHistories().get(0).getSteps());
        assertEquals(400, days.get(0).getStepHistories().get(1).getSteps());
        assertEquals(week.get(6), days.get(1).getSync_date());
        // The server's last synced hour now comes from today's only record, hour 1.
        assertEquals(1, api.getSyncData(bearer).execute().body().getLast_list().getHours());
        // the "Updated:" text the screens show
        assertTrue(PrefsReader.getLastSyncText().matches("\\d\\d \\w+, \\d{4} \\d\\d:\\d\\d \\w+"));
    }

    @Test
    public void aRefusedSyncIsRetried() throws Exception {
        TestSupport.logIn();
        DailyRecordHelper.saveSteps(Realm.getDefaultInstance(), AppUtils.getTodayDate(), 10, 700, 1L);
        // With the server refusing this token, the request is expected back in ENQUEUED for
        // another attempt rather than in a finished state.
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, "expired");
        assertEquals(WorkInfo.State.ENQUEUED, runWork());
    }

    /** Runs the sync work once and gives its state when that run has ended. */
    private static WorkInfo.State runWork() throws Exception {
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(DataSyncWorker.class);
        work.enqueue(request);
        // A one-element array lets the lambda store the latest WorkInfo, since a captured local
        // must be effectively final.
        WorkInfo[] info = new WorkInfo[1];
        TestSupport.await(() -> {
            try {
                // get() blocks on the future; any failure becomes an AssertionError so the test
                // stops at once.
                info[0] = work.getWorkInfoById(request.getId()).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The wait ends on a finished state or on ENQUEUED after at least one run attempt,
            // which is how a retried request shows; the attempt count keeps the freshly queued
            // request, also ENQUEUED, from ending the wait at once.
            return info[0].getState().isFinished() || info[0].getState() == WorkInfo.State.ENQUEUED && info[0].getRunAttemptCount() > 0;
        });
        return info[0].getState();
    }

    private static List<UserStepList> days(ApiService api, String bearer) {
        try {
            // The IOException is rethrown as AssertionError so callers need no throws clause.
            return api.getAllStepData(bearer).execute().body().getUserStepLists();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
