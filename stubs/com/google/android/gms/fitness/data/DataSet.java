// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataSet (called members only).
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    /** Stand-in only: a set of the type holding one point of this step count, or no point for 0. */
    public static DataSet ofSteps(DataType dataType, int steps) {
        DataSet set = new DataSet(dataType);
        if (steps > 0) {
            set.dataPoints.add(new DataPoint(Collections.singletonMap(Field.FIELD_STEPS, steps)));
        }
        return set;
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }
}
