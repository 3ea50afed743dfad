/*
 * Counts steps in a foreground service, preferring the hardware step detector and falling back to
 * an accelerometer heuristic. Detector events are added to today's current-hour total in Realm at
 * once and then trigger a local "UPDATE_UI" broadcast. Accelerometer samples are filtered per
 * axis, buffered in windows of 200, averaged and scanned for midpoint crossings, and each crossing
 * is stored as one step through saveSteps. onCreate creates the buffers, which onSensorChanged and
 * processSampleWindows share. Destruction and task removal unregister the listener and send an
 * app-scoped "STEP_SERVICE" broadcast.
 */
package in.cytara.walkandearn.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.StepsDay;
import app.util.AppUtils;
import app.prefs.PrefsReader;
import app.notify.StepNotification;
import app.util2.DailyRecordHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;

public class StepsService extends Service implements SensorEventListener {

    /**
     * Raw per-axis buffers that get one entry per accelerometer event: the new reading, or a
     * repeat of the last kept value. processSampleWindows reads indices 0 to 199 and then clears
     * them.
     */
    public ArrayList<Double> xValues;
    public ArrayList<Double> yValues;
    public ArrayList<Double> zValues;
    /**
     * Hold 50 averages per axis for the current window; they are cleared after each scan and also
     * when a scan throws.
     */
    public ArrayList<Double> smoothedXValues;
    public ArrayList<Double> smoothedYValues;
    public ArrayList<Double> smoothedZValues;

    /**
     * The last kept reading per axis; a new reading replaces it only when it differs by more than
     * stepThreshold.
     */
    public double lastX = 0;
    public double lastY = 0;
    public double lastZ = 0;
    /**
     * Running total of accelerometer steps since creation; it is never reset per window, and
     * saveSteps gets 1 per crossing rather than this total.
     */
    public int stepCount = 0;
    public SensorManager sensorManager;
    public Sensor stepSensor;
    /**
     * Counts accelerometer events in the current window; reaching 200 triggers processing and
     * resets it to 0.
     */
    public int sampleCount = 0;
    /**
     * Static, so a change applies to every instance. The test is strict, so a change of exactly
     * 2.0 counts as no change.
     */
    public static double stepThreshold = 2.0;
    /**
     * Set together in onSensorChanged at the end of a window when more than 200 ms have passed
     * since lastSaveTime.
     */
    public int lastSavedStepCount = 0;
    public long lastSaveTime = 0L;

