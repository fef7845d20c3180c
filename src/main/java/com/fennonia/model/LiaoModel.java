package com.fennonia.model;

import com.fennonia.model.callback.liao.SendTeaseMsgCallBack;
import com.fennonia.model.callback.liao.TeasePowerCallBack;
import com.fennonia.model.callback.liao.TeaseSendMsgCallBack;
import com.fennonia.model.callback.liao.TeaseUserCallBack;

/**
 * Results come back only through each method's callback.
 */
public interface LiaoModel {

    /**
     * params is typed Object, so any shape compiles.
     */
    void getTeasePower(Object params, TeasePowerCallBack callBack);

    void sendTeaseMessage(String targetId, String operation, SendTeaseMsgCallBack callBack);

    void getTeaseUser(TeaseUserCallBack callBack);

    void getTeaseSendMsg(TeaseSendMsgCallBack callBack);

}
