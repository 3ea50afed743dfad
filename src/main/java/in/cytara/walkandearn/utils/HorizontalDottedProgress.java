package in.cytara.walkandearn.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import in.cytara.walkandearn.R;

/**
 * A row of dots used as a loading indicator: while the view is drawn, the highlighted dot moves
 * one place to the right every 300 ms and wraps around.
 */
public class HorizontalDottedProgress extends View {

    public static final int DOT_COUNT = 5;
    public static final long STEP_MS = 300;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int activeDot = 0;

    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
        }
    };

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = (float) getWidth() / DOT_COUNT;
        float radius = Math.min(gap, getHeight()) / 4;
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == activeDot ? R.color.colorPrimary : R.color.light_black7));
            canvas.drawCircle(gap * i + gap / 2, getHeight() / 2f, i == activeDot ? radius * 1.5f : radius, paint);
        }
        // A hidden view is not drawn, so the next step is only scheduled while the dots show.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
