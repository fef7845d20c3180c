/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: put(...) stores the data under its key
 * in a local folder (the system property "qiniu.upload.dir", else the app's files dir + "/qiniu"), writing it in chunks of
 * the configured size, and answers on the main thread with progress, then ResponseInfo ok and {"key", "hash"}. */
package com.qiniu.android.storage;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * put checks the token first, then the data, and hashes the bytes with SHA-1 as lowercase hex. It
 * writes the file to the storage dir under the key, or under the hash when the key is null.
 * Writing goes in chunkSize pieces, and cancellation is checked before each piece; a cancelled
 * upload deletes the partial file. Empty data still makes one pass and reports progress 1.0. Every
 * answer, success or error, is posted to the main thread.
 */
public final class UploadManager {
    public static final String DIR_PROPERTY = "qiniu.upload.dir";
    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public static File getStorageDir() {
        String dir = System.getProperty(DIR_PROPERTY);
        return dir != null ? new File(dir) : new File(ActivityThread.currentApplication().getFilesDir(), "qiniu");
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException | RuntimeException e) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, "invalid file: " + filePath), null);
            return;
        }
        put(data, key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidToken, "no token"), null);
            return;
        }
        if (data == null) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no input data"), null);
            return;
        }
        String hash = sha1(data);
        String name = key != null ? key : hash;
        File file = new File(getStorageDir(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            int chunk = Math.max(1, config.chunkSize);
            for (int off = 0; off < data.length || off == 0; off += chunk) {
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    out.close();
                    file.delete();
                    answer(handler, name, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
                    return;
                }
                int len = Math.min(chunk, data.length - off);
                out.write(data, off, len);
                double percent = data.length == 0 ? 1.0 : (double) (off + len) / data.length;
                if (options != null && options.progressHandler != null) {
                    main.post(() -> options.progressHandler.progress(name, percent));
                }
            }
        } catch (IOException e) {
            answer(handler, name, new ResponseInfo(ResponseInfo.InvalidFile, e.toString()), null);
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("key", name).put("hash", hash);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(handler, name, new ResponseInfo(200, null), response);
    }

    private void answer(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        main.post(() -> handler.complete(key, info, response));
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
