/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves: a detected face, in frame pixels. */
package com.baidu.idl.facesdk;

public class FaceInfo {
    public int mCenter_x;
    public int mCenter_y;
    public int mWidth;

    public FaceInfo(int centerX, int centerY, int width) {
        mCenter_x = centerX;
        mCenter_y = centerY;
        mWidth = width;
    }
}
