// Stand-in for AndroidScratchCard's in.myinnos.androidscratchcard.ScratchCard (called members
// only): a grey scratch layer over what lies beneath it. Touching and dragging clears the layer in
// a stroke of the scratch width (px) under the finger, and after each touch event the listener is
// told the share of the view revealed so far (0..1). The layer is kept as a grid of CELL px cells.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    private static final int CELL = 4;

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private final Paint paint = new Paint();
    private float scratchWidth = 30;
    private OnScratchListener listener;
    private boolean[][] cleared = new boolean[0][0];
    private int clearedCount;
    private float lastX;
    private float lastY;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void setScratchWidth(float scratchWidth) {
        this.scratchWidth = scratchWidth;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cleared = new boolean[(h + CELL - 1) / CELL][(w + CELL - 1) / CELL];
        clearedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < cleared.length; row++) {
            int col = 0;
            while (col < cleared[row].length) {
                int start = col;
                while (col < cleared[row].length && !cleared[row][col]) {
                    col++;
                }
                if (col > start) {
                    canvas.drawRect(start * CELL, row * CELL, col * CELL, (row + 1) * CELL, paint);
                }
                col++;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearDisc(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The stroke from the last point, cleared as discs at most a quarter width apart.
                float length = (float) Math.hypot(x - lastX, y - lastY);
                int steps = Math.max(1, (int) Math.ceil(length / Math.max(1, scratchWidth / 4)));
                for (int i = 1; i <= steps; i++) {
                    clearDisc(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null && cleared.length > 0) {
            listener.onScratch(this, clearedCount / (float) (cleared.length * cleared[0].length));
        }
        return true;
    }

    private void clearDisc(float x, float y) {
        float radius = scratchWidth / 2;
        int rowFrom = Math.max(0, (int) ((y - radius) / CELL));
        int rowTo = Math.min(cleared.length - 1, (int) ((y + radius) / CELL));
        for (int row = rowFrom; row <= rowTo; row++) {
            int colFrom = Math.max(0, (int) ((x - radius) / CELL));
            int colTo = Math.min(cleared[row].length - 1, (int) ((x + radius) / CELL));
            for (int col = colFrom; col <= colTo; col++) {
                float cx = col * CELL + CELL / 2f;
                float cy = row * CELL + CELL / 2f;
                if (!cleared[row][col] && Math.hypot(cx - x, cy - y) <= radius) {
                    cleared[row][col] = true;
                    clearedCount++;
                }
            }
        }
    }
}
