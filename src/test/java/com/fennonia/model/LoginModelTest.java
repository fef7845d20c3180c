/*
 * Drives the login model and the shared HTTP helper against the harness backend. One test checks
 * that a code login hands its bean to the callback and stores the bean's token. The other checks
 * that a request sent with an expired token and the token-failure flag set posts a String event on
 * the event bus. Each test prepares state in order: a registered phone and a sent code before
 * login, and a registered subscriber, the flag and the bad token before the request.
 */
package com.fennonia.model;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's HTTP protocol: encrypted body and headSign out, encrypted envelope back, 401 to the token-failure event. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void loginReachesTheCallbackAsItsBean() {
        LoginBean registered = Harness.signUp("13800000001", 1);
        // Clearing the stored token means the final check can only pass if this login wrote the
        // token.
        UserLoginSp.getSingleton().saveToken("");
        Harness.sendCode("13800000001");

        AtomicReference<LoginBean> loggedIn = new AtomicReference<>();
        List<Integer> codes = new ArrayList<>();
        // The array holds the country code, the phone and the code the backend last issued to that
        // pair, in that order.
        new LoginModelImpl().login(2, new String[]{"86", "13800000001", Harness.backend().lastCode("86", "13800000001")}, new LoginCallBack() {
            @Override
            public void onLoginSuc(LoginBean bean) {
                loggedIn.set(bean);
            }

            @Override
            public void onLoginFail(boolean network, int code, String[] message) {
                codes.add(code);
            }
        });
        // The wait also ends on a failure; loggedIn then stays null, and the next line fails at
        // once instead of hanging.
        Harness.idleUntil(() -> loggedIn.get() != null || !codes.isEmpty());
        assertEquals(registered.getUserId(), loggedIn.get().getUserId());
        // The token in the bean must match what UserLoginSp now reads back, so the login persisted
        // it.
        assertEquals(loggedIn.get().getToken(), UserLoginSp.getSingleton().readToken());
    }

    @Test
    public void an401EnvelopePostsTheTokenFailureEvent() {
        Harness.acceptedApp();
        Events subscriber = new Events();
        List<String> events = subscriber.events;
        EventBusUtils.register(subscriber);
        OkHttpUtils.tokenFailureLogin = true; // as MainActivity sets it when it starts
        // The backend answers this token with the 401 envelope the test expects.
        SugarConst.USER_TOKEN = "expired";
        // Both callbacks are empty because the test watches only the bus, not this request's own
        // result.
        OkHttpUtils.get("v12/user/certificationCenter", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
        Harness.idleUntil(() -> !events.isEmpty());
        // Unregistering before the assertion means a failing assert still leaves no stray
        // subscriber for later tests.
        EventBusUtils.unregister(subscriber);
        // The event is matched by exact spelling, so it must change together with the code that
        // posts it.
        assertTrue(events.contains("tokeFailure"));
    }

    /**
     * Collects every String posted on the bus, in arrival order.
     */
    public static class Events {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }
}
