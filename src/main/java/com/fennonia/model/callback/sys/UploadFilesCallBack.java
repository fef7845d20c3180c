/*
 * Reports upload progress as a double percent and delivers the resulting list of strings.
 */
package com.fennonia.model.callback.sys;

import java.util.List;

public interface UploadFilesCallBack {
    void onUploadLocalList(List<String> list);
    void onUploading(double percent);
}
