// Stand-in for WilliamChart 2's com.db.chart.model.BarSet (called members only).
package com.db.chart.model;

public class BarSet extends ChartSet {
    public BarSet() {
    }

    public BarSet(String[] labels, float[] values) {
        for (int i = 0; i < labels.length; i++) {
            addBar(new Bar(labels[i], values[i]));
        }
    }

    public void addBar(Bar bar) {
        entries.add(bar);
    }

    /** Colours every bar of the set. */
    public BarSet setColor(int color) {
        for (ChartEntry entry : entries) {
            entry.setColor(color);
        }
        return this;
    }
}
