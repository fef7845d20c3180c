package com.fennonia.model.callback.liao;

/**
 * The optimization flag carries the send result; failure has no other path.
 */
public interface SendTeaseMsgCallBack {
    /**
     * 是否成功发送及时聊天回调
     * @param optimization
     */
    void onSendTeaseMsg(boolean optimization);
}
