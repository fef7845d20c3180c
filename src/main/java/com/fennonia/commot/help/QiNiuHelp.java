/*
 * Lazily builds one static UploadManager from the storage SDK with fixed chunking, timeouts, HTTPS
 * and zone, and hands that same instance to every caller of getUploadManager.
 */
package com.fennonia.commot.help;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuHelp {

    // 七牛云
    private static QiNiuHelp qiNiuUtils;

    /**
     * Built on the first getUploadManager call and reused afterwards.
     */
    private static UploadManager uploadManager;

    private static void getQiNiu() {
        if (qiNiuUtils == null) qiNiuUtils = new QiNiuHelp();
    }

    private QiNiuHelp() {

    }

    public static UploadManager getUploadManager() {
        if (uploadManager == null) initUploadManager();
        return uploadManager;
    }

    private static void initUploadManager() {
        // Files over 1024*1024 bytes upload in 512 KB chunks, so a 3 MB file goes up in 6 pieces.
        // Both timeouts are in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024) // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024) // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，秒
                .dns(null)
                .zone(FixedZone.zone1) // 设置上传区域
                .build();
        // 重用uploadManager
        uploadManager = new UploadManager(config);
    }
}
