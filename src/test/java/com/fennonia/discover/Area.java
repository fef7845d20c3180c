package com.fennonia.discover;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityBaseBinding;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.listener.OnClickListenerEx;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the discover and profile tests: users, a host for the tab fragments, paying through the app, reading the API. */
final class Area {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Area() {
    }

    /** A fresh phone number for this JVM's backend. */
    static String phone() {
        return String.format("1361010%04d", SEQ.incrementAndGet());
    }

    /** A registered user. */
    static final class U {
        final String id, phone, name;

        U(String id, String phone, String name) {
            this.id = id;
            this.phone = phone;
            this.name = name;
        }
    }

    /** Registers a user (who stays signed in until the next sign-up) and returns it. */
    static U user(int sex) {
        ToastUtils.init(RuntimeEnvironment.getApplication()); // as the init task after the accepted agreement
        String phone = phone();
        LoginBean bean = Harness.signUp(phone, sex);
        JSONObject user = new JSONObject();
        user.put("name", "n" + phone.substring(7));
        user.put("headPortrait", "http://localhost:1/h" + phone.substring(7) + ".jpg");
        update(user, null);
        return new U(bean.getUserId(), phone, user.getString("name"));
    }

    /** Saves profile fields of the signed-in user, as the edit screens do. */
    static void update(JSONObject user, JSONObject userPrivate) {
        JSONObject body = new JSONObject();
        body.put("user", user);
        if (userPrivate != null) body.put("userPrivate", userPrivate);
        String out = post("v12/user/fastSaveUserInfo", body);
        if (out.startsWith("fail ")) throw new AssertionError("profile not saved: " + out);
    }

    /** GET through the app's own client; the data as JSON text (or "fail code message"). */
    static String get(String path, Object... kv) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        return call(false, path, params);
    }

    /** POST through the app's own client, as the signed-in user. */
    static String post(String path, JSONObject body) {
        return call(true, path, new LinkedHashMap<>(body));
    }

    private static String call(boolean post, String path, LinkedHashMap<String, Object> params) {
        AtomicReference<String> out = new AtomicReference<>();
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                out.set(response == null ? "" : response);
            }

            @Override
            public void onFailure(int code, String msg) {
                out.set("fail " + code + " " + msg);
            }
        };
        if (post) OkHttpUtils.postJson(path, params, callback);
        else OkHttpUtils.get(path, params, callback);
        Harness.idleUntil(() -> out.get() != null);
        return out.get();
    }

    static JSONObject json(String path, Object... kv) {
        return JSON.parseObject(get(path, kv));
    }

    /**
     * Buys a product (VIP programme or coins) as the user does on the payment screen with Alipay present, has the
     * provider mark the app's order paid, and signs in again so the app reads the new state.
     */
    static void buy(String phone, int keyId) {
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
        int before = Harness.backend().orders().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class);
        intent.putExtra("keyId", keyId).putExtra("title", "buy").putExtra("price", "1").putExtra("payMode", 1);
        PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();
        pay.onClick(pay.findViewById(R.id.pm_ali));
        Harness.idleUntil(() -> Harness.backend().orders().size() > before);
        Harness.backend().markPaid(Harness.backend().orders().get(before).getString("orderId"));
        pay.finish();
        login(phone);
    }

    /** Signs in again through the app's login with an SMS code (the app reads the user's state from it). */
    static void login(String phone) {
        Harness.sendCode(phone);
        AtomicReference<LoginBean> in = new AtomicReference<>();
        new LoginModelImpl().login(2, new String[]{"86", phone, Harness.backend().lastCode("86", phone)}, new LoginCallBack() {
            @Override
            public void onLoginSuc(LoginBean bean) {
                in.set(bean);
            }

            @Override
            public void onLoginFail(boolean network, int code, String[] message) {
                fail("login failed");
            }
        });
        Harness.idleUntil(() -> in.get() != null);
    }

    /** Taps the view as a user does after a pause: the app's double-tap guard (500 ms) has passed. */
    static void click(View view) {
        ReflectionHelpers.setStaticField(OnClickListenerEx.class, "lastTime", 0L);
        idle(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time (animations, delayed messages). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The dialog shown last that still shows (or null). */
    static Dialog dialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) top = d;
        return top;
    }

    /** The top dialog's title (Alert2Dialog). */
    static String dialogTitle() {
        Dialog d = dialog();
        View title = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_title);
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    /** Taps the latest dialog's positive button. */
    static void dialogOk() {
        click(dialog().findViewById(R.id.btn_pos));
    }

    /** The item view at position of a RecyclerView, laid out as on a phone screen. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the item with this text in the activity's open action sheet. */
    static void sheetItem(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog && f.isAdded()) {
                click(text(((ActionSheetDialog) f).getDialog().getWindow().getDecorView(), text));
                return;
            }
        }
        throw new AssertionError("no action sheet");
    }

    /** Views of a type under root, in order. */
    static <T> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(find(g.getChildAt(i), type));
        }
        return out;
    }

    /** The text view under root whose text starts with prefix. */
    static TextView text(View root, String prefix) {
        for (TextView t : find(root, TextView.class)) {
            if (t.getText().toString().startsWith(prefix)) return t;
        }
        throw new AssertionError("no text " + prefix);
    }

    /** Hosts one tab fragment as MainActivity's pager does. */
    public static class Host extends ToolbarBaseActivity {
        static Fragment fragment;

        @Override
        protected void setContentLayout() {
            baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(baseBinding.getRoot(), frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void obtainData() {
        }

        @Override
        protected void initEvent() {
        }
    }
}
