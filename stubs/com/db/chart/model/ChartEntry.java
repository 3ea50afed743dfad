// Stand-in for WilliamChart 2's com.db.chart.model.ChartEntry: a labelled value with a colour.
package com.db.chart.model;

import android.graphics.Color;

public abstract class ChartEntry {
    private final String label;
    private final float value;
    private int color = Color.BLACK;

    ChartEntry(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
