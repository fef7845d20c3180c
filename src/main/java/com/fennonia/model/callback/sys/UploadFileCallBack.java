package com.fennonia.model.callback.sys;

public interface UploadFileCallBack {
    /**
     * Success returns the path together with the upload's type (for uploadLocalImg, 0 for an
     * avatar and 1 otherwise).
     */
    void onUploadLocalSuc(String path, int type);
    void onUploadLocalFail(int type);
    void onUploading(double percent);
}
