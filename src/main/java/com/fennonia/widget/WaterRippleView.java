/*
 * On each frame, draws WAVES circles whose radius and alpha come only from the uptime clock. While
 * the view is attached and visible it asks for another frame, so the animation loops without any
 * animator object. All circles share one paint, and its alpha is reset before each circle.
 */
package com.fennonia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Concentric circles that keep spreading from the centre and fade out.
 */
public class WaterRippleView extends View {

    private static final int WAVES = 3;
    private static final long DURATION = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterRippleView(Context context) {
        this(context, null);
    }

    public WaterRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF8145B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < WAVES; i++) {
            // Each wave is shifted by DURATION / WAVES = 1000 ms. At now = 4500 the fractions are
            // 1500/3000 = 0.5, 2500/3000 ≈ 0.83 and 500/3000 ≈ 0.17. The radius grows linearly up
            // to maxRadius while alpha falls from 120 to 0, so fraction 0.5 gives alpha 60.
            float fraction = ((now + i * DURATION / WAVES) % DURATION) / (float) DURATION;
            paint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        // Once the view is detached or not VISIBLE, no further frame is requested and the loop
        // stops until onDraw runs again.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
