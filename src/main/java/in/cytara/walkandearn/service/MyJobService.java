/*
 * Counts steps from the hardware step detector while a scheduled job runs, and stores them in
 * Realm as hourly totals for today. onStartJob registers this class as the listener and returns
 * true so the job stays active. Each detector event adds to the current hour's total through
 * DailyRecordHelper, then sends a local "UPDATE_UI" broadcast that carries the job parameters.
 * onDestroy and onTaskRemoved unregister the listener, and those two and onStopJob all call
 * AppUtils.scheduleJob to queue the job again.
 */
package in.cytara.walkandearn.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.StepsDay;
import app.util.AppUtils;
import app.prefs.PrefsReader;
import app.util2.DailyRecordHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

public class MyJobService extends JobService implements SensorEventListener {

    public SensorManager sensorManager;
    /**
     * Holds only the instance opened for the current event; onSensorChanged closes it, so no other
     * method may use it.
     */
    public Realm realm;
    /**
     * Saved in onStartJob so each UI broadcast can carry it as the "jobParameters" extra.
     */
    public JobParameters jobParameters;

    public void sendUiUpdate() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("UPDATE_UI").putExtra("jobParameters", jobParameters));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sensorManager is set only in onStartJob, so it is still null if the service is destroyed
        // before a job starts.
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        AppUtils.scheduleJob(getApplicationContext());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // Opens a Realm instance for each event and closes it once the step is stored.
            realm = Realm.getDefaultInstance();
            RealmQuery<StepsDay> stepsDayRealmQuery = realm.where(StepsDay.class);
            stepsDayRealmQuery.equalTo("date", AppUtils.getTodayDate());
            StepsDay stepsDay = stepsDayRealmQuery.findFirst();
            // With no record for today, or an empty record list, the event's value is saved as is
            // for the current hour.
            if (stepsDay != null && stepsDay.getStepRecords().size() > 0) {
                int stepRecordCount = stepsDay.getStepRecords().size();
                // Reads the hour of the last record.
                int lastActiveHour = stepsDay.getStepRecords().get(stepRecordCount - 1).getActiveSteps();
                int sameHourTotalStep = 0;

                // Keeps the total of the last record whose value equals lastActiveHour, but only
                // when the current hour is that value too. Example: last record value 9, current
                // hour 9, total 40, so 41 is saved for hour 9; at hour 10 the result is 0 + 1,
                // saved for hour 10.
                for (int i = 0; i < stepRecordCount; i++) {
                    if (stepsDay.getStepRecords().get(i).getActiveSteps() == lastActiveHour && Integer.parseInt(AppUtils.getCurrentHour()) == lastActiveHour) {
                        sameHourTotalStep = stepsDay.getStepRecords().get(i).getTotalSteps();
                    }
                }
                // Steps are saved only while isLoggedIn is true.
                if (PrefsReader.isLoggedIn()) {
                    // A step detector event carries 1.0 in values[0], and the cast truncates the
                    // float sum to an int.
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            (int) (sameHourTotalStep + event.values[0]), AppUtils.getCurrentTimestamp());

                }
            } else {
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            (int) event.values[0], AppUtils.getCurrentTimestamp());

                }
            }
            realm.close();
            // The UI broadcast is sent even when no step was saved because the user is logged out.
            sendUiUpdate();
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("is called", "onStartJob");
        jobParameters = params;
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Without a detector the toast is the only effect: no listener is registered, yet the job
        // still reports that it is running.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Step Detector Sensor is not found in this device", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
        // true tells JobScheduler that the work continues asynchronously through sensor callbacks
        // after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AppUtils.scheduleJob(getApplicationContext());
        // false stops the system from rescheduling this job; AppUtils.scheduleJob above queues it
        // instead.
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        AppUtils.scheduleJob(getApplicationContext());
    }
}
