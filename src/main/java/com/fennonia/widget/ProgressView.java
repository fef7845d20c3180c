/*
 * Draws a full-width rounded background and, on top of it, a rounded bar whose width is
 * currentCount percent of the view width. Both shapes reuse one RectF, which is reset at each
 * draw.
 */
package com.fennonia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar; the count is a percentage (0 to 100).
 */
public class ProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float currentCount;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFEEEEEE);
        progressPaint.setColor(0xFFF8145B);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // Out-of-range values are clamped, so 120 becomes 100 and -5 becomes 0.
        this.currentCount = Math.max(0, Math.min(100, currentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives both ends a semicircular shape.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (currentCount > 0) {
            // The bar is never narrower than it is tall, so small values still draw a round dot:
            // at width 300 and height 20, 2% would be 6 px and is raised to 20.
            rect.right = Math.max(getHeight(), getWidth() * currentCount / 100f);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
