// Stand-in for Google Fit's com.google.android.gms.fitness.data.Value (called members only).
package com.google.android.gms.fitness.data;

public final class Value {
    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
