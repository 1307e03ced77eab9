/*
 * Replacement for the spinning-wheel library (not served by any registry here): a wheel that draws
 * its items as segments under a pointer at the top, turns when asked and reports where it stops.
 */
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private static final int[] COLORS = {Color.rgb(0xFF, 0xCA, 0x28), Color.rgb(0x42, 0xA5, 0xF5),
            Color.rgb(0x66, 0xBB, 0x6A), Color.rgb(0xEF, 0x53, 0x50)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private List<?> items = new ArrayList<>();
    private OnRotationListener listener;
    private float angle;
    private boolean rotating;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<?> items) {
        this.items = items;
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel for duration ms, a step every interval ms; the first step is up to maxAngle
     * degrees and each step is smaller than the last, so the wheel slows to a stop. A wheel that is
     * already turning goes on as it was.
     */
    public void rotate(float maxAngle, long duration, long interval) {
        if (rotating || items.isEmpty()) return;
        rotating = true;
        final float start = maxAngle * (0.5f + random.nextFloat() / 2);
        new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                angle = (angle + start * millisUntilFinished / duration) % 360;
                invalidate();
                if (listener != null) listener.onRotation();
            }

            @Override
            public void onFinish() {
                rotating = false;
                invalidate();
                if (listener != null) listener.onStopRotation(items.get(itemAtPointer()));
            }
        }.start();
    }

    /** Item i covers [i * sweep, (i + 1) * sweep) degrees clockwise from the pointer at rest. */
    private int itemAtPointer() {
        float sweep = 360f / items.size();
        float underPointer = ((360 - angle) % 360 + 360) % 360;
        return Math.min((int) (underPointer / sweep), items.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size == 0 || items.isEmpty()) return;
        float r = size / 2, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        paint.setTextSize(r / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            // 0 degrees of the canvas is at three o'clock; the pointer is at twelve.
            float from = -90 + angle + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, from, sweep, true, paint);
            double middle = Math.toRadians(from + sweep / 2);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(items.get(i)).trim(), cx + (float) Math.cos(middle) * r * 0.65f,
                    cy + (float) Math.sin(middle) * r * 0.65f, paint);
        }
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx, cy - r + r / 12, r / 12, paint);
    }
}
