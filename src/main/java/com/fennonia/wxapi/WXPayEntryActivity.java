/*
 * Receives WeChat Pay results. The launch intent, and any new intent delivered to the running
 * activity, is passed to the shared API, which calls onResp. The activity finishes at once. For a
 * pay response, success posts an event; a cancel or any other error shows a toast and opens a
 * PayFailWhyDialog on the current activity.
 */
package com.fennonia.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.event.PayCoinSuc;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.dialog.PayFailWhyDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调
 */
public class WXPayEntryActivity extends ToolbarBaseActivity implements IWXAPIEventHandler {


    @Override
    protected void setContentLayout() {

    }

    @Override
    protected void initView() {
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the most recent delivery.
        setIntent(intent);
        App.wxApi.handleIntent(intent, this);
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
        // finish() only schedules the close, so the rest of the method still runs. For that reason
        // the dialogs are shown on App.getCurActivity() rather than this activity.
        finish();
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.i("baseResp", "baseResp: " + JSON.toJSONString(baseResp));
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // paymentMode 3 posts the coin purchase event, and any other mode posts the plain
                // "paySuccess" string event.
                if (PaymentMethodActivity.paymentMode == 3) {
                    EventBusUtils.postEvent(new PayCoinSuc());
                } else {
                    EventBusUtils.postEvent("paySuccess");
                }
            }else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, R.string.pay_cancel);
                String errStr = baseResp.errStr;
                if (TextUtils.isEmpty(errStr)) {
                    errStr = "支付取消";
                }
                // The dialog receives true for a cancel, 1, the error code as text and the
                // message. A default message replaces an empty errStr.
                new PayFailWhyDialog(App.getCurActivity(), true, 1, String.valueOf(baseResp.errCode), errStr);
            } else {
                ToastUtils.show(this, R.string.pay_failed);
                String errStr = baseResp.errStr;
                if (TextUtils.isEmpty(errStr)) {
                    errStr = "支付失败";
                }
                // This is the same dialog, with false marking a failure rather than a cancel.
                new PayFailWhyDialog(App.getCurActivity(), false, 1, String.valueOf(baseResp.errCode), errStr);
            }
        }
    }
}
