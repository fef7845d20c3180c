/*
 * Supplies one lazily built Qiniu UploadManager, configured for HTTPS uploads to a fixed zone.
 */
package com.fennonia.commot.manager;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传管理
 */
public class QiNiuManager {
    private static QiNiuManager qiNiuUtils;

    private static void getQiNiu() {
        if (qiNiuUtils == null) {
            qiNiuUtils = new QiNiuManager();
        }
    }

    private QiNiuManager() {
    }

    /**
     * Built on the first call, then shared by all later callers.
     */
    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            initUploadManager();
        }
        return uploadManager;
    }

    private static UploadManager uploadManager = null;

    private static void initUploadManager() {
        // Files above the 1 MB threshold are uploaded in 512 KB chunks, so a 3 MB file goes up as
        // 6 chunks; the connect timeout is 10 s and the response timeout 60 s.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，秒
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，秒
                .dns(null)  // 自定义Dns解析方式
                .zone(FixedZone.zone1)  // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        uploadManager = new UploadManager(config);
    }
}
