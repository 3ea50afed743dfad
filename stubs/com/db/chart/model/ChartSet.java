// Stand-in for WilliamChart 2's com.db.chart.model.ChartSet: the entries of one data set.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartSet {
    final List<ChartEntry> entries = new ArrayList<>();

    public int size() {
        return entries.size();
    }

    public ChartEntry getEntry(int index) {
        return entries.get(index);
    }

    public float getValue(int index) {
        return entries.get(index).getValue();
    }
}
