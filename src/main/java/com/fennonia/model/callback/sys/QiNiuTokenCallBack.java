package com.fennonia.model.callback.sys;

public interface QiNiuTokenCallBack {
    /**
     * Failure gives no reason; success passes a single string as token.
     */
    void getQiNiuTokenFail();
    void getQiNiuTokenSuc(String token);
}
