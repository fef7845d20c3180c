/*
 * Sends WeChat login and payment requests through the shared App.wxApi. WxLogin and WxPay both
 * call judgeCanGo first, and it returns false with a toast when the API is unset or WeChat is not
 * installed. As a result, sendReq is reached only while App.wxApi is non-null.
 */
package com.fennonia.commot.developers;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.App;
import com.fennonia.commot.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信登录、支付。结果由 wxapi 下的 WXEntryActivity / WXPayEntryActivity 接收。
 */
public class WX {

    /**
     * 微信是否可用（App.wxApi 已初始化且已安装微信），否则提示安装
     */
    public static boolean judgeCanGo(Context context) {
        if (App.wxApi != null && App.wxApi.isWXAppInstalled()) {
            return true;
        }
        ToastUtils.show("请先安装微信客户端");
        return false;
    }

    public static void WxLogin(Context context) {
        if (!judgeCanGo(context)) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat hands the state value back unchanged in the auth response.
        req.state = context.getPackageName();
        App.wxApi.sendReq(req);
    }

    /**
     * @param payJson 预下单返回的微信支付参数
     */
    public static void WxPay(Activity activity, String payJson) {
        if (!judgeCanGo(activity)) return;
        // Each PayReq field is copied from the lowercase key of the same meaning in the prepay
        // JSON, and a key absent from payJson leaves its field null.
        JSONObject json = JSON.parseObject(payJson);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        // The JSON key is "package", a Java keyword, which is why the SDK field is named
        // packageValue.
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        App.wxApi.sendReq(req);
    }
}
