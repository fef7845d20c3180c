package com.fennonia;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;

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

    /** Points the app's own baseUrlSugar setting at the backend stand-in. */
    public static Backend pointApp() {
        SP.putString(RuntimeEnvironment.getApplication(), "baseUrlSugar", backend().baseUrl());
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

    /** Asks for an SMS code through the app's own client; the backend stand-in keeps it for {@code backend().lastCode}. */
    public static void sendCode(String phone) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("areaCode", "86");
        params.put("phone", phone);
        AtomicReference<String> sent = new AtomicReference<>();
        OkHttpUtils.get(true, "v7/user/sendVerCode", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                sent.set(response);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                fail(errorMsg);
            }
        });
        idleUntil(() -> sent.get() != null);
    }

    /** Registers a new user with the given phone through the app's own LoginModelImpl, which saves the login. */
    public static LoginBean signUp(String phone, int sex) {
        acceptedApp();
        sendCode(phone);
        JSONObject user = new JSONObject();
        user.put("areaNumber", "86");
        user.put("userPhone", phone);
        user.put("verCode", backend.lastCode("86", phone));
        user.put("name", "u" + phone.substring(phone.length() - 4));
        user.put("sex", sex);
        AtomicReference<LoginBean> result = new AtomicReference<>();
        new LoginModelImpl().register(user, new JSONObject(), new LoginCallBack() {
            @Override
            public void onLoginSuc(LoginBean bean) {
                result.set(bean);
            }

            @Override
            public void onLoginFail(boolean network, int code, String[] message) {
                fail("register failed");
            }
        });
        idleUntil(() -> result.get() != null);
        assertNotNull(result.get().getToken());
        return result.get();
    }
}
