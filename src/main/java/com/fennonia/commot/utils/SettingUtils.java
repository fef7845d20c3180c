/*
 * Opens this app's notification settings screen, or the app details page before Android 8. With a
 * non-negative requestCode the screen is started for a result, through the fragment if one is
 * given and otherwise through an activity context. In every other case it is simply started and no
 * result comes back.
 */
package com.fennonia.commot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class SettingUtils {

    /**
     * 打开本应用的通知设置；requestCode >= 0 时按 fragment 或 Activity 等待结果
     */
    public static void goNotify(Context context, int requestCode, Fragment fragment) {
        if (context == null) return;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // The fragment takes priority, so the result lands in the fragment's onActivityResult
        // rather than its host's.
        if (requestCode >= 0 && fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Also covers a non-negative requestCode with a non-activity context; starting from
            // such a context needs NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
