/*
 * Receives WeChat OpenSDK callbacks. The activity has no layout and hands its launch intent to the
 * shared API object, which calls back onResp. For a login response, it exchanges the returned
 * authorization code for an openid and unionid through the OAuth access-token endpoint and posts
 * them as a LoginBus event. Any other response type is treated as a share result and only produces
 * a toast. Every path finishes the activity; after a successful login grant this happens only once
 * the token request completes.
 */
package com.fennonia.wxapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.LoginBus;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.LinkedHashMap;

/**
 * 微信回调
 */
public class WXEntryActivity extends ToolbarBaseActivity implements IWXAPIEventHandler {

    /**
     * The response type is compared against this value. 1 selects the login (SendAuth) branch, and
     * every other type falls to the share branch.
     */
    public int WX_LOGIN = 1;


    @Override
    protected void setContentLayout() {
        // 此界面不需要设置布局
    }

    @Override
    protected void initView() {
        // handleIntent parses the intent and dispatches to onReq or onResp on this handler.
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == WX_LOGIN) {
            // The cast depends on the type check above, and code is read only for ERR_OK.
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            switch (authResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // String.valueOf turns a null code into the text "null" instead of failing.
                    String code = String.valueOf(authResp.code);
                    // The activity stays open here because getAccessToken's callbacks are what
                    // finish it.
                    getAccessToken(code);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.show(this, R.string.Grant_failed);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show(this, R.string.login_cancel);
                    finish();
                    break;
                default:
                    ToastUtils.show(this, R.string.login_failed);
                    finish();
                    break;
            }
        } else {
            // For a share result, an unlisted error code shows no toast but still finishes.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.show(this, R.string.share_success);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show(this, R.string.share_cancel);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.show(this, R.string.share_rejection);
                    break;
            }
            finish();
        }
    }

    /**
     * 获取OpenId 和 access_token
     */
    private void getAccessToken(String code) {
        // A progress indicator is shown during the token request, and both callbacks dismiss it.
        showProgress(getString(R.string.logging_in), false, true);
        // LinkedHashMap keeps the query parameters in insertion order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("appid", getString(R.string.wechat_AppId));
        params.put("secret", getString(R.string.wechat_serecet));
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        OkHttpUtils.get(true, "https://api.weixin.qq.com/sns/oauth2/access_token"
                , params, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissProgress();
                        // Finishing before parsing closes the activity even when the reply carries
                        // no openid.
                        finish();
                        JSONObject object = JSON.parseObject(response);
                        String openId = object.getString("openid");
                        // A reply without an openid, such as an error body, ends the login with a
                        // failure toast and no event.
                        if (openId == null) {
                            ToastUtils.show(WXEntryActivity.this, R.string.login_failed);
                            return;
                        }
                        String unionId = object.getString("unionid");
                        // The JSON is built by concatenation, so a missing unionid is written as
                        // the quoted text "null".
                        String json = "{\"unionid\":\"" + unionId + "\",\"openid\":\"" + openId + "\"}";
                        EventBusUtils.postEvent(new LoginBus(json, 0));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the progress is dismissed and the activity closes without a
                        // toast.
                        dismissProgress();
                        finish();
                    }
                });
    }
}
