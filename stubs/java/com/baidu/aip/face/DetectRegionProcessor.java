/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: limits detection to a region of the frame. */
package com.baidu.aip.face;

import android.graphics.Rect;
import android.graphics.RectF;

public class DetectRegionProcessor {
    private RectF detectedRect;

    public void setDetectedRect(RectF rect) {
        detectedRect = rect;
    }

    /** The part of a width x height frame to search, or null if it is empty. */
    Rect region(int width, int height) {
        Rect region = new Rect(0, 0, width, height);
        if (detectedRect != null) {
            Rect wanted = new Rect();
            detectedRect.round(wanted);
            if (!region.intersect(wanted)) return null;
        }
        return region;
    }
}
