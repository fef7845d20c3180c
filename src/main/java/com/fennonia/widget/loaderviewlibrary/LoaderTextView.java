/*
 * Text view that, while its text is null or empty, paints an anti-aliased rounded bar inside its
 * padding in place of text.
 */
package com.fennonia.widget.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows a grey placeholder bar while it has no text.
 */
public class LoaderTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping the normal draw also hides any hint while the bar is showing.
        if (TextUtils.isEmpty(getText())) {
            // The corner radius is a quarter of the view height: a 40 px tall view gets 10 px
            // corners.
            float radius = getHeight() / 4f;
            canvas.drawRoundRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), radius, radius, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
