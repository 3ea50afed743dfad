// Stand-in for WilliamChart 2's com.db.chart.view.ChartView (called members only): keeps the data
// sets and axis settings; once show() is called, the subclass draws the sets scaled to the largest
// value, with the x labels under the chart and the largest value as the y label.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.ChartSet;
import com.db.chart.renderer.AxisRenderer.LabelPosition;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartView extends View {
    final List<ChartSet> data = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean xAxis = true;
    private boolean yAxis = true;
    private LabelPosition xLabels = LabelPosition.OUTSIDE;
    private LabelPosition yLabels = LabelPosition.OUTSIDE;
    private boolean shown;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public ChartView setXAxis(boolean hasAxis) {
        xAxis = hasAxis;
        return this;
    }

    public ChartView setYAxis(boolean hasAxis) {
        yAxis = hasAxis;
        return this;
    }

    public ChartView setXLabels(LabelPosition position) {
        xLabels = position;
        return this;
    }

    public ChartView setYLabels(LabelPosition position) {
        yLabels = position;
        return this;
    }

    /**
     * Sets of any size are added here, whereas WilliamChart's addData throws
     * IllegalArgumentException when a set's entry count differs from the first set's; this stub
     * instead sizes the chart by columns(), the largest set.
     */
    public void addData(ChartSet set) {
        data.add(set);
    }

    public List<ChartSet> getData() {
        return data;
    }

    public void reset() {
        data.clear();
        shown = false;
        postInvalidate();
    }

    public void show() {
        shown = true;
        postInvalidate();
    }

    /** The number of columns: the size of the largest set. */
    int columns() {
        int n = 0;
        for (ChartSet set : data) {
            n = Math.max(n, set.size());
        }
        return n;
    }

    /** The largest value the chart has to show (its largest entry); bars or points scale to it. */
    float maxValue() {
        float max = 0;
        for (ChartSet set : data) {
            for (int i = 0; i < set.size(); i++) {
                max = Math.max(max, set.getEntry(i).getValue());
            }
        }
        return max;
    }

    /** Draws the sets inside the given area, heights scaled to max (> 0). */
    abstract void drawData(Canvas canvas, float left, float top, float right, float bottom, float max);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float max = maxValue();
        if (xLabels != LabelPosition.NONE) {
            bottom -= labelPaint.getTextSize() * 1.5f;
        }
        if (yLabels != LabelPosition.NONE) {
            String text = String.valueOf(Math.round(max));
            canvas.drawText(text, left, top + labelPaint.getTextSize(), labelPaint);
            left += labelPaint.measureText(text) + labelPaint.getTextSize() / 2;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        drawData(canvas, left, top, right, bottom, max > 0 ? max : 1);
        paint.setColor(Color.GRAY);
        if (xAxis) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (yAxis) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        int n = columns();
        if (xLabels != LabelPosition.NONE && n > 0) {
            float step = (right - left) / n;
            for (int i = 0; i < n; i++) {
                String label = labelOf(i);
                canvas.drawText(label, left + step * i + (step - labelPaint.measureText(label)) / 2,
                        bottom + labelPaint.getTextSize() * 1.25f, labelPaint);
            }
        }
    }

    private String labelOf(int column) {
        for (ChartSet set : data) {
            if (column < set.size() && set.getEntry(column).getLabel() != null) {
                return set.getEntry(column).getLabel();
            }
        }
        return "";
    }
}
