/*
 * Image view that paints a flat placeholder block whenever no drawable is set, and draws normally
 * otherwise.
 */
package com.fennonia.widget.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows a grey placeholder block until it has an image.
 */
public class LoaderImageView extends AppCompatImageView {

    private final Paint paint = new Paint();

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is ignored here, so the block fills the whole view; setting any drawable
        // switches back to normal drawing.
        if (getDrawable() == null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
