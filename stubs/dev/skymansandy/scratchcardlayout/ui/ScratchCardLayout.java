/*
 * Replacement for the scratch-card library (not served by any registry here): a layout whose solid
 * cover the finger scratches off its child, reporting the scratched share as it grows.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

/**
 * The cover is a grid of cells; a touch clears the cells within the brush around it. Progress is
 * reported each time the scratched share grows, and once it reaches the reveal point the rest of
 * the cover goes and onScratchComplete is called instead.
 */
public class ScratchCardLayout extends FrameLayout {
    private static final int GRID = 40;
    private static final int REVEAL_PERCENT = 30;
    private static final float BRUSH_CELLS = 2.5f;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint cover = new Paint();
    private ScratchListener listener;
    private boolean enabled = true;
    private boolean started;
    private boolean revealed;
    private int cleared;

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        cover.setColor(Color.rgb(0xB0, 0xBE, 0xC5));
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Covers the whole card again. */
    public void resetScratch() {
        for (boolean[] row : scratched) Arrays.fill(row, false);
        cleared = 0;
        started = false;
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || revealed || getWidth() == 0 || getHeight() == 0) return false;
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        if (!started) {
            started = true;
            if (listener != null) listener.onScratchStarted();
        }
        int before = cleared;
        for (int h = 0; h < event.getHistorySize(); h++) {
            scratchAt(event.getHistoricalX(h), event.getHistoricalY(h));
        }
        scratchAt(event.getX(), event.getY());
        if (cleared == before) return true;
        invalidate();
        int percent = cleared * 100 / (GRID * GRID);
        if (percent >= REVEAL_PERCENT) {
            revealed = true;
            if (listener != null) listener.onScratchComplete();
        } else if (listener != null) {
            listener.onScratchProgress(this, percent);
        }
        return true;
    }

    private void scratchAt(float x, float y) {
        float cx = x * GRID / getWidth();
        float cy = y * GRID / getHeight();
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                float dx = i + 0.5f - cx, dy = j + 0.5f - cy;
                if (!scratched[i][j] && dx * dx + dy * dy <= BRUSH_CELLS * BRUSH_CELLS) {
                    scratched[i][j] = true;
                    cleared++;
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealed) return;
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if (!scratched[i][j]) canvas.drawRect(i * w, j * h, (i + 1) * w, (j + 1) * h, cover);
            }
        }
    }
}
