/*
 * Robolectric tests drive the email login screen through its widgets against the Harness backend.
 * signUpEmail creates an account through LoginModelImpl without any screen, then clears the saved
 * token so the next screen starts logged out. submit fills a freshly built EmailLoginActivity,
 * clicks login and returns whatever activity it starts. The tests use submit to reach either
 * registration or the main screen. The forgot-password test feeds the intent one login screen
 * starts back into a second EmailLoginActivity, which then works in reset mode.
 */
package com.fennonia.login;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.register.EmailLoginActivity;
import com.fennonia.ui.activity.register.RegisterDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Email + password login (unknown email to registration); reset the email password. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    /**
     * Registers an account with the given email and password and waits until onLoginSuc stores the
     * bean. onLoginFail leaves the reference null, so the wait can only end through a successful
     * registration.
     */
    static void signUpEmail(String email, String password) {
        Harness.startedApp();
        JSONObject user = new JSONObject();
        user.put("loginEmail", email);
        user.put("emailPassWord", password);
        user.put("name", "mail");
        AtomicReference<LoginBean> done = new AtomicReference<>();
        new LoginModelImpl().register(user, new JSONObject(), new LoginCallBack() {
            public void onLoginSuc(LoginBean bean) {
                done.set(bean);
            }

            public void onLoginFail(boolean network, int code, String[] message) {
            }
        });
        Harness.idleUntil(() -> done.get() != null);
        // Registration saves a token. Blanking it keeps the account on the backend but makes later
        // login screens behave as for a logged-out user.
        UserLoginSp.getSingleton().saveToken("");
    }

    /** Opens the screen, types email and password, taps the button and returns the next started activity. */
    static Intent submit(Intent start, String email, String password) {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before the fields are typed into.
        EmailLoginActivity a = Robolectric.buildActivity(EmailLoginActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.email)).setText(email);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        // The enabled state is checked first, so an input the screen refuses fails here instead of
        // producing a click that does nothing.
        assertTrue(a.findViewById(R.id.login).isEnabled());
        a.findViewById(R.id.login).performClick();
        // Either outcome ends the wait. peek leaves the intent queued, so the following
        // getNextStartedActivity still returns it; if the screen only finished, the result is
        // null.
        Harness.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void unknownEmailGoesToRegistrationAndKnownOneLogsIn() {
        Harness.startedApp();
        // This address was never registered, so the backend does not know it and the screen hands
        // over to registration.
        Intent next = submit(new Intent(), "new@mail.test", "abc123");
        assertEquals(RegisterDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@mail.test", next.getStringExtra("loginEmail"));
        assertEquals("abc123", next.getStringExtra("emailPassWord"));
        // On this path the registration screen receives type 3, together with the typed email and
        // password as extras.
        assertEquals(3, next.getIntExtra("type", 0));

        signUpEmail("known@mail.test", "pass99");
        next = submit(new Intent(), "known@mail.test", "pass99");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty stored token shows that the login answer was saved and not only shown.
        assertTrue(!UserLoginSp.getSingleton().readToken().isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        signUpEmail("reset@mail.test", "old111");
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("reset@mail.test");
        // Harness.click returns whether the click was handled; the email must be typed first
        // because it travels into the reset intent.
        assertTrue(Harness.click(login.findViewById(R.id.forgotPassword)));
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertTrue(reset.getBooleanExtra("isForgetPassword", false));
        assertEquals("reset@mail.test", reset.getStringExtra("email"));

        // The reset intent restarts the same screen in its forget-password mode. The email comes
        // from the extra, so only the new password is typed.
        EmailLoginActivity a = Robolectric.buildActivity(EmailLoginActivity.class, reset).setup().get();
        ((EditText) a.findViewById(R.id.password)).setText("new222");
        a.findViewById(R.id.login).performClick();
        // In reset mode success is signalled by the screen finishing and a change_suc toast, not
        // by a started activity.
        Harness.idleUntil(a::isFinishing);
        assertEquals(a.getString(R.string.change_suc), ShadowToast.getTextOfLatestToast());

        // A normal login with the new password reaching MainActivity proves that the backend
        // stored the change.
        assertEquals(MainActivity.class.getName(), submit(new Intent(), "reset@mail.test", "new222").getComponent().getClassName());
    }
}
