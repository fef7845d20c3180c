/*
 * Fills its bounds with a dim colour, clears a rounded hole inside an offscreen layer, and can
 * then stroke a border around the hole outside that layer. The hole rect uses the same coordinates
 * as getBounds. setAlpha and setColorFilter change only the dim paint, so the border keeps its own
 * colour and opacity.
 */
package com.fennonia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Dimmed overlay with a clear rounded hole (corner radius size / 2) at the given rect, for
 * guides that point at a view underneath; the hole can get a border.
 */
public class TransparentCenterDrawable extends Drawable {

    private final RectF hole;
    private final float radius;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public TransparentCenterDrawable(Context context, int left, int top, int right, int bottom, int size) {
        hole = new RectF(left, top, right, bottom);
        // With size 40 the corner radius is 20, so a 40 by 40 hole becomes a circle.
        radius = size / 2f;
        dimPaint.setColor(0xB3000000);
        // CLEAR mode makes every pixel it covers fully transparent, whatever colour the paint has.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, int color) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer confines the CLEAR to the dim fill. Without it the hole would also
        // wipe whatever the canvas already held underneath.
        int layer = canvas.saveLayer(new RectF(getBounds()), null);
        canvas.drawRect(getBounds(), dimPaint);
        canvas.drawRoundRect(hole, radius, radius, clearPaint);
        canvas.restoreToCount(layer);
        if (borderWidth > 0) {
            // The border is drawn after the layer is restored so that CLEAR does not erase it. A
            // stroke is centred on its path, so growing the rect by half the width puts the inner
            // edge exactly on the hole edge. For example, width 4 grows the rect by 2 px on each
            // side, and the corner radius grows by 2 so the two outlines stay concentric.
            float half = borderWidth / 2f;
            RectF border = new RectF(hole.left - half, hole.top - half, hole.right + half, hole.bottom + half);
            canvas.drawRoundRect(border, radius + half, radius + half, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        dimPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        dimPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The hole always exposes what lies underneath, so the result is translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
