package com.fennonia.model.callback.user;

/**
 * The isSuccess flag carries the result; no separate failure method exists.
 */
public interface SaveVideoAuthCallBack {
    void onSaveVideoAuth(boolean isSuccess);
}
