/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves. There is no camera here: frames are what the preview view's texture shows (none until something draws there). */
package com.baidu.aip.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

public class CameraImageSource implements ICameraControl {
    private PreviewView previewView;

    public CameraImageSource(Context context) {
    }

    public ICameraControl getCameraControl() {
        return this;
    }

    @Override
    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
    }

    @Override
    public void setCameraFacing(int cameraFacing) {
    }

    /** The current frame (call on the main thread), or null when the preview shows nothing. */
    ImageFrame grabFrame() {
        TextureView view = previewView == null ? null : previewView.getTextureView();
        Bitmap bitmap = view != null && view.isAvailable() ? view.getBitmap() : null;
        if (bitmap == null) return null;
        previewView.setFrameSize(bitmap.getWidth(), bitmap.getHeight());
        return new ImageFrame(bitmap);
    }
}
