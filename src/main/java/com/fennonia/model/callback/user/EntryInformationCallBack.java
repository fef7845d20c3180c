/*
 * Signals upload success or failure through two parameterless methods that carry no payload.
 */
package com.fennonia.model.callback.user;

public interface EntryInformationCallBack {
    void onUploadSuc();
    void onUploadFail();
}
