/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: a tracked face and the listener that receives it. */
package com.baidu.aip.face;

import android.graphics.Bitmap;

import com.baidu.idl.facesdk.FaceInfo;

public class FaceFilter {
    public interface OnTrackListener {
        void onTrack(TrackedModel trackedModel);
    }

    public static class TrackedModel {
        private final FaceInfo info;
        private final ImageFrame frame;

        public TrackedModel(FaceInfo info, ImageFrame frame) {
            this.info = info;
            this.frame = frame;
        }

        public FaceInfo getInfo() {
            return info;
        }

        public ImageFrame getImageFrame() {
            return frame;
        }

        /** The square around the face, cut from its frame (clipped to the frame); null if nothing is left. */
        public Bitmap cropFace() {
            Bitmap source = frame.getBitmap();
            int half = info.mWidth / 2;
            int left = Math.max(0, info.mCenter_x - half), top = Math.max(0, info.mCenter_y - half);
            int right = Math.min(source.getWidth(), info.mCenter_x + half), bottom = Math.min(source.getHeight(), info.mCenter_y + half);
            return right > left && bottom > top ? Bitmap.createBitmap(source, left, top, right - left, bottom - top) : null;
        }
    }
}
