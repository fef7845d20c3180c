/*
 * Supplies the list of GIF sticker URLs and turns a sticker URL into a local file. getGifEmoji
 * looks first in the in-memory list, then in the JSON text kept in shared preferences, and only
 * then asks the server; a server reply also starts a prefetch of every URL. getUrlToFile runs on a
 * download thread. It reuses a non-empty file already in the emoticon directory or fetches the
 * image through Glide, then reports the file, or null on failure, on the main thread. One lazily
 * created instance holds the list, the preferences and the directory.
 */
package com.fennonia.commot.developers.rong.emoji;

import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.fennonia.app.App;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GifEmojiManager {
    private final SharedPreferences preference;
    /**
     * Set only by parse, which replaces it with a new list each time; null until the first parse.
     */
    private List<String> gifEmoji;
    private static GifEmojiManager manager;
    private final File emoticonFileDirectory;

    public static GifEmojiManager getInstance() {
        if (manager == null) {
            manager = new GifEmojiManager();
        }
        return manager;
    }

    private GifEmojiManager() {
        preference = SP.getPreference(App.getContext(), "sugar_emoticon");
        emoticonFileDirectory = new File(FileUtils.getCacheDirectory(App.getContext(), Environment.DIRECTORY_PICTURES), "emoticon");
    }

    /**
     * If parsing throws, the exception is printed and the list keeps only the elements added
     * before the failure, often none.
     */
    private void parse(String json) {
        try {
            gifEmoji = new ArrayList<>();
            JSONArray array = JSON.parseArray(json);
            int size = array.size();
            for (int i = 0; i < size; i++) {
                gifEmoji.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two cached paths are taken only when callBack is not null. With a null callback the
     * server is always asked, which refreshes the stored text and prefetches all images. If the
     * request fails, the callback is never called.
     */
    public void getGifEmoji(GifEmojiCallBack callBack) {
        if (!CollectionUtils.isEmpty(gifEmoji) && callBack != null) {
            callBack.getGifEmoji(gifEmoji);
            return;
        }
        if (callBack != null) {
            String string = SP.getString(preference, "gif_emoji", null);
            // Stored text is used as is: if it no longer parses, the callback gets an empty list
            // and the server is not asked.
            if (!TextUtils.isEmpty(string)) {
                parse(string);
                callBack.getGifEmoji(gifEmoji);
                return;
            }
        }
        OkHttpUtils.get("v16/user/emoticonList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                log("网络请求到的图: " + result);
                // The raw response is saved only when it parses to a list, so later calls read this
                // same text back from preferences; otherwise the stored copy is removed.
                parse(result);
                SP.putString(preference, "gif_emoji", CollectionUtils.isEmpty(gifEmoji) ? null : result);
                if (callBack != null) {
                    callBack.getGifEmoji(gifEmoji);
                }
                downloadImgUrl(gifEmoji);
            }

            @Override
            public void onFailure(int code, String msg) {
                log("网络请求到的图: " + code + "-" + msg);
            }
        });
    }

    /**
     * Starts one background download per URL with no callback, so files are cached before a
     * sticker is tapped; a null list does nothing.
     */
    private void downloadImgUrl(List<String> imgUrls) {
        int size = imgUrls == null ? 0 : imgUrls.size();
        for (int i = 0; i < size; i++) {
            String imgUrl = imgUrls.get(i);
            getUrlToFile(imgUrl, null);
        }
    }


    public void getUrlToFile(String url, UrlToFileCallBack callBack) {
        // An empty URL is answered at once on the calling thread, not through the main-thread post
        // used below.
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) {
                callBack.getUrlToFile(null);
            }
            return;
        }
        ThreadUtils.executeDownloadThread(() -> {
            File file = null;
            File urlFile = null;
            File tmpFile = null;
            try {
                if (!emoticonFileDirectory.exists()) {
                    emoticonFileDirectory.mkdir();
                }
                // cache file is named after the last URL segment, stored as .gif
                String[] split1 = url.split("/");
                String s = split1[split1.length - 1];
                // Example: a URL ending in "/stickers/abc.png" gives "abc.gif". Everything from
                // the first dot on is dropped, so two URLs with the same name part share one
                // cached file.
                String fileName = s.split("[.]")[0] + ".gif";
                urlFile = new File(emoticonFileDirectory, fileName);
                // A zero-length file counts as missing and is downloaded again.
                if (!urlFile.exists() || urlFile.length() == 0) {
                    // The image is written to a temporary file first and renamed to the target only
                    // when complete. If the download throws, the catch deletes the temporary file
                    // so the next call retries.
                    tmpFile = File.createTempFile(fileName, ".tmp", emoticonFileDirectory);
                    // Blocks this download thread until Glide returns its cached file. That file
                    // is copied to the temporary file and then removed.
                    File file1 = Glide.with(App.getContext()).asFile().load(url).submit().get();
                    log("图片下载成功: " + file1 + "  url: " + url);
                    FileUtils.copy(file1, tmpFile);
                    FileUtils.deleteFile(file1);
                    if (!tmpFile.renameTo(urlFile)) {
                        throw new IOException("rename failed: " + tmpFile);
                    }
                } else {
                    log("图片已存在: " + urlFile + "  " + url);
                }
                // file stays null if any step above throws, so the callback then receives null.
                file = urlFile;
            } catch (Exception e) {
                e.printStackTrace();
                log("图片下载出错: " + url + "  err: " + e.getMessage());
                if (tmpFile != null && tmpFile.exists()) {
                    FileUtils.deleteFile(tmpFile);
                }
            }
            if (callBack != null) {
                final File finalFile = file;
                ThreadUtils.executeMainThread(() -> callBack.getUrlToFile(finalFile));
            }
        });
    }

    private void log(String log) {
        Log.i("EmoticonManager", log);
    }


    public interface GifEmojiCallBack {
        void getGifEmoji(List<String> gifEmoji);
    }

    public interface UrlToFileCallBack {
        void getUrlToFile(File file);
    }
}
