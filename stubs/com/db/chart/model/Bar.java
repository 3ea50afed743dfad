// Stand-in for WilliamChart 2's com.db.chart.model.Bar (called members only).
package com.db.chart.model;

public class Bar extends ChartEntry {
    public Bar(String label, float value) {
        super(label, value);
    }
}
