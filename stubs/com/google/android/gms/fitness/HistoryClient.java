// Stand-in for Google Fit's com.google.android.gms.fitness.HistoryClient (called members only):
// the daily total is the steps recorded today (an empty set when there are none).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final Context context;

    HistoryClient(Context context) {
        this.context = context;
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        return Tasks.forResult(DataSet.ofSteps(dataType, StepRecorder.todayTotal(context)));
    }
}
