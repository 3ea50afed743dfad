// Stand-in for Google Fit's com.google.android.gms.fitness.ConfigClient (called members only):
// disabling Fit stops the recording of steps.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final Context context;

    ConfigClient(Context context) {
        this.context = context;
    }

    public Task<Void> disableFit() {
        StepRecorder.stop(context);
        return Tasks.forResult(null);
    }
}
