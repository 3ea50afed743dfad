// Stand-in for WilliamChart 2's com.db.chart.view.BaseBarChartView (called members only): one
// column per entry index, barSpacing apart, each with an optional background bar.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public abstract class BaseBarChartView extends ChartView {
    private float barSpacing;
    private boolean hasBarBackground;
    private int barBackgroundColor;

    public BaseBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarSpacing(float spacing) {
        barSpacing = spacing;
        postInvalidate();
    }

    public void setBarBackgroundColor(int color) {
        hasBarBackground = true;
        barBackgroundColor = color;
        postInvalidate();
    }

    /** Draws the bars of one column in the rectangle given. */
    abstract void drawColumn(Canvas canvas, int column, float left, float right, float bottom, float heightPerUnit);

    @Override
    void drawData(Canvas canvas, float left, float top, float right, float bottom, float max) {
        int n = columns();
        if (n == 0) {
            return;
        }
        float step = (right - left) / n;
        float width = Math.max(1, step - barSpacing);
        for (int i = 0; i < n; i++) {
            float x = left + step * i + (step - width) / 2;
            if (hasBarBackground) {
                paint.setColor(barBackgroundColor);
                canvas.drawRect(x, top, x + width, bottom, paint);
            }
            drawColumn(canvas, i, x, x + width, bottom, (bottom - top) / max);
        }
    }
}
