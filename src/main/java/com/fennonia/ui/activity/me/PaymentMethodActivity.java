/*
 * Shows the product title and price from the intent extras and lets the user pay through WeChat or
 * Alipay. A tap on either channel checks that channel's helper, then requests a pre-order from
 * user/getPreOrder with keyId and payWay. The response string goes unchanged to the matching
 * helper. The screen closes on a "paySuccess" string event, which also logs an analytics event for
 * pay modes 1 and 2, on a PayCoinSuc event, or when the vipBuySuccess dialog is dismissed.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.event.PayCoinSuc;
import com.fennonia.commot.developers.ALi;
import com.fennonia.commot.developers.WX;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.databinding.ActivityPaymentMethodBinding;
import com.fennonia.ui.dialog.Alert2Dialog;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式
 */
public class PaymentMethodActivity extends ToolbarBaseActivity1<ActivityPaymentMethodBinding> {
    /**
     * Static, so it outlives this instance; it is set from payMode only when a pre-order request
     * succeeds.
     */
    public static int paymentMode = 1;

    private String title = "", price = "";
    /**
     * keyId -1 means no product and makes getPreOrder return without a request; payMode defaults
     * to 1.
     */
    private int keyId = -1, payMode = 1;
    private Alert2Dialog vipBuySuccess;

    public static void startThis(Context context, int payMode, String title, String price, int keyId) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("keyId", keyId);
        intent.putExtra("payMode", payMode);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPaymentMethodBinding setContentBinding() {
        return ActivityPaymentMethodBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Select_Payment_Method));
        vipBuySuccess = new Alert2Dialog(getContext());
    }

    @Override
    protected void obtainData() {
        // Extras are read here rather than in initView; title and price are null when not passed,
        // and the price text then shows "¥null".
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        keyId = getIntent().getIntExtra("keyId", -1);
        payMode = getIntent().getIntExtra("payMode", 1);
        viewBinding.pmTitle.setText(title);
        viewBinding.pmPrice.setText("¥" + price);
    }

    @Override
    protected void initEvent() {
        vipBuySuccess.setCanceledOnTouchOutside(false);
        // Dismissing the dialog closes the screen.
        vipBuySuccess.setOnDismissListener(dialogInterface -> {
            finish();
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pm_wechat:
                // Each channel first checks its helper; when that returns false no request is
                // made.
                if (WX.judgeCanGo(this))
                    getPreOrder("wxPay");
                break;
            case R.id.pm_ali:
                if (ALi.checkAliPayInstalled(this))
                    getPreOrder("aliPay");
                break;
        }
    }

    /**
     * 获取支付信息
     * @param payWay
     */
    private void getPreOrder(final String payWay) {
        if (keyId == -1) return;
        showProgress("", false, true);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("keyId", keyId);
        map.put("payWay", payWay);
        // The response string is handed unchanged to the WeChat or Alipay helper chosen by payWay.
        OkHttpUtils.get(true, "user/getPreOrder", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgress();
                paymentMode = payMode;
                if (payWay.equals("wxPay")) {
                    WX.WxPay(PaymentMethodActivity.this, response);
                } else {
                    ALi.toAliPay(response, PaymentMethodActivity.this);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only hides the progress dialog; nothing is shown to the user.
                dismissProgress();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String string) {
        // String events other than "paySuccess" are ignored; pay modes 2 and 1 log different
        // analytics events, other modes log none, and all of them close the screen.
        if (string.equals("paySuccess")) {
            if (payMode == 2) {
                MobClickAgentUtils.onEvent("BJ10_10", "128认证充值成功");
            } else if (payMode == 1) {
                MobClickAgentUtils.onEvent("BJ11_9", "VIP充值成功");
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCoinSuc(PayCoinSuc payCoinSuc) {
        // Any PayCoinSuc event closes the screen, whatever it carries.
        finish();
    }
}
