// Stand-in for WilliamChart 2's com.db.chart.view.StackBarChartView: the sets' bars of a column
// are stacked, scaled to the largest column total.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;

public class StackBarChartView extends BaseBarChartView {
    public StackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float maxValue() {
        float max = 0;
        for (int i = 0; i < columns(); i++) {
            float total = 0;
            for (ChartSet set : data) {
                if (i < set.size()) {
                    total += Math.max(0, set.getEntry(i).getValue());
                }
            }
            max = Math.max(max, total);
        }
        return max;
    }

    @Override
    void drawColumn(Canvas canvas, int column, float left, float right, float bottom, float heightPerUnit) {
        float y = bottom;
        for (ChartSet set : data) {
            if (column < set.size() && set.getEntry(column).getValue() > 0) {
                float height = set.getEntry(column).getValue() * heightPerUnit;
                paint.setColor(set.getEntry(column).getColor());
                canvas.drawRect(left, y - height, right, y, paint);
                y -= height;
            }
        }
    }
}
