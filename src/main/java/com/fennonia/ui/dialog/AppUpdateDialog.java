/*
 * Shows an update prompt built from an AppBean and downloads the package through the system
 * DownloadManager. setAppBean must be called before show, since it sets the title, text and
 * buttons. When isForce is 1, it also makes the dialog impossible to dismiss. The upgrade tap
 * either hands off to OnDownloadListener, which must later call download itself, or downloads
 * directly.
 */
package com.fennonia.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fennonia.R;
import com.fennonia.commot.bean.AppBean;
import com.fennonia.commot.dp.SysSp;

/**
 * 版本更新弹框：强制更新(isForce=1)时不能关闭，立即更新先回调 OnDownloadListener（申请存储权限）再下载安装包
 */
public class AppUpdateDialog extends Alert2Dialog {

    private AppBean appBean;
    private OnDownloadListener onDownloadListener;

    public AppUpdateDialog(Context context) {
        super(context);
    }

    public AppUpdateDialog setAppBean(AppBean appBean) {
        this.appBean = appBean;
        // Only the value 1 forces the update; any other value leaves the dialog dismissible.
        boolean isForce = appBean.getIsForce() == 1;
        setCancelable(!isForce);
        setCanceledOnTouchOutside(!isForce);
        setInterceptBack(isForce);
        setTitle(appBean.getAppVersion());
        setMessage(appBean.getUpdateInfo());
        if (!isForce) {
            // The later button exists only for optional updates, and it stores true through
            // SysSp.saveIsPrompt.
            setNegativeButton(getContext().getString(R.string.consider), v -> SysSp.saveIsPrompt(true));
        }
        setPositiveButton(getContext().getString(R.string.immediately_upgrade), v -> {
            if (onDownloadListener != null) {
                onDownloadListener.onDownload();
            } else {
                download();
            }
            // Calls show again so a forced prompt stays on screen after the click.
            if (isForce) {
                show();
            }
        });
        return this;
    }

    public AppUpdateDialog setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    /**
     * 用系统下载器下载安装包，完成后通知栏点击即可安装
     */
    public void download() {
        // Does nothing when there is no bean or the URL is empty.
        if (appBean == null || TextUtils.isEmpty(appBean.getDownloadUrl())) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appBean.getDownloadUrl()));
        request.setTitle(appBean.getAppVersion());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name comes from appCode: code 42 saves as app_42.apk in the app's external
        // Downloads folder.
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "app_" + appBean.getAppCode() + ".apk");
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    public interface OnDownloadListener {
        void onDownload();
    }
}
