/*
 * Manages SVGA animation loading through one shared SVGAParser, with an HTTP response cache
 * installed in a folder under the external pictures directory. Building the single instance
 * creates that folder and installs the cache. It also wipes the folder once the stored date is at
 * least seven days old, then records today's date in preferences. Callers load animations from a
 * URL, an asset or a local file, and each load reports through LoadSVGACallback with a drawable
 * and its video width and height. prepareLoadAnim walks a list of URLs one at a time, downloading
 * only those not yet cached and only while Wi-Fi is available.
 */
package com.fennonia.commot.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.text.TextUtils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.utils.LogUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.net.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载SVGA动画
 */
public class LoadSVGAHelper {
    private final String TAG = "LoadDressSvgaHelper";
    /**
     * Folder name under the external pictures directory; createAnimCacheDir appends a trailing
     * separator once, and clearAnimCache and isCacheExist reuse that same value afterwards.
     */
    private String savePath = "SVGA";

    private final Context mContext;
    private final SVGAParser svgaParser;

    private static LoadSVGAHelper instance;

    /**
     * Position-to-URL map for the preload walk: prepareLoadAnim fills it by list index, and
     * executeTask clears it once it reaches an index with no entry.
     */
    private Map<Integer, String> prepareQuenen;

    /**
     * The folder must exist and the response cache be installed before deleteAnimCache may clear
     * files from it; a failed setup is only logged and construction carries on.
     */
    private LoadSVGAHelper(Context context) {
        this.mContext = context;
        svgaParser = new SVGAParser(context);
        boolean success = createAnimCacheDir(context);
        deleteAnimCache(context);
        prepareQuenen = new HashMap<>();
        if (!success) {
            LogUtils.i(TAG, "创建文件夹失败");
        } else {
            LogUtils.i(TAG, "创建文件夹成功");
        }
    }

