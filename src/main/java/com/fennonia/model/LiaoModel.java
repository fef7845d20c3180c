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
     * tag is typed Object, so any shape compiles. It comes back unchanged in onHeadPower.
     */
    void getTeasePower(Object tag, TeasePowerCallBack callBack);

    void sendTeaseMessage(String msg, String receiveId, SendTeaseMsgCallBack callBack);

    void getTeaseUser(TeaseUserCallBack callBack);

    void getTeaseSendMsg(TeaseSendMsgCallBack callBack);

}
