// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataPoint (called members only).
package com.google.android.gms.fitness.data;

import java.util.Map;

public final class DataPoint {
    private final Map<Field, Integer> values;

    DataPoint(Map<Field, Integer> values) {
        this.values = values;
    }

    public Value getValue(Field field) {
        // A field missing from the point gives a value of 0 in this stub, whereas Google Fit
        // throws for a field outside the point's data type.
        Integer value = values.get(field);
        return new Value(value == null ? 0 : value);
    }
}
