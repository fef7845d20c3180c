package com.fennonia.model.callback.sys;

public interface UploadFileCallBack {
    /**
     * Success returns the path together with the dynamicId it belongs to.
     */
    void onUploadLocalSuc(String path, int dynamicId);
    void onUploadLocalFail(int code);
    void onUploading(double code);
}
