// Stand-in for WilliamChart 2's com.db.chart.renderer.AxisRenderer (only its LabelPosition).
package com.db.chart.renderer;

public abstract class AxisRenderer {
    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }
}
