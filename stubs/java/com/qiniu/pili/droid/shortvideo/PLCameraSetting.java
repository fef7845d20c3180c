/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), a native camera/encoder library
 * no registry serves: plain settings holder. */
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }
    public enum CAMERA_PREVIEW_SIZE_RATIO { RATIO_16_9 }
    public enum CAMERA_PREVIEW_SIZE_LEVEL { PREVIEW_SIZE_LEVEL_720P }

    CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;

    public void setCameraId(CAMERA_FACING_ID id) {
        cameraId = id;
    }

    public void setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
    }

    public void setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
    }
}
