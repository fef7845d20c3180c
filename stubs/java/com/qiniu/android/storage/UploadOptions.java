/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: uploads are kept in a local folder. */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    public final String mimeType;
    public final UpProgressHandler progressHandler;
    public final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
