/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: camera settings of an image source. */
package com.baidu.aip.face;

public interface ICameraControl {
    void setPreviewView(PreviewView previewView);

    void setDisplayOrientation(int displayOrientation);

    void setCameraFacing(int cameraFacing);
}
