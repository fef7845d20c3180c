package com.fennonia.pay;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.app.task.InitWXTask;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.ui.activity.me.WithdrawalActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the payment tests: screens, taps, orders the app creates, and WeChat's answers. */
final class PayKit {
    private PayKit() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts of a window's root after a layout pass (lists create their rows in it). */
    static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return Harness.texts(root);
    }

    /** The tappable view that shows this text. */
    static View find(View root, String text) {
        View found = Harness.findText(root, text);
        while (found != null && !found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    /** Types the amount and the Alipay account and name into the withdrawal screen and submits. */
    static void fill(WithdrawalActivity screen, String amount, String account, String name) {
        ((TextView) screen.findViewById(R.id.price)).setText(amount);
        ((TextView) screen.findViewById(R.id.zfbAccount)).setText(account);
        ((TextView) screen.findViewById(R.id.zfbName)).setText(name);
        assertTrue(Harness.click(screen.findViewById(R.id.withdrawal)));
    }

    /** A woman who received two 520-coin gifts (104 yuan) from a man who bought coins; she is signed in. */
    static LoginBean womanWithIncome(String manPhone, String womanPhone) {
        LoginBean woman = Harness.signUp(womanPhone, 1);
        Harness.signUp(manPhone, 0);
        Harness.pay(3, 104);
        String[] gifts = {Harness.call(true, "v17/user/sendGift", "keyId", 3, "toUserId", woman.getUserId()),
                Harness.call(true, "v17/user/sendGift", "keyId", 3, "toUserId", woman.getUserId())};
        SugarConst.saveUserInfo(woman);
        for (String gift : gifts) Harness.call(true, "v17/user/receiveGift", "keyId", gift);
        return woman;
    }

    /** The app's WeChat API as its start-up task makes it. */
    static void wechatApi() {
        new InitWXTask().run();
    }

    /** The Intent the WeChat app sends back to an entry activity, built by the SDK's own channel. */
    static Intent fromWechat(BaseResp resp, String entry) {
        wechatApi();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi." + entry;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + app().getString(R.string.wechat_AppId);
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        assertTrue(MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }
}
