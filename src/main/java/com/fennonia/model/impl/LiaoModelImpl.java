/*
 * Makes the network calls for the tease feature: fetching a suggested user, reading a power value,
 * loading preset messages and sending one. Requests go through OkHttpUtils, and results are handed
 * to an optional callback that may be null. The sex parameter is worked out from
 * SugarConst.USER_IsBoy at call time. Failures are reported as null, -1 or false, except in
 * getTeaseSendMsg.
 */
package com.fennonia.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.TeaseUserBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.LiaoModel;
import com.fennonia.model.callback.liao.SendTeaseMsgCallBack;
import com.fennonia.model.callback.liao.TeasePowerCallBack;
import com.fennonia.model.callback.liao.TeaseSendMsgCallBack;
import com.fennonia.model.callback.liao.TeaseUserCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiaoModelImpl implements LiaoModel {

    @Override
    public void getTeaseUser(TeaseUserCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        // A boy user sends 0 and anyone else sends 1; getTeaseSendMsg uses the same mapping.
        hashMap.put("sex", SugarConst.USER_IsBoy ? 0 : 1);

        OkHttpUtils.get("v14/user/getTeaseUser", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only a non-empty body that starts with "{" and isn't exactly "{}" is parsed. An
                // empty body, "{}" or a non-object such as "[]" gives the callback null, just as a
                // network failure does.
                if (!TextUtils.isEmpty(response) && !"{}".equals(response) && response.startsWith("{")) {
                    TeaseUserBean teaseUserBean = JSON.parseObject(response, TeaseUserBean.class);
                    if (null != callBack) {
                        callBack.getTeaseUser(teaseUserBean);
                    }
                } else {
                    if (null != callBack) {
                        callBack.getTeaseUser(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) {
                    callBack.getTeaseUser(null);
                }
            }
        });
    }

    @Override
    public void getTeasePower(Object tag, TeasePowerCallBack callBack) {
        OkHttpUtils.get(true, "v14/user/getTeasePower", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // A body that parses to null yields -1, the failure value; otherwise the
                // checkStatuss field is read, with 0 when it is absent.
                int power = null == jsonObject ? -1 : jsonObject.getIntValue("checkStatuss");
                if (null != callBack) {
                    // tag is handed back untouched so the caller can match the result to its
                    // request.
                    callBack.onHeadPower(tag, power);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) {
                    callBack.onHeadPower(tag, -1);
                }
            }
        });
    }

    @Override
    public void getTeaseSendMsg(TeaseSendMsgCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("sex", SugarConst.USER_IsBoy ? 0 : 1);

        OkHttpUtils.get(true, "v14/user/getTeaseSendMsg", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<String> msgList = new ArrayList<>();
                // A body that isn't a JSON array becomes an empty list, so success always delivers
                // a non-null list. Each element is read with getString, so ["hi",3] becomes
                // ["hi","3"].
                JSONArray jsonArray = !TextUtils.isEmpty(response) && response.startsWith("[") ? JSON.parseArray(response) : new JSONArray();
                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                    msgList.add(jsonArray.getString(i));
                }

                if (null != callBack) {
                    callBack.getTeaseSendMsg(msgList);
                }
            }

            // On failure the callback is not invoked at all, so a caller waiting for the list gets
            // no answer.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void sendTeaseMessage(String msg, String receiveId, SendTeaseMsgCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("message", msg);
        hashMap.put("receiveId", receiveId);
        // Only success or failure reaches the callback; the response body and error details are
        // not passed on.
        OkHttpUtils.postJson(true, "v14/user/sendTeaseMessage", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (null != callBack) {
                    callBack.onSendTeaseMsg(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) {
                    callBack.onSendTeaseMsg(false);
                }
            }
        });
    }

}
