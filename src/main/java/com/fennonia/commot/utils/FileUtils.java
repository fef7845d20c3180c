/*
 * Resolves the app's working directories and does small file jobs: copying, deleting, recursive
 * folder clearing and readable size text. The directory getters prefer app-specific external
 * storage and fall back to internal storage when external storage is unavailable. Each result
 * passes through mkdirs before it is returned. deleteFolderFile is the one instance method,
 * reached through the shared getFileObj instance. getDownloadFiles and getImgFiles take their
 * context from App.getContext(), so the application context must be set up first.
 */
package com.fennonia.commot.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fennonia.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 应用文件目录与文件操作
 */
public class FileUtils {

    /**
     * Single shared instance created when the class loads; the class holds no state.
     */
    private static final FileUtils fileObj = new FileUtils();

    public static FileUtils getFileObj() {
        return fileObj;
    }

    /**
     * 拍照、录像等下载/输出文件目录（外部私有 Download 目录）
     */
    public static File getDownloadFiles() {
        // When getExternalFilesDir gives null, files/Download under internal storage is used
        // instead.
        return mkdirs(getExternalOrInternal(App.getContext(), Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 压缩、裁剪后的临时图片目录
     */
    public static File getImgFiles() {
        return mkdirs(new File(getCacheDirectory(App.getContext(), null), "img"));
    }

    public static File getCacheDirectory(Context context, String type) {
        File cache = context.getExternalCacheDir();
        if (cache == null) cache = context.getCacheDir();
        // A null or empty type returns the cache root itself, otherwise a named subfolder of it.
        return mkdirs(TextUtils.isEmpty(type) ? cache : new File(cache, type));
    }

    private static File getExternalOrInternal(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type);
    }

    private static File mkdirs(File dir) {
        // The result of mkdirs is not checked, so the File is returned whether or not the
        // directory could be created.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void copy(File src, File dst) throws IOException {
        // dst is created or overwritten, and both streams are closed even if the copy throws.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            // Copies in 8 KB chunks, writing only the len bytes each read returned, since the last
            // read is usually short.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        // The boolean result of delete is dropped; File.delete does not remove a non-empty
        // directory.
        if (file != null && file.exists()) file.delete();
    }

    /**
     * 删除目录下所有文件；deleteThisPath 为 true 时连目录一起删除
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, which is where the recursion
        // stops.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always removed completely, subfolders included, whatever
                // deleteThisPath says.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // For a directory, only its contents go unless the flag is set; a plain file passed at the
        // top level is deleted even when the flag is false.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 字节数格式化，如 1536 -> "1.50KB"
     */
    public static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or TB is reached: 1536 gives 1.5 in KB,
        // and 5000 TB stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Below 1024 the raw count prints without decimals, for example "512B"; Locale.US keeps
        // the decimal point a dot.
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

}
