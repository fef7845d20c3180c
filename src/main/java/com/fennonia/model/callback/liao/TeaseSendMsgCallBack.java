/*
 * Single-method listener that receives instant chat message data as plain strings.
 */
package com.fennonia.model.callback.liao;

import java.util.List;

public interface TeaseSendMsgCallBack {
    /**
     * 即时聊天的消息数据
     * @param list
     */
    void getTeaseSendMsg(List<String> list);
}
