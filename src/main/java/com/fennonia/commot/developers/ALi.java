/*
 * Checks whether any app handles the alipays scheme, and reports a payment attempt as failed
 * through a toast and a PayFailWhyDialog.
 */
package com.fennonia.commot.developers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.ui.dialog.PayFailWhyDialog;

/**
 * 支付宝支付。支付宝 SDK 无法接入，订单始终未支付（结果码 4000）。
 */
public class ALi {
    private static final String PAY_FAILED = "4000";

    /**
     * 是否安装了支付宝，否则提示安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed app can open this URI, and that null is
        // taken as the sign that Alipay is missing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        ToastUtils.show("请先安装支付宝");
        return false;
    }

    /**
     * @param orderInfo 预下单返回的订单信息
     */
    public static void toAliPay(String orderInfo, Activity activity) {
        ToastUtils.show("支付失败");
        new PayFailWhyDialog(activity, false, 2, PAY_FAILED, "支付失败");
    }
}
