package com.fennonia.model.callback.liao;

/**
 * The isSuccess flag carries the send result; failure has no other path.
 */
public interface SendTeaseMsgCallBack {
    /**
     * 是否成功发送及时聊天回调
     * @param isSuccess
     */
    void onSendTeaseMsg(boolean isSuccess);
}
