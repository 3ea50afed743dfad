// Stand-in for Google Fit's com.google.android.gms.fitness.RecordingClient (called members only):
// a subscription starts recording the device's steps (see StepRecorder).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    private final Context context;

    RecordingClient(Context context) {
        this.context = context;
    }

    public Task<Void> subscribe(DataType dataType) {
        StepRecorder.start(context);
        return Tasks.forResult(null);
    }
}
