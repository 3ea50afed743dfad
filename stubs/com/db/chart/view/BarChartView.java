// Stand-in for WilliamChart 2's com.db.chart.view.BarChartView: the sets' bars of a column stand
// side by side, scaled to the largest value.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;

public class BarChartView extends BaseBarChartView {
    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawColumn(Canvas canvas, int column, float left, float right, float bottom, float heightPerUnit) {
        float width = (right - left) / data.size();
        for (int s = 0; s < data.size(); s++) {
            ChartSet set = data.get(s);
            if (column < set.size() && set.getEntry(column).getValue() > 0) {
                paint.setColor(set.getEntry(column).getColor());
                canvas.drawRect(left + width * s, bottom - set.getEntry(column).getValue() * heightPerUnit,
                        left + width * (s + 1), bottom, paint);
            }
        }
    }
}
