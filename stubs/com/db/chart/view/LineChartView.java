// Stand-in for WilliamChart 2's com.db.chart.view.LineChartView: each set is drawn as a line
// through its values, scaled to the largest value.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;

public class LineChartView extends ChartView {
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawData(Canvas canvas, float left, float top, float right, float bottom, float max) {
        int n = columns();
        float step = n == 0 ? 0 : (right - left) / n;
        for (ChartSet set : data) {
            for (int i = 1; i < set.size(); i++) {
                paint.setColor(set.getEntry(i).getColor());
                canvas.drawLine(left + step * (i - 0.5f), bottom - set.getEntry(i - 1).getValue() / max * (bottom - top),
                        left + step * (i + 0.5f), bottom - set.getEntry(i).getValue() / max * (bottom - top), paint);
            }
        }
    }
}
