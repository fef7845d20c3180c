/*
 * Draws a white circle and, while progress is above zero, a ring whose sweep is elapsed
 * milliseconds over maxTime. Touches only report events: the view starts timing when the caller
 * calls start(). While recording, onDraw reads the clock and schedules the next frame, so the ring
 * animates without a timer. Reaching the limit, or a release or cancel, goes through finish(),
 * which caps progress, clears recording and calls onStop. stop() ends recording without calling
 * onStop, and with reset it clears the ring.
 */
package com.fennonia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold record button. Pressing reports onStart (the caller then calls start() to run
 * the progress ring); releasing, or reaching the max time, reports onStop while recording.
 * Progress is in milliseconds.
 */
public class CircleButtonView extends View {

    public interface OnButtonStatusChangeListener {
        void onStart();

        void onStop();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnButtonStatusChangeListener listener;
    /**
     * In seconds and compared against milliseconds as maxTime * 1000, so the default 15 means
     * 15000 ms.
     */
    private int maxTime = 15;
    private boolean recording;
    private long startTime;
    /**
     * Kept after finish or stop(false), so the ring stays drawn until start() or stop(true) resets
     * it.
     */
    private float progress;

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFFFFFFF);
        ringPaint.setColor(0xFFF8145B);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
    }

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Maximum recording time in seconds. */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void start() {
        recording = true;
        startTime = SystemClock.uptimeMillis();
        progress = 0;
        invalidate();
    }

    public void stop(boolean reset) {
        recording = false;
        if (reset) progress = 0;
        invalidate();
    }

    public boolean isRecording() {
        return recording;
    }

    public float getCurrentProgress() {
        return progress;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch go to views behind this one.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press during recording is consumed without a callback, so onStart is not
                // reported twice.
                if (!recording && listener != null) listener.onStart();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) finish();
                return true;
        }
        // Consuming every other action keeps this view receiving the rest of the gesture up to
        // ACTION_UP.
        return true;
    }

    private void finish() {
        // Capping keeps the sweep at most 360°; a release at 15200 ms with maxTime 15 stores
        // 15000.
        progress = Math.min(SystemClock.uptimeMillis() - startTime, maxTime * 1000L);
        recording = false;
        if (listener != null) listener.onStop();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recording) {
            // With maxTime 15 and 7500 ms elapsed, the sweep below is 180°.
            progress = SystemClock.uptimeMillis() - startTime;
            if (progress >= maxTime * 1000L) {
                // finish() invalidates, so this frame is skipped and the next one draws the final
                // full ring with the idle circle size.
                finish();
                return;
            }
            // A frame is scheduled only while recording, so the animation stops once recording
            // ends.
            postInvalidateOnAnimation();
        }
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Insetting by the full stroke width keeps the stroke, which is centred on the radius,
        // inside the view bounds.
        float radius = Math.min(cx, cy) - stroke;
        // The circle shrinks to 80% of the radius when idle and grows to the full radius while
        // recording.
        canvas.drawCircle(cx, cy, recording ? radius : radius * 0.8f, circlePaint);
        if (progress > 0) {
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starting at -90° begins the ring at the top and sweeps clockwise.
            canvas.drawArc(rect, -90, 360f * progress / (maxTime * 1000f), false, ringPaint);
        }
    }
}
