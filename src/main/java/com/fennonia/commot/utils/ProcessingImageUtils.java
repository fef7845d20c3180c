/*
 * Turns a Uri into a readable filesystem path. File Uris and Uris without a scheme give their path
 * directly. Content Uris are looked up through the MediaStore DATA column first. If that yields no
 * existing file, the content is copied into the "uri" cache folder from FileUtils and the copy's
 * path is returned. Other schemes and failed copies give null.
 */
package com.fennonia.commot.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fennonia.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ProcessingImageUtils {

    public static String getRealFilePath(Uri uri) {
        // Same lookup using the application context from App.
        return getRealFilePath(App.getContext(), uri);
    }

    /**
     * Uri 对应的文件路径；content 类型查不到路径时（如 FileProvider）复制到缓存目录再返回
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as a bare path, is treated as a file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return null;
        // Providers without a DATA column may throw or report no column; both the catch and the
        // index check fall through to the copy step.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // The path is accepted only if it names a file that exists on disk; otherwise the
                // content is copied instead.
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // Named after the last path segment with '/' replaced by '_'; a Uri with no segment yields
        // a file named "null", and a repeated name overwrites the earlier copy.
        File file = new File(FileUtils.getCacheDirectory(context, "uri"), String.valueOf(uri.getLastPathSegment()).replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The returned copy lives in the cache directory, which the system may clear.
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

}
