/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: a preview view holding a TextureView. */
package com.baidu.aip.face;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Fills itself with one TextureView; mapFromOriginalRect scales rects by the view-to-frame width
 * ratio (FIT_WIDTH) or height ratio, and leaves them unchanged until setFrameSize sets nonzero
 * sizes.
 */
public class TexturePreviewView extends FrameLayout implements PreviewView {
    private final TextureView textureView;
    private ScaleType scaleType = ScaleType.FIT_WIDTH;
    private int frameWidth, frameHeight;

    public TexturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void mapFromOriginalRect(RectF rect) {
        if (frameWidth == 0 || frameHeight == 0) return;
        float scale = scaleType == ScaleType.FIT_WIDTH ? getWidth() / (float) frameWidth : getHeight() / (float) frameHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.mapRect(rect);
    }

    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }
}
