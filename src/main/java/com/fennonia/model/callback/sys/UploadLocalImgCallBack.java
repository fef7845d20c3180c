/*
 * Callback for a local image upload: success path, progress value, failure.
 */
package com.fennonia.model.callback.sys;

public interface UploadLocalImgCallBack {

    void onUploadLocalSuc(String imgPath);
    void onUploading(double value);
    void onUploadLocalFail();
}
