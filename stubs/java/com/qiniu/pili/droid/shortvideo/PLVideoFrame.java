/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), which no registry serves: a captured
 * frame (ARGB pixels). */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {
    private final int width, height;
    private final long timestampMs;
    private final int[] pixels;

    PLVideoFrame(int width, int height, long timestampMs, int[] pixels) {
        this.width = width;
        this.height = height;
        this.timestampMs = timestampMs;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public Bitmap toBitmap() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
