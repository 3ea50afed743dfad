/*
 * Starts the step-counting service as a foreground service when the custom step action or boot
 * completion arrives; on boot it also restarts the notification service through AppUtils.
 */
package in.cytara.walkandearn.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import in.cytara.walkandearn.service.StepsService;

public class StepBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.e("onReceive", "ios called");
        // Both the custom step action and boot completion start the step service.
        if (intent.getAction().equals("in.cytara.walkandearn.STEP_SERVICE")) {
            startStepsService(context);
        }
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            startStepsService(context);
            AppUtils.restartNotificationService(context);
        }
    }

    public void startStepsService(final Context context) {
        // On newer Android versions a service started this way must call startForeground soon
        // after starting.
        ContextCompat.startForegroundService(context, new Intent(context, StepsService.class));
    }


}
