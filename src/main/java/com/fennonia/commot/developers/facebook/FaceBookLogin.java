/*
 * Shared Facebook login entry point whose callback manager returns false from onActivityResult, so
 * forwarded activity results are never consumed.
 */
package com.fennonia.commot.developers.facebook;

import android.app.Activity;
import android.content.Intent;

import com.fennonia.commot.utils.ToastUtils;

/**
 * Facebook 登录。Facebook SDK 无法接入，登录始终以取消结束。
 */
public class FaceBookLogin {
    private static FaceBookLogin instance;
    private final CallbackManager callbackManager = (requestCode, resultCode, data) -> false;

    public interface CallbackManager {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private FaceBookLogin() {
    }

    public static synchronized FaceBookLogin getInstance() {
        if (instance == null) instance = new FaceBookLogin();
        return instance;
    }

    /**
     * The activity is ignored, and this returns the same shared instance as getInstance().
     */
    public static FaceBookLogin getInstance(Activity activity) {
        return getInstance();
    }

    public void login() {
        ToastUtils.show("登录取消");
    }

    public void logout() {
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
