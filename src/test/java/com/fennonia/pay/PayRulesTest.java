/*
 * Checks the rules behind the payment screens. PowerHelp's startVipActivity sends a user who has
 * bought nothing to certification, and a certified user to the plan screen, or to a plan dialog
 * when its second argument is true. A VIP member is stopped from paying again. Withdrawal rejects
 * a bad amount or an empty field with a toast, then asks for real-person certification, then waits
 * for its review. WeChat pay results post PayCoinSuc or a "paySuccess" string on success and open
 * the fail survey otherwise, with the wording picked by the static
 * PaymentMethodActivity.paymentMode.
 */
package com.fennonia.pay;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.event.PayCoinSuc;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.activity.me.WithdrawalActivity;
import com.fennonia.ui.activity.me.WithdrawalRecordActivity;
import com.fennonia.ui.dialog.VipJoinDialog;
import com.fennonia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.fennonia.pay.PayJobsTest.assertStarts;
import static com.fennonia.pay.PayJobsTest.survey;
import static com.fennonia.Harness.click;
import static com.fennonia.pay.PayKit.fill;
import static com.fennonia.pay.PayKit.open;
import static com.fennonia.pay.PayKit.shown;
import static com.fennonia.pay.PayKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the payment jobs: where the VIP status leads, the withdrawal's checks, and WeChat's payment results. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @Test
    public void vipStatusLeadsToThePlanOnOffer() {
        Harness.signUp("13900000070", 0);
        WithdrawalRecordActivity host = open(WithdrawalRecordActivity.class);
        // -1 is the status read for a user who has bought nothing.
        assertEquals(-1, UserLoginSp.getSingleton().readVIPStatus());
        PowerHelp.getPowerManager().startVipActivity(8, false);
        assertStarts(VipCertificationActivity.class, shadowOf(host).getNextStartedActivity());

        // Buying the certified plan 301 with payMode 2 sets the status to 2.
        Harness.buy("13900000070", 2, 301);
        assertEquals(2, UserLoginSp.getSingleton().readVIPStatus());
        WithdrawalRecordActivity certified = open(WithdrawalRecordActivity.class);
        PowerHelp.getPowerManager().startVipActivity(8, false);
        assertStarts(VipJoinActivity.class, shadowOf(certified).getNextStartedActivity());
        com.alibaba.fastjson.JSONArray plans = Harness.backend().config().getJSONArray("vipProgrammes");
        // Cutting the server's plans to the first two leaves the dialog's third slot without a
        // plan.
        Harness.backend().config().put("vipProgrammes", new com.alibaba.fastjson.JSONArray(plans.subList(0, 2))); // a server with two plans
        try {
            PowerHelp.getPowerManager().startVipActivity(8, true);
            Harness.idleUntil(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("VIP 1 month"));
        } finally {
            Harness.backend().config().put("vipProgrammes", plans);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipJoinDialog && dialog.isShowing());
        assertTrue(click(dialog.findViewById(R.id.vj_vipRl3))); // a slot with no plan keeps the one chosen
        // Joining pays the plan that stayed chosen, 202.
        assertTrue(click(dialog.findViewById(R.id.vj_joinVip)));
        Intent pay = shadowOf(certified).getNextStartedActivity();
        assertStarts(PaymentMethodActivity.class, pay);
        assertEquals(202, pay.getIntExtra("keyId", 0));
        // The benefits pager belongs to the dialog, which the join tap has dismissed.
        androidx.viewpager.widget.ViewPager benefits = dialog.findViewById(R.id.vj_pager);
        int page = benefits.getCurrentItem();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the dismissed dialog no longer scrolls
        assertEquals(page, benefits.getCurrentItem());

        // Buying the VIP plan 202 with payMode 1 sets the status to 1.
        Harness.buy("13900000070", 1, 202);
        assertEquals(1, UserLoginSp.getSingleton().readVIPStatus());
        VipJoinActivity vip = open(VipJoinActivity.class);
        Harness.idleUntil(() -> texts(vip).contains("VIP 1 month"));
        assertTrue(click(vip.findViewById(R.id.jv_buyVip)));
        // Status 1 blocks a second purchase with a toast and starts nothing.
        assertEquals("您已经是VIP会员，无需再次付费", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void withdrawalChecksAmountAccountAndRealPersonCertification() {
        // The man's phone comes first, then the woman's; she ends up signed in with 104 yuan.
        PayKit.womanWithIncome("13900000171", "13900000071");
        WithdrawalActivity withdraw = open(WithdrawalActivity.class);
        Harness.idleUntil(() -> texts(withdraw).contains("可提现金额:104元"));
        // 50 is below the minimum amount.
        fill(withdraw, "50", "lihua@example.com", "李华");
        assertEquals("提现金额必须大于100", ShadowToast.getTextOfLatestToast());
        // 105 is more than the 104 available.
        fill(withdraw, "105", "lihua@example.com", "李华");
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        // An empty account and then an empty name are each caught by their own toast.
        fill(withdraw, "100", "", "李华");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        fill(withdraw, "100", "lihua@example.com", "");
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());

        // All fields are valid but no real-person video has been saved yet, so a dialog asks for
        // certification.
        fill(withdraw, "100", "lihua@example.com", "李华");
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() != null && String.join("", shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                .contains("请您进行真人认证后再进行提现"));
        ShadowDialog.getLatestDialog().dismiss();
        // The video is saved but not yet reviewed, so the next try is told the review is pending.
        Harness.call(true, "v14/user/saveVideoAuthUrl", "videoUrl", "http://resource.example/auth.mp4");
        fill(withdraw, "100", "lihua@example.com", "李华");
        Harness.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("正在审核中"));
        // The screen stays open and no withdrawal record is created.
        assertFalse(withdraw.isFinishing());
        assertTrue(JSON.parseObject(Harness.call(true, "v17/user/listWithdrawalRecord", "pageNumber", 1)).getJSONArray("rows").isEmpty());
    }

    @Test
    public void wechatPayResultBranches() {
        Harness.signUp("13900000072", 0);
        Events events = new Events();
        EventBusUtils.register(events);
        PaymentMethodActivity coins = open(PaymentMethodActivity.class, Harness.payIntent(3, "300 coins", "30", 102));
        // paymentMode is a static field that the pay entry reads, so each case sets it before
        // opening the entry.
        PaymentMethodActivity.paymentMode = 3; // as the pre-order sets it
        open(WXPayEntryActivity.class, PayKit.fromWechat(resp(BaseResp.ErrCode.ERR_OK), "WXPayEntryActivity"));
        // A coin success posts PayCoinSuc and closes the coin payment screen.
        assertTrue(events.got.get(0) instanceof PayCoinSuc);
        assertTrue(coins.isFinishing());

        PaymentMethodActivity vip = open(PaymentMethodActivity.class, Harness.payIntent(1, "VIP 1 month", "98", 202));
        PaymentMethodActivity.paymentMode = 1;
        open(WXPayEntryActivity.class, PayKit.fromWechat(resp(BaseResp.ErrCode.ERR_OK), "WXPayEntryActivity"));
        // A VIP success posts the string; the server still reports no VIP, because only the WeChat
        // reply said success and no order was paid on the backend.
        assertEquals("paySuccess", events.got.get(1));
        assertTrue(vip.isFinishing());
        assertEquals(0, Harness.login("13900000072").getIsVip());

        open(PaymentMethodActivity.class, Harness.payIntent(1, "VIP 1 month", "98", 202));
        // paymentMode is still 1 from the previous case, so the failure shows the VIP survey
        // wording.
        open(WXPayEntryActivity.class, PayKit.fromWechat(resp(BaseResp.ErrCode.ERR_COMM), "WXPayEntryActivity"));
        assertEquals(vip.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(survey().getWindow().getDecorView()).contains("为什么无法成功升级会员?"));
        // Dismissed so the next survey() wait cannot match this dialog.
        survey().dismiss();
        open(PaymentMethodActivity.class, Harness.payIntent(3, "300 coins", "30", 102));
        PaymentMethodActivity.paymentMode = 3;
        open(WXPayEntryActivity.class, PayKit.fromWechat(resp(BaseResp.ErrCode.ERR_USER_CANCEL), "WXPayEntryActivity"));
        assertTrue(shown(survey().getWindow().getDecorView()).contains("为什么取消充值金币?"));
        // The failure and the cancel posted nothing that was kept, so only the two success events
        // were collected.
        assertEquals(2, events.got.size());
        EventBusUtils.unregister(events);
    }

    private static PayResp resp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /**
     * Keeps only "paySuccess" strings and PayCoinSuc events, so other String events on the bus
     * cannot shift the indexes read above.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            if ("paySuccess".equals(event)) got.add(event);
        }

        @Subscribe
        public void on(PayCoinSuc event) {
            got.add(event);
        }
    }
}
