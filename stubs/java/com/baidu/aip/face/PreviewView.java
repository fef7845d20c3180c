/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: the view the camera preview is drawn in. */
package com.baidu.aip.face;

import android.graphics.RectF;
import android.view.TextureView;

public interface PreviewView {
    enum ScaleType { FIT_WIDTH, FIT_HEIGHT }

    void setScaleType(ScaleType scaleType);

    /** Maps a rect in frame pixels to this view's coordinates, in place. */
    void mapFromOriginalRect(RectF rect);

    TextureView getTextureView();

    void setFrameSize(int width, int height);
}
