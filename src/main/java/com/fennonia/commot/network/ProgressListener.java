/*
 * Progress callback carrying total bytes, remaining bytes and a done flag.
 */
package com.fennonia.commot.network;

public interface ProgressListener {

    /**
     * 进度回调
     */
    void onProgress(long totalBytes, long remainingBytes, boolean done);

}
