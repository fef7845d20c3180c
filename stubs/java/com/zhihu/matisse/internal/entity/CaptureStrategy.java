/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: where a captured photo or video is stored
   (public or app-private folder) and the FileProvider authority that shares it with the camera. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
