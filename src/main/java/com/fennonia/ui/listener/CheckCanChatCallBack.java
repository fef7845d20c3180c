/*
 * Single-method callback that hands a caller a boolean chat-permission result.
 */
package com.fennonia.ui.listener;

public interface CheckCanChatCallBack {
    void onCall(boolean canChat);
}
