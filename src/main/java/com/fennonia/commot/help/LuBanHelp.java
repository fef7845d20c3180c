/*
 * Compresses images with the Luban library, either a single path or a list, into a target folder,
 * keeping GIFs and empty paths out of compression. Every outcome is reported through onSuccess; on
 * a compression error the original path is handed back, so callers get a path even on failure. The
 * list variant starts one Luban job per path and keeps results in input order in a list pre-filled
 * with the original paths. It reports once the number of finished jobs, successful or failed,
 * reaches the list size.
 */
package com.fennonia.commot.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fennonia.commot.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class LuBanHelp {

    private static final String TAG = "LuBanHelp";

    public static void start(Context context, final String files, final OnCompressSingleListener listener) {
        start(context, files, null, listener);
    }

    /**
     * An empty path is passed straight back to onSuccess without starting a compression or calling
     * onStart; without a targetDir, the output goes to FileUtils.getImgFiles().
     */
    public static void start(Context context, final String files, final String targetDir, final OnCompressSingleListener listener) {
        if (TextUtils.isEmpty(files)) {
            if (listener != null) {
                listener.onSuccess(files);
            }
            return;
        }
        Luban.with(context)
                .load(files)
                .ignoreBy(100)
                .setTargetDir(TextUtils.isEmpty(targetDir) ? FileUtils.getImgFiles().getPath() : targetDir)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("LuBan", "图片：" + file);
                        if (listener != null) {
                            listener.onSuccess(file.getPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged and the uncompressed input path is reported
                        // as success, because this listener has no failure callback.
                        Log.e("LuBan", "图片：" + e.getMessage());
                        if (listener != null) {
                            listener.onSuccess(files);
                        }
                    }
                }).launch();
    }

    /**
     * onStart fires once for the whole batch, before any job starts; an empty list goes straight
     * to onSuccess with the same list and no onStart.
     */
    public static void start(Context context, final List<String> list, final OnCompressListListener onCompressListener) {
        final int size = list.size();
        if (size == 0) {
            if (onCompressListener != null) {
                onCompressListener.onSuccess(list);
            }
            return;
        }
        if (onCompressListener != null) {
            onCompressListener.onStart();
        }
        // outFile keeps input order: each slot starts as the original path and a success replaces
        // its slot by index, so failed items keep their original path; listTemp only counts
        // finished jobs. Example with 3 paths where the second fails: after the three callbacks
        // listTemp holds 3 entries, and onSuccess gets the compressed first, the original second
        // and the compressed third.
        final List<String> outFile = new ArrayList<>(size);
        final List<String> listTemp = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final int index = i;
            String path = list.get(index);
            outFile.add(path);
            Luban.with(context)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(FileUtils.getImgFiles().getPath())
                    .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener(index, path) {
                        @Override
                        public void onSuccess(File file) {
                            Log.i("LuBan", "图片：" + file);
                            outFile.set(index, file.getPath());
                            listTemp.add(file.getPath());
                            if (listTemp.size() >= size && onCompressListener != null) {
                                onCompressListener.onSuccess(outFile);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("LuBan", "图片：" + e.getMessage());
                            listTemp.add(path);
                            if (listTemp.size() >= size && onCompressListener != null) {
                                onCompressListener.onSuccess(outFile);
                            }
                        }
                    }).launch();
        }
    }


    public interface OnCompressListListener {
        void onStart();

        void onSuccess(List<String> fileList);
    }


    public interface OnCompressSingleListener {
        void onStart();

        void onSuccess(String outPath);
    }

    /**
     * No-op implementation of Luban's listener that holds the item's index and path; the list
     * variant subclasses it and overrides only the two end callbacks.
     */
    private static class OnCompressListener implements top.zibin.luban.OnCompressListener {
        int index;
        String path;

        public OnCompressListener(int index, String path) {
            this.index = index;
            this.path = path;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError(Throwable e) {

        }
    }
}
