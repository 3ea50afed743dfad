// Stand-in for Google Fit: the device side of the stand-in, not a class of the real library. Once
// subscribed, it counts each event of the device's step detector sensor as one step of the local
// day, kept in the app's shared preferences (file FILE, key yyyy-MM-dd).
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class StepRecorder implements SensorEventListener {
    static final String FILE = "com.google.android.gms.fitness.stub";

    private static StepRecorder current;

    private final Context app;
    private final SensorManager sensorManager;

    private StepRecorder(Context app) {
        this.app = app;
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    static synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        if (current != null && current.app == app) {
            return;
        }
        current = new StepRecorder(app);
        Sensor sensor = current.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (sensor != null) {
            current.sensorManager.registerListener(current, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    static synchronized void stop(Context context) {
        if (current != null && current.app == context.getApplicationContext()) {
            current.sensorManager.unregisterListener(current);
            current = null;
        }
    }

    static int todayTotal(Context context) {
        return prefs(context).getInt(today(), 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            String day = today();
            SharedPreferences prefs = prefs(app);
            prefs.edit().putInt(day, prefs.getInt(day, 0) + 1).apply();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