    public void sendStepBroadcast() {
        Intent intent = new Intent();
        intent.setAction("in.cytara.walkandearn.STEP_SERVICE");
        // Addressed to this app, so the manifest's StepBroadcastReceiver gets it from API 26 on.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * The parameter hides the stepCount field and means how many new steps to add;
     * processSampleWindows always passes 1. Each call opens and closes its own Realm, so every
     * step costs one query and one write.
     */
    public final void saveSteps(int stepCount) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<StepsDay> stepsDayRealmQuery = realm.where(StepsDay.class);
        stepsDayRealmQuery.equalTo("date", AppUtils.getTodayDate());
        StepsDay stepsDay = stepsDayRealmQuery.findFirst();
        if (stepsDay != null && stepsDay.getStepRecords().size() > 0) {
            int stepRecordCount = stepsDay.getStepRecords().size();
            int lastActiveHour = stepsDay.getStepRecords().get(stepRecordCount - 1).getActiveSteps();
            int sameHourTotalStep = 0;

            // Keeps the total of the last record whose value equals the last record's value, but
            // only if the current hour equals it. Example: values 13, 14; current hour 14; the
            // hour-14 record totals 120; a call with 1 saves 121 for hour 14. At hour 15 it saves
            // 1 for hour 15.
            for (int i = 0; i < stepRecordCount; i++) {
                if (stepsDay.getStepRecords().get(i).getActiveSteps() == lastActiveHour && Integer.parseInt(AppUtils.getCurrentHour()) == lastActiveHour) {
                    sameHourTotalStep = stepsDay.getStepRecords().get(i).getTotalSteps();
                }
            }
            // Only the save is guarded: a failure inside DailyRecordHelper.saveSteps is ignored,
            // while a failing query or hour parse propagates to the caller.
            try {
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            (sameHourTotalStep + stepCount), AppUtils.getCurrentTimestamp());
                }
            } catch (Exception ignored) {}

        } else {
            try {
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            stepCount, AppUtils.getCurrentTimestamp());
                }
            } catch (Exception ignored) {}
        }
        realm.close();
    }

    /**
     * Makes the service a foreground service, using the notification and id that StepNotification
     * supplies.
     */
    public final void startForegroundNotification() {
        startForeground(StepNotification.getNotificationId(),
                StepNotification.buildNotification(getApplicationContext()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means this service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        xValues = new ArrayList<>();
        yValues = new ArrayList<>();
        zValues = new ArrayList<>();
        smoothedXValues = new ArrayList<>();
        smoothedYValues = new ArrayList<>();
        smoothedZValues = new ArrayList<>();
        // Below API 26 the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // The detector is tried first, at the fastest rate. Otherwise the accelerometer is used at
        // the normal rate. With neither sensor only the toast shows, and the service keeps running
        // with no listener.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(this,
                    stepSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(this,
                        stepSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            } else
            {
                    Toast toast = Toast.makeText(getApplicationContext(), "Step Detector Sensor is not found in this device", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        // Sent after the listener is removed; it is addressed to this app's package in the same
        // way as in onTaskRemoved.
        sendStepBroadcast();
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Log.e("sensorEvent", sensorEvent.values[0] + "");
        if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // Same hourly logic as saveSteps, with the detector's 1.0 cast to int. Only this
            // branch sends the UI update, so accelerometer steps are stored without a broadcast.
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<StepsDay> stepsDayRealmQuery = realm.where(StepsDay.class);
            stepsDayRealmQuery.equalTo("date", AppUtils.getTodayDate());
            StepsDay stepsDay = stepsDayRealmQuery.findFirst();
            if (stepsDay != null && stepsDay.getStepRecords().size() > 0) {
                int stepRecordCount = stepsDay.getStepRecords().size();
                int lastActiveHour = stepsDay.getStepRecords().get(stepRecordCount - 1).getActiveSteps();
                int sameHourTotalStep = 0;

                for (int i = 0; i < stepRecordCount; i++) {
                    if (stepsDay.getStepRecords().get(i).getActiveSteps() == lastActiveHour && Integer.parseInt(AppUtils.getCurrentHour()) == lastActiveHour) {
                        sameHourTotalStep = stepsDay.getStepRecords().get(i).getTotalSteps();
                    }
                }
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            (int) (sameHourTotalStep + sensorEvent.values[0]), AppUtils.getCurrentTimestamp());

                }
            } else {
                if (PrefsReader.isLoggedIn()) {
                    DailyRecordHelper.saveSteps(realm,
                            AppUtils.getTodayDate(),
                            Integer.parseInt(AppUtils.getCurrentHour()),
                            (int) sensorEvent.values[0], AppUtils.getCurrentTimestamp());

                }
            }
            realm.close();
            sendUiUpdate();
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Each difference is taken against the last kept value, not the previous raw reading,
            // so slow drift builds up until it passes the threshold.
            diffX = Math.abs(lastX - sensorEvent.values[0]);
            diffY = Math.abs(lastY - sensorEvent.values[1]);
            diffZ = Math.abs(lastZ - sensorEvent.values[2]);
            // Example: lastX 0 and reading 9.8 give a difference of 9.8, so 9.8 is stored and
            // kept. A next reading of 10.5 differs by 0.7, so 9.8 is stored again.
            if (diffX > stepThreshold) {
                xValues.add((double) sensorEvent.values[0]);
                lastX = sensorEvent.values[0];
            } else {
                xValues.add(lastX);
            }
            if (diffY > stepThreshold) {
                yValues.add((double) sensorEvent.values[1]);
                lastY = sensorEvent.values[1];
            } else {
                yValues.add(lastY);
            }
            if (diffZ > stepThreshold) {
                zValues.add((double) sensorEvent.values[2]);
                lastZ = sensorEvent.values[2];
            } else {
                zValues.add(lastZ);
            }
            sampleCount++;
            if (sampleCount == 200) {
                // Uses the time window and stepCount from before this window is processed.
                if (System.currentTimeMillis() > lastSaveTime + 200) {
                    lastSaveTime = System.currentTimeMillis();
                    lastSavedStepCount = stepCount;
                }
                // If processing throws, the smoothed lists are cleared so the next window does not
                // append to 50 stale averages.
                try {
                    processSampleWindows();
                } catch (Exception ignored) {
                    // the next window starts afresh
                    smoothedXValues.clear();
                    smoothedYValues.clear();
                    smoothedZValues.clear();
                }
                sampleCount = 0;
            }
        }

    }

    /**
     * Written on every accelerometer event and read only in the same branch; kept as fields and
     * not as locals.
     */
    public double diffX = 0;
    public double diffY = 0;
    public double diffZ = 0;

    // Averages the 200 samples in groups of four, then counts each downward
    // crossing of the midpoint on the axis with the widest range as one step.
    public void processSampleWindows() {
        Log.e("updat steps", "is called");
        // i takes 0, 4, … 196, giving 50 groups. The largest j is 199, so the break never fires
        // and every group has four values, matching the divisor 4.0.
        for (int i = 0; i < 200; i = i + 4) {
            double sampleX = 0;
            double sampleY = 0;
            double sampleZ = 0;
            for (int j = i; j < i + 4; j++) {
                if (j >= 200) break;

                sampleX = sampleX + xValues.get(j);
                sampleY = sampleY + yValues.get(j);
                sampleZ = sampleZ + zValues.get(j);
            }
            sampleX = sampleX / 4.0;
            sampleY = sampleY / 4.0;
            sampleZ = sampleZ / 4.0;

            smoothedXValues.add(sampleX);
            smoothedYValues.add(sampleY);
            smoothedZValues.add(sampleZ);
        }
        // The raw buffers are cleared before the scan, so the next window starts empty even if the
        // scan throws.
        xValues.clear();
        yValues.clear();
        zValues.clear();
        // The lists hold 50 values here; on an empty list Collections.max and min would throw
        // NoSuchElementException.
        double maxX = Collections.max(smoothedXValues);
        double minX = Collections.min(smoothedXValues);

        double maxY = Collections.max(smoothedYValues);
        double minY = Collections.min(smoothedYValues);

        double maxZ = Collections.max(smoothedZValues);
        double minZ = Collections.min(smoothedZValues);

        double rangeX = maxX - minX;
        double rangeY = maxY - minY;
        double rangeZ = maxZ - minZ;

        double maxRange = Math.max(rangeX, Math.max(rangeY, rangeZ));
        int axis = -1;
        // Ties choose X first, then Y, then Z.
        if (maxRange == rangeX) {
            axis = 0;
        } else if (maxRange == rangeY) {
            axis = 1;
        } else if (maxRange == rangeZ) {
            axis = 2;
        }

        if (axis == 0) {
            double midpoint = (maxX + minX) / 2.0;
            // Compares the pairs (0,1) to (48,49), 49 in all over 50 averages. A step is a strict
            // fall through the midpoint. Example: min 8 and max 12 give midpoint 10, so 11 then 9
            // counts, but 10 then 9 does not. Each step is saved at once.
            for (int i = 0, j = i + 1; i < 49; i++, j++) {
                if (midpoint > smoothedXValues.get(j) && midpoint < smoothedXValues.get(i)) {
                    stepCount++;
                    saveSteps(1);
                }
            }
        } else if (axis == 1) {
            double midpoint = (maxY + minY) / 2.0;
            for (int i = 0, j = i + 1; i < 49; i++, j++) {
                if (midpoint > smoothedYValues.get(j) && midpoint < smoothedYValues.get(i)) {
                    stepCount++;
                    saveSteps(1);
                }
            }
        } else if (axis == 2) {
            double midpoint = (maxZ + minZ) / 2.0;
            for (int i = 0, j = i + 1; i < 49; i++, j++) {
                if (midpoint > smoothedZValues.get(j) && midpoint < smoothedZValues.get(i)) {
                    stepCount++;
                    saveSteps(1);
                }
            }
        }
        smoothedXValues.clear();
        smoothedYValues.clear();
        smoothedZValues.clear();
    }

    public void sendUiUpdate() {
        // Unlike the job service's broadcast, this one carries no extras.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("UPDATE_UI"));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The listener is removed, but the service itself is not stopped here.
        sensorManager.unregisterListener(this);
        sendStepBroadcast();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

}