    /**
     * Double-checked creation of the single instance; it keeps the application context so the
     * helper does not hold on to an Activity passed in, and the context given on later calls is
     * ignored.
     */
    public static LoadSVGAHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadSVGAHelper.class) {
                if (instance == null) {
                    instance = new LoadSVGAHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 创建Anim文件缓存目录
     */
    private boolean createAnimCacheDir(Context context) {
        // Installs an HttpResponseCache of 1024*1024*128 = 134,217,728 bytes (128 MiB) in the
        // folder, creating the folder first if missing; install makes it the default cache for
        // HttpURLConnection requests in the process. Returns false when mkdirs fails or install
        // throws IOException.
        if (!savePath.endsWith(File.separator)) {
            savePath += File.separator;
        }
        File cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), savePath);
        LogUtils.i(TAG, "cacheDir: " + cacheDir);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            try {
                HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (cacheDir.mkdirs()) {
                try {
                    HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 清除所有缓存的svga文件
     *
     * @param context
     */
    public void clearAnimCache(Context context) {
        // Deletes only the direct entries of the folder, and each delete result is logged rather
        // than acted on; nothing happens when the folder is missing.
        File cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), savePath);

        if (cacheDir.exists() && cacheDir.isDirectory()) {
            LogUtils.e(TAG, "清除SVGA缓存: 开始");
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    boolean deleteSuccess = file.delete();
                    LogUtils.i(TAG, "清除SVGA缓存: " + file + "  " + deleteSuccess);
                }
            }
            LogUtils.e(TAG, "清除SVGA缓存: 结束");
        }
    }

    /**
     * 删除过期anim缓存
     */
    private void deleteAnimCache(Context context) {
        // With no saved date (empty string from readSVGAFileTime), today's date is stored and
        // nothing is deleted. Otherwise a gap of 7 or more days saves today and clears the folder,
        // so the seven-day window restarts from each wipe. An unparsable saved date counts as 7
        // and forces a wipe.
        String oldTime = readSVGAFileTime(context);
        String nowTime = TimeUtils.longToYMD(System.currentTimeMillis());
        if (TextUtils.isEmpty(oldTime)) {
            saveSVGAFileTime(context, nowTime);
        } else {
            long compareTime = compareTimeValue(oldTime, nowTime);
            if (compareTime >= 7) {
                //需要删除文件了
                saveSVGAFileTime(context, nowTime);
                clearAnimCache(context);
            }
        }
    }

    /**
     * 比较日期差值（天），解析失败时返回7
     *
     * @param str1
     * @param str2
     * @return
     */
    private long compareTimeValue(String str1, String str2) {
        // Slashes become dashes so either separator parses with the yyyy-MM-dd pattern. The
        // millisecond difference is divided by 86,400,000 (one day) and made absolute, so argument
        // order does not matter. Example: dates 8 days apart give 691,200,000 ms, then 8.
        long diff = 7;
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (str1.contains("/")) {
                str1 = str1.replaceAll("/", "-");
            }
            if (str2.contains("/")) {
                str2 = str2.replaceAll("/", "-");
            }
            Date d1 = df.parse(str1);
            Date d2 = df.parse(str2);
            diff = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "时间差=" + Math.abs(diff));
        return Math.abs(diff);
    }

    /**
     * 构建缓存key
     */
    private String buildCacheKey(String urlPath) {
        // Hashes the UTF-8 bytes of the path with MD5 and writes each of the 16 bytes as two
        // lowercase hex digits, giving a 32-character key. %02x prints a negative byte as its
        // unsigned value, so byte -1 becomes "ff". The method returns null only if MD5 is
        // unavailable.
        String cacheKey = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bs = md.digest(urlPath.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                sb.append(String.format("%02x", b));
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }

    /**
     * 检查svga缓存是否存在
     *
     * @param url
     * @return
     */
    private boolean isCacheExist(String url) {
        // A hit is any file name in the cache folder containing the URL's hex key as a substring;
        // a null key, a missing folder or an empty listing all count as not cached.
        String cacheKey = buildCacheKey(url);
        if (cacheKey == null) {
            return false;
        }
        File cacheDir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), savePath);
        if (cacheDir.isDirectory()) {
            String[] fileList = cacheDir.list();
            if (fileList == null || fileList.length == 0) {
                return false;
            }
            for (String file : fileList) {
                if (file.contains(cacheKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载网络SVGA动画
     *
     * @param url      动画地址
     * @param callback 回调
     */
    public void loadUrl(String url, LoadSVGACallback callback) {
        // Only non-empty URLs ending in ".svga" (case-sensitive) are accepted; a rejected URL
        // reports onLoadSVGAFail without an onStarLoadingSVGA before it.
        if (TextUtils.isEmpty(url) || !url.endsWith(".svga")) {
            LogUtils.e(TAG, "展示动画 fail: " + url + "  url不正确");
            if (callback != null) {
                callback.onLoadSVGAFail();
            }
            return;
        }
        //先下载,下载后会自动缓存
        if (callback != null) {
            // From here the callback gets onStarLoadingSVGA followed by a success or a failure, so
            // a loading indicator started here can be closed in both end callbacks.
            callback.onStarLoadingSVGA();
        }
        try {
            LogUtils.i(TAG, "展示动画: " + url);
            // new URL throws MalformedURLException for unparsable strings, which the catch below
            // turns into onLoadSVGAFail.
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The reported width and height are the animation's own video size from the
                    // entity, not the size of any view, so callers can size a view to its aspect
                    // ratio.
                    SVGARect videoSize = svgaVideoEntity.getVideoSize();
                    double width = videoSize.getWidth();
                    double height = videoSize.getHeight();
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    LogUtils.i(TAG, "展示动画 suc: " + url + "  " + drawable + "  w:" + width + "  h:" + height);
                    if (callback != null) {
                        callback.onLoadSVGASuccess(drawable, width, height);
                    }
                }

                @Override
                public void onError() {
                    LogUtils.i(TAG, "展示动画 fail: " + url);
                    if (callback != null) {
                        callback.onLoadSVGAFail();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.i(TAG, "展示动画 fail: " + url + "  " + e.getMessage());
            if (callback != null) {
                callback.onLoadSVGAFail();
            }
        }
    }


    /**
     * 加载assets SVGA动画
     *
     * @param assetsName svga asset 文件名
     * @param callback
     */
    public void loadAssets(final String assetsName, LoadSVGACallback callback) {
        // Unlike loadUrl, the name is not checked here; failures are left to the parser's onError.
        if (callback != null) {
            callback.onStarLoadingSVGA();
        }
        svgaParser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGARect videoSize = svgaVideoEntity.getVideoSize();
                double width = videoSize.getWidth();
                double height = videoSize.getHeight();
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                LogUtils.i(TAG, "展示动画 suc: " + assetsName + "  " + drawable);
                if (callback != null) {
                    callback.onLoadSVGASuccess(drawable, width, height);
                }
            }

            @Override
            public void onError() {
                LogUtils.i(TAG, "展示动画 fail: " + assetsName);
                if (callback != null) {
                    callback.onLoadSVGAFail();
                }
            }
        });
    }


    /**
     * 加载本地路径中的SVGA资源
     *
     * @param filePath file path
     * @param callback callback
     */
    public void loadFile(final String filePath, LoadSVGACallback callback) {
        // The file path's hash is used as the parser's cache key, so the same path maps to the
        // same key across calls; if buildCacheKey returns null, the "" + concatenation passes the
        // string "null".
        if (callback != null) {
            callback.onStarLoadingSVGA();
        }
        try {
            File file = new File(filePath);
            String cacheKey = buildCacheKey(filePath);
            // A FileNotFoundException from opening the stream is caught below and reported as
            // onLoadSVGAFail after the start callback.
            FileInputStream fileInputStream = new FileInputStream(file);
            svgaParser.decodeFromInputStream(fileInputStream, "" + cacheKey, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGARect videoSize = svgaVideoEntity.getVideoSize();
                    double width = videoSize.getWidth();
                    double height = videoSize.getHeight();
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    LogUtils.i(TAG, "展示动画 suc: " + filePath + "  " + drawable);
                    if (callback != null) {
                        callback.onLoadSVGASuccess(drawable, width, height);
                    }
                }

                @Override
                public void onError() {
                    LogUtils.i(TAG, "展示动画 fail: " + filePath);
                    if (callback != null) {
                        callback.onLoadSVGAFail();
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(TAG, "展示动画 fail: " + filePath + "  " + e.getMessage());
            if (callback != null) {
                callback.onLoadSVGAFail();
            }
        }
    }

    /**
     * 准备预加载动画
     *
     * @param list
     */
    public void prepareLoadAnim(List<String> list) {
        //队列
        for (int i = 0; i < list.size(); i++) {
            // Entries are keyed by list index and overwrite any same-index entries already in the
            // map, and the walk always starts at 0; an empty list makes executeTask clear the map
            // at once.
            String url = list.get(i);
            prepareQuenen.put(i, url);
        }
        executeTask(0);
    }

    /**
     * Handles one URL and moves to the next only when the current one finishes, so downloads run
     * one after another: position 0 downloads, its completion or error calls position 1, and so on
     * until an index with no entry ends the walk.
     */
    private void executeTask(int position) {
        if (!prepareQuenen.containsKey(position)) {
            prepareQuenen.clear();
            return;
        }

        String url = prepareQuenen.get(position);
        LogUtils.i(TAG, "prepareLoadAnim=" + url);
        // Cached URLs are skipped without downloading. While Wi-Fi is off, every remaining URL is
        // skipped in turn, ending the walk without any request.
        if (isCacheExist(url) || !NetworkUtils.isWifiEnable(mContext)) {
            executeTask(position + 1);
        } else {
            try {
                // The decoded entity is discarded; the decode serves only to fetch the file so
                // that a later load can reuse the cached copy.
                svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        executeTask(position + 1);
                    }

                    @Override
                    public void onError() {
                        executeTask(position + 1);
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                executeTask(position + 1);
            }
        }
    }

    /**
     * Listener shared by loadUrl, loadAssets and loadFile; each call site null-checks it, so
     * passing null is allowed.
     */
    public interface LoadSVGACallback {
        void onStarLoadingSVGA();

        void onLoadSVGASuccess(SVGADrawable drawable, double width, double height);

        void onLoadSVGAFail();
    }


    /**
     * 缓存上次获取SVGA文件的时间
     *
     * @param context
     * @param time
     */
    public void saveSVGAFileTime(Context context, String time) {
        // Stores the date string from TimeUtils.longToYMD under the "SVGA_time" preference key,
        // which deleteAnimCache compares against today.
        SP.putString(context, "SVGA_time", time);
    }

    /**
     * 读取缓存的上次获取SVGA文件的时间
     *
     * @param context
     * @return
     */
    public String readSVGAFileTime(Context context) {
        // Returns "" when nothing has been saved, which deleteAnimCache treats as a first run.
        return SP.getString(context, "SVGA_time", "");
    }


}
