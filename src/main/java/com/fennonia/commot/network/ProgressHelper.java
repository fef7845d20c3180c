/*
 * Factory that wraps an OkHttp RequestBody together with a ProgressListener into a
 * ProgressRequestBody, for requests whose progress is reported.
 */
package com.fennonia.commot.network;

import okhttp3.RequestBody;

/**
 * OkHttpClient 请求进度监听
 */
public class ProgressHelper {

    /**
     * 给请求添加进度监听  ProgressRequestBody progressRequestBody = ProgressHelper.addProgressRequestListener(file, progressListener);
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }

}
