package com.fennonia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitFaceTask;
import com.fennonia.app.task.InitJPushTask;
import com.fennonia.app.task.InitQNVideoTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.app.task.InitUMengTask;
import com.fennonia.app.task.InitWXTask;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import org.jay.launchstarter.Task;
import org.jay.launchstarter.TaskDispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in in-process, the app pointed at it, and waiting on the main looper. */
public final class Harness {
    private static Backend backend;

    private Harness() {
    }

    /** The backend stand-in, started once per JVM on a free loopback port. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.fromProject(new File("."));
                backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Points the app's own baseUrlSugar setting at the backend stand-in and lets it show toasts (ToastUtils.init, as its start-up task does). */
    public static Backend pointApp() {
        SP.putString(RuntimeEnvironment.getApplication(), "baseUrlSugar", backend().baseUrl());
        ToastUtils.init(RuntimeEnvironment.getApplication());
        return backend;
    }

    /** Points the app at the backend, stores the accepted agreement and syncs the time with the server, as the first run's Accept does. */
    public static Backend acceptedApp() {
        pointApp();
        SysSp.saveShowAgreement();
        TimeHelp.getInstance().synTime();
        idleUntil(() -> TimeHelp.getInstance().getTimeS() > 0);
        return backend;
    }

    /** Runs the main looper until the condition holds (the network answers on OkHttp's threads), failing after 30 s (a busy machine is slow). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app after the agreement was accepted with its start-up tasks run, as SplashActivity's Accept does. */
    public static void startedApp() {
        acceptedApp();
        AtomicBoolean done = new AtomicBoolean();
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher.createInstance().addTask(new InitAppDataTask()).addTask(new InitQNVideoTask()).addTask(new InitJPushTask())
                .addTask(new InitFaceTask()).addTask(new InitUMengTask()).addTask(new InitWXTask()).addTask(new InitRongIMTask())
                .addTask(new Task() {
                    @Override
                    public void run() {
                        done.set(true);
                    }
                }).start();
        idleUntil(done::get);
    }

    /** Key, value, ... as the ordered parameters the app's client sends. */
    public static LinkedHashMap<String, Object> params(Object... kv) {
        LinkedHashMap<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return p;
    }

    /** A request through the app's own client as the signed-in user: the answer's data as text ("" for none), or "fail CODE MESSAGE". */
    public static String request(boolean post, String path, LinkedHashMap<String, Object> params) {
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
        idleUntil(() -> out.get() != null);
        return out.get();
    }

    /** A request (key, value, ...) through the app's own client that must succeed; the answer's data as text. */
    public static String call(boolean post, String path, Object... kv) {
        String out = request(post, path, params(kv));
        if (out.startsWith("fail ")) fail(path + ": " + out);
        return out;
    }

    /** Asks for an SMS code through the app's own client; the backend stand-in keeps it for {@code backend().lastCode}. */
    public static void sendCode(String phone) {
        call(false, "v7/user/sendVerCode", "areaCode", "86", "phone", phone);
    }

    /**
     * Registers a new user with the given phone through the app's own LoginModelImpl, which saves the login; the name is u and the
     * phone's last four digits unless fields (key, value, ...: further registration fields) say otherwise.
     */
    public static LoginBean signUp(String phone, int sex, Object... fields) {
        acceptedApp();
        sendCode(phone);
        JSONObject user = new JSONObject();
        user.put("areaNumber", "86");
        user.put("userPhone", phone);
        user.put("verCode", backend.lastCode("86", phone));
        user.put("name", "u" + phone.substring(phone.length() - 4));
        user.put("sex", sex);
        user.putAll(params(fields));
        AtomicReference<LoginBean> result = new AtomicReference<>();
        new LoginModelImpl().register(user, new JSONObject(), into(result, "register failed"));
        idleUntil(() -> result.get() != null);
        assertNotNull(result.get().getToken());
        return result.get();
    }

    /** Registers a user (as signUp) and then saves these fields of the profile (key, value, ...: name, headPortrait, ...) as the edit screens do. */
    public static LoginBean signUpWithProfile(String phone, int sex, Object... profile) {
        LoginBean bean = signUp(phone, sex);
        call(true, "v12/user/fastSaveUserInfo", "user", params(profile));
        return bean;
    }

    /** Signs a registered user in again with an SMS code through the app's own LoginModelImpl, which saves the login and the VIP state the server reports. */
    public static LoginBean login(String phone) {
        sendCode(phone);
        AtomicReference<LoginBean> result = new AtomicReference<>();
        new LoginModelImpl().login(2, new String[]{"86", phone, backend().lastCode("86", phone)}, into(result, "login failed"));
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private static LoginCallBack into(AtomicReference<LoginBean> result, String failure) {
        return new LoginCallBack() {
            @Override
            public void onLoginSuc(LoginBean bean) {
                result.set(bean);
            }

            @Override
            public void onLoginFail(boolean network, int code, String[] message) {
                fail(failure);
            }
        };
    }

    /** The Alipay app is present (it answers alipays:// links); WeChat is not. */
    public static void alipayInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayLauncher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    /** The payment screen as the VIP, certification and coin screens start it. */
    public static Intent payIntent(int payMode, String title, String price, int keyId) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("title", title).putExtra("price", price)
                .putExtra("keyId", keyId).putExtra("payMode", payMode);
    }

    /**
     * Buys a product (VIP plan, coins, certification) as the signed-in user does: PaymentMethodActivity orders it with Alipay
     * present, and the provider's notice (the backend's markPaid, the only way an order gets paid) pays it. Returns the order.
     */
    public static JSONObject pay(int payMode, int keyId) {
        alipayInstalled();
        int before = backend().rows("orders").size();
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent(payMode, "", "", keyId)).setup().get();
        screen.onClick(screen.findViewById(R.id.pm_ali));
        idleUntil(() -> backend.rows("orders").size() > before);
        JSONObject order = backend.rows("orders").get(before);
        backend.markPaid(order.getString("orderId"));
        screen.finish();
        return order;
    }

    /** Buys a product (as pay) and signs the buyer in again so the app holds the new state. */
    public static LoginBean buy(String phone, int payMode, int keyId) {
        pay(payMode, keyId);
        return login(phone);
    }

    /** The backend's first row of the table whose fields equal these values (key, value, ...; compared as text), or null. */
    public static JSONObject row(String table, Object... kv) {
        for (JSONObject row : backend().rows(table)) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) match &= String.valueOf(kv[i + 1]).equals(row.getString((String) kv[i]));
            if (match) return row;
        }
        return null;
    }

    /** Lets the next tap through: OnClickListenerEx drops taps within 500 ms of the last one, and its clock is static (it carries over between tests). */
    public static void resetClicks() {
        ReflectionHelpers.setStaticField(OnClickListenerEx.class, "lastTime", 0L);
    }

    /** A tap as a user makes it after a pause (see resetClicks), then the main looper runs; whether a click listener took it. */
    public static boolean click(View view) {
        resetClicks();
        boolean handled = view.performClick();
        idleUntil(() -> true);
        return handled;
    }

    /** The intent of the activity that from started next, which must be of this class. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first shown view under root, depth first, that matches (or null); hidden branches are skipped. */
    public static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view under root whose whole text is this (or null). */
    public static TextView findText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Every text shown under the view, in order, lists included; hidden branches are skipped. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
