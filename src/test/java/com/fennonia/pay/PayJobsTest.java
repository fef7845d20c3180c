/*
 * Walks each payment job through its activities. The VIP plan page and the certified plan lead to
 * PaymentMethodActivity with keyId, payMode and price extras. A payment that comes back unpaid
 * opens the fail survey, whose answer is posted to the backend. Coin recharge is gated on VIP
 * status, coin records filter by tab, a certified woman withdraws income, and WeChat login and pay
 * replies reach their entry activities. Each test signs up a fresh phone and sets backend state
 * through Harness before it opens screens. PaymentMethodActivity.paymentMode is set before a pay
 * entry is opened, and visible text is read through PayKit.texts after a forced layout.
 */
package com.fennonia.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.ui.activity.me.CoinRecordActivity;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.activity.me.WithdrawalActivity;
import com.fennonia.ui.activity.me.WithdrawalRecordActivity;
import com.fennonia.ui.dialog.LoadingDialog;
import com.fennonia.ui.dialog.PayFailWhyDialog;
import com.fennonia.wxapi.WXEntryActivity;
import com.fennonia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static com.fennonia.Harness.click;
import static com.fennonia.pay.PayKit.open;
import static com.fennonia.pay.PayKit.shown;
import static com.fennonia.pay.PayKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP, payment and coin jobs, each through its screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Compares only the target class of an explicit intent; an intent with no component fails here
     * with a NullPointerException.
     */
    static void assertStarts(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    static PayFailWhyDialog survey() {
        // Waits until the newest dialog is a PayFailWhyDialog that is showing, so a survey opened
        // after a network round trip is still caught.
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayFailWhyDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PayFailWhyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipPlansPayTheRecommendedPlan() {
        Harness.signUp("13900000060", 0);
        VipJoinActivity vip = open(VipJoinActivity.class);
        // The plan list comes from the backend, so the test waits for one row title before
        // checking the rest.
        Harness.idleUntil(() -> texts(vip).contains("VIP 1 month"));
        // Checks the shortest and longest plans, the ¥98 price and the recommended label together.
        assertTrue(texts(vip).containsAll(List.of("VIP 3 days", "VIP 12 months", "¥98", vip.getString(R.string.recommended))));

        // Buying without picking a plan pays the recommended one: keyId 202 at price 98, the same
        // pair the "VIP 1 month" intent uses elsewhere.
        assertTrue(click(vip.findViewById(R.id.jv_buyVip)));
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertStarts(PaymentMethodActivity.class, pay);
        assertEquals(202, pay.getIntExtra("keyId", 0));
        // payMode 1 is the VIP job here; the certified plan below uses 2 and coin top-ups use 3.
        assertEquals(1, pay.getIntExtra("payMode", 0));
        assertEquals("98", pay.getStringExtra("price"));
    }

    @Test
    public void certifiedMemberPlanGoesToPaymentAtItsPrice() {
        Harness.signUp("13900000061", 0);
        VipCertificationActivity cert = open(VipCertificationActivity.class);
        // The offer text is built from the app's own format string with 68 and 30, so changes to
        // the resource wording don't break the wait.
        String offer = cert.getString(R.string.preferential_price2, "68", "30");
        Harness.idleUntil(() -> texts(cert).contains(offer));

        assertTrue(click(cert.findViewById(R.id.open)));
        Intent pay = shadowOf(cert).getNextStartedActivity();
        assertStarts(PaymentMethodActivity.class, pay);
        assertEquals(301, pay.getIntExtra("keyId", 0));
        assertEquals(2, pay.getIntExtra("payMode", 0));
        assertEquals("68", pay.getStringExtra("price"));
        // The certification screen closes itself once it hands over to payment.
        assertTrue(cert.isFinishing());
    }

    @Test
    public void paymentAnswersUnpaidAndTheSurveyIsSent() {
        LoginBean user = Harness.signUp("13900000062", 0);
        Backend backend = Harness.backend();
        // The WeChat API is created but no WeChat client is reported installed, while Alipay is
        // marked installed; this makes the WeChat tap refuse and the Alipay tap go ahead.
        PayKit.wechatApi();
        Harness.alipayInstalled();
        PaymentMethodActivity pay = open(PaymentMethodActivity.class, Harness.payIntent(2, "certified", "68", 301));
        // Row counts are taken before the taps, so the rows the taps add are found by index.
        int orders = backend.rows("orders").size(), surveys = backend.rows("payFails").size();

        assertTrue(click(pay.findViewById(R.id.pm_wechat)));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The refused WeChat tap only shows a toast, and the unchanged order count shows it
        // created no order.
        assertEquals(orders, backend.rows("orders").size());

        assertTrue(click(pay.findViewById(R.id.pm_ali)));
        PayFailWhyDialog survey = survey();
        // The order the Alipay tap created sits at the index of the old count.
        JSONObject order = backend.rows("orders").get(orders);
        assertEquals(user.getUserId(), order.getString("userId"));
        assertEquals("aliPay", order.getString("payWay"));
        // The order is recorded but stays unpaid; the failure comes back with code 4000, as the
        // survey row shows below.
        assertFalse(order.getBooleanValue("paid"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(survey.getWindow().getDecorView()).contains("为什么无法成功升级会员?"));

        // Picks the first reason in the survey list; the sent row carries it as reportKeyId 1.
        assertTrue(click(((androidx.recyclerview.widget.RecyclerView) survey.findViewById(R.id.list)).getChildAt(0)));
        assertTrue(click(survey.findViewById(R.id.submit)));
        Harness.idleUntil(() -> backend.rows("payFails").size() > surveys);
        JSONObject sent = backend.rows("payFails").get(surveys).getJSONObject("info");
        assertEquals("1", sent.getString("reportKeyId"));
        assertEquals("4000", sent.getString("errorCode"));
        // A fresh login reads the account again and shows it is still not approved after the
        // failed payment.
        assertEquals(0, Harness.login("13900000062").getIsApprove());
    }

    @Test
    public void vipRechargesCoins() {
        Harness.signUp("13900000063", 0);
        // Any running activity can serve as host; MyCoinActivity.startActivity either starts the
        // coin screen or shows a notice over the host.
        WithdrawalRecordActivity host = open(WithdrawalRecordActivity.class);
        MyCoinActivity.startActivity(host);
        // The user is not a VIP yet, so a notice dialog appears instead of the coin screen.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(String.join("", shown(notice.getWindow().getDecorView())).contains("金币充值/特权功能仅限VIP用户使用"));
        android.widget.TextView ok = notice.findViewById(R.id.btn_center); // its one button closes it
        assertTrue(ok.isShown());
        assertEquals("我知道了", ok.getText().toString());
        Harness.click(ok);
        assertTrue(!notice.isShowing());
        // Closing the notice starts nothing.
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        // Buying plan 202 with payMode 1 makes the user a VIP, and after that the same call starts
        // the coin screen.
        Harness.buy("13900000063", 1, 202);
        MyCoinActivity.startActivity(host);
        assertStarts(MyCoinActivity.class, shadowOf(host).getNextStartedActivity());

        // Built with a controller instead of open, so the test can pause and resume it later.
        ActivityController<MyCoinActivity> screen = Robolectric.buildActivity(MyCoinActivity.class).setup();
        MyCoinActivity coins = screen.get();
        // Both values come from the backend, so the test waits until both have rendered.
        Harness.idleUntil(() -> texts(coins).containsAll(List.of("980", "¥98")));
        // The withdrawal entry stays hidden for this account.
        assertEquals(View.GONE, coins.findViewById(R.id.withdrawal).getVisibility());
        assertTrue(click(coins.findViewById(R.id.topUp)));
        Intent payIntent = shadowOf(coins).getNextStartedActivity();
        // Top-up leads to payment for coin plan 102 with payMode 3.
        assertEquals(102, payIntent.getIntExtra("keyId", 0));
        assertEquals(3, payIntent.getIntExtra("payMode", 0));

        // Paying plan 102 on the server and then pausing and resuming makes the screen reload its
        // balance; 300 matches the "300 coins" plan 102 used in PayRulesTest.
        Harness.pay(3, 102);
        screen.pause().resume();
        Harness.idleUntil(() -> "300".equals(((TextView) coins.findViewById(R.id.myCoins)).getText().toString()));
    }

    @Test
    public void coinRecordsByTab() {
        Harness.signUp("13900000064", 0);
        // Paying plan 101 gives the account one income record of 60 coins.
        Harness.pay(3, 101);
        CoinRecordActivity records = open(CoinRecordActivity.class);
        Harness.idleUntil(() -> texts(records).contains("+60"));
        assertTrue(texts(records).contains("60 coins"));

        // find climbs from the tab's label to the nearest clickable ancestor, so the tap hits the
        // tab itself.
        assertTrue(click(PayKit.find(records.getWindow().getDecorView(), "支出")));
        // The expense tab has no records, so it shows its empty text and the +60 row is gone.
        Harness.idleUntil(() -> texts(records).contains("暂无金币记录"));
        assertFalse(texts(records).contains("+60"));
        assertTrue(click(PayKit.find(records.getWindow().getDecorView(), "收入")));
        Harness.idleUntil(() -> texts(records).contains("+60"));
    }

    @Test
    public void certifiedWomanWithdrawsIncomeToAlipay() {
        // The woman has 104 yuan of income from two gifts and is the signed-in user.
        LoginBean woman = PayKit.womanWithIncome("13900000165", "13900000065");
        // Saving a video and approving the manual check completes her real-person certification;
        // without it the withdrawal is refused, as PayRulesTest shows.
        Harness.call(true, "v14/user/saveVideoAuthUrl", "videoUrl", "http://resource.example/auth.mp4");
        Harness.backend().review(woman.getUserId(), "check_manually", true, "");

        WithdrawalActivity withdraw = open(WithdrawalActivity.class);
        Harness.idleUntil(() -> texts(withdraw).contains("可提现金额:104元"));
        // Asks for 100 of the 104 available.
        PayKit.fill(withdraw, "100", "lihua@example.com", "李华");
        // On success the screen shows a toast and closes itself.
        Harness.idleUntil(withdraw::isFinishing);
        assertEquals("您的提现申请已提交，请等待平台审核", ShadowToast.getTextOfLatestToast());

        // The title bar's right-hand text opens the withdrawal records.
        assertTrue(click(withdraw.findViewById(R.id.baseRightTv)));
        assertStarts(WithdrawalRecordActivity.class, shadowOf(withdraw).getNextStartedActivity());
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class);
        Harness.idleUntil(() -> texts(records).contains("¥100"));
        assertTrue(texts(records).contains("待审核"));
        // 104 minus the 100 withdrawn leaves 4 of income.
        assertEquals(4, JSON.parseObject(Harness.call(true, "v17/user/getMyIncome")).getIntValue("income"));
    }

    @Test
    public void wechatLoginCodeReachesTheEntryActivity() {
        Harness.acceptedApp();
        SendAuth.Resp resp = new SendAuth.Resp();
        // An authorization reply carrying OK and a code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code68";
        // fromWechat routes the reply through the SDK's own channel, so the activity receives it
        // as an intent from WeChat.
        WXEntryActivity entry = open(WXEntryActivity.class, PayKit.fromWechat(resp, "WXEntryActivity"));
        String loggingIn = entry.getString(R.string.logging_in);
        // A loading dialog with the logging-in text is shown while the code is exchanged.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog
                && loggingIn.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
        Harness.idleUntil(entry::isFinishing); // the token request fails here: the hosts file resolves no outside name

        // The same reply object is reused with a cancel code; the entry shows the cancel toast and
        // closes at once.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity cancelled = open(WXEntryActivity.class, PayKit.fromWechat(resp, "WXEntryActivity"));
        assertTrue(cancelled.isFinishing());
        assertEquals(entry.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayCancelAsksWhy() {
        Harness.signUp("13900000069", 0);
        // Opens the payment screen for plan 202, as it would be open during a WeChat payment.
        open(PaymentMethodActivity.class, Harness.payIntent(1, "VIP 1 month", "98", 202));
        PaymentMethodActivity.paymentMode = 1; // as the pre-order sets it
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, PayKit.fromWechat(resp, "WXPayEntryActivity"));
        assertTrue(entry.isFinishing());
        assertEquals(entry.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        // The survey title here differs from the one shown after a failed payment.
        assertTrue(shown(survey().getWindow().getDecorView()).contains("为什么取消升级会员?"));
    }
}
