/*
 * Extends the RongCloud image picker to open the camera right after creation when the
 * "isOpenCamera" extra is true. It also closes itself when the result for request code 1 comes
 * back cancelled.
 */
package com.fennonia.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import io.rong.imkit.plugin.image.PictureSelectorActivity;

public class PictureSelectorActivityEx extends PictureSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isOpenCamera = getIntent().getBooleanExtra("isOpenCamera", false);
        if (isOpenCamera) {
            // The camera request is made 300 ms after onCreate instead of inside it.
            new Handler().postDelayed(() -> requestCamera(), 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 相机请求被取消时直接关闭页面
        if (requestCode == 1) {
            // Any other result, including a request-1 result that was not cancelled, goes on to
            // the picker's own handler.
            if (resultCode == RESULT_CANCELED) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
