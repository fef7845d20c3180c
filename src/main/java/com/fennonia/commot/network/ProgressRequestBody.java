/*
 * Wraps an OkHttp RequestBody to report upload progress. writeTo puts a counting ForwardingSink
 * over the real sink and lets the wrapped body write into it. After every write the counter calls
 * the listener with the total, the remaining bytes and whether everything is written. Content type
 * and length come straight from the wrapped body.
 */
package com.fennonia.commot.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装 RequestBody，写出时回调上传进度
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // contentLength can be -1 when the wrapped body does not know its size. Remaining then
        // goes negative and the done flag never becomes true.
        long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (progressListener != null) {
                    // With a total of 1000, a 400-byte write reports (1000, 600, false), and the
                    // write that reaches 1000 reports (1000, 0, true).
                    progressListener.onProgress(total, total - written, written == total);
                }
            }
        });
        requestBody.writeTo(bufferedSink);
        // The Okio buffer holds bytes until flushed. Without the flush, trailing bytes would not
        // reach the sink and the final progress callback would not fire.
        bufferedSink.flush();
    }

}
