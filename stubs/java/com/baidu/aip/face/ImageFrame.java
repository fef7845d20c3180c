/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: one camera frame; retain() keeps it for later use after the track callback. */
package com.baidu.aip.face;

import android.graphics.Bitmap;

public class ImageFrame {
    private final Bitmap bitmap;
    private int retainCount;

    public ImageFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void retain() {
        retainCount++;
    }
}
