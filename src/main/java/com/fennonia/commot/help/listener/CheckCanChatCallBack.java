/*
 * Callback reporting whether greeting or chatting with a user is allowed.
 */
package com.fennonia.commot.help.listener;

public interface CheckCanChatCallBack {

    /**
     * 检测可以打招呼
     */
    void onCheckCanChat(boolean isCanChat);

}
