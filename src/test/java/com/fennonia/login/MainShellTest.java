/*
 * Tests of the main shell and of both logout paths. On start-up the main screen shows an update
 * dialog, connects the IM client, stores the push id and saves a start-up row, then switches tabs.
 * Logout from settings clears the stored token, the shared token and the IM connection. The
 * backend then refuses the old token. A stored expired token makes MainActivity's own calls log
 * out on their own. codeFor and assertLoggedOut are shared with LoginRulesTest. Both change the
 * static SugarConst.USER_TOKEN, which each test blanks again.
 */
package com.fennonia.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.activity.setting.SettingActivity;
import com.fennonia.ui.dialog.AppUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell's start-up (calls, version check, IM connect, push id, tabs); log out from settings and forced by a 401. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** The envelope code the backend answers for a request to url made with this token. */
    static int codeFor(String url, String token) {
        // Sets the shared token, so the request is sent with it, and leaves it set; callers blank
        // it again afterwards.
        SugarConst.USER_TOKEN = token;
        String out = Harness.request(false, url, Harness.params());
        // An answer such as "fail 401 ..." gives 401 from its second word; any answer not starting
        // with "fail " counts as 200.
        return out.startsWith("fail ") ? Integer.parseInt(out.split(" ")[1]) : 200;
    }

    /** The app is back on LoginActivity as a new task, with the token gone. */
    static void assertLoggedOut(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the login screen replaces the whole back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(TextUtils.isEmpty(UserLoginSp.getSingleton().readToken()));
        assertEquals("", SugarConst.USER_TOKEN);
        // The IM client must be disconnected as well as the tokens cleared.
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void mainStartsUpAndSwitchesTabs() {
        Harness.startedApp();
        // Phone sign-up creates and logs in the account whose rows are checked below.
        LoginBean me = Harness.signUp("13800000301", 0);
        JSONObject version = Harness.backend().config().getJSONObject("appVersion");
        int appCode = version.getIntValue("appCode");
        // Raising the backend's appCode by one makes the app see a newer version and show
        // AppUpdateDialog. The finally block restores it even if the wait fails.
        version.put("appCode", appCode + 1);
        // Cleared first, so its becoming true marks that a start-up call has set it.
        SugarConst.isCanVideo = false;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        try {
            // All four start-up effects are awaited together because they come from separate
            // asynchronous calls: update dialog, video flag, stored push id and start-up row.
            Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && SugarConst.isCanVideo
                    && Harness.row("users", "userId", me.getUserId()).containsKey("pushId") && Harness.row("startups", "userId", me.getUserId()) != null);
        } finally {
            version.put("appCode", appCode);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("V0.6.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        // The push id stored on the user row must be the one the push library reports for this
        // app.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), Harness.row("users", "userId", me.getUserId()).getString("pushId"));
        assertEquals(me.getUserId(), RongIMClient.getInstance().getCurrentUserId());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());

        ViewGroup tabs = m.findViewById(R.id.mTabLayout);
        ViewPager pager = m.findViewById(R.id.mViewpager);
        assertEquals(5, tabs.getChildCount());
        // Clicking from the last tab back to the first means each click moves the pager from its
        // current page.
        for (int i : new int[]{4, 3, 2, 1, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // Moving the activity through pause, stop and destroy ends its work before the next test.
        c.pause().stop().destroy();
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        Harness.startedApp();
        Harness.signUp("13800000302", 1);
        // The token is captured before logout so the backend can be asked about it afterwards;
        // connecting the IM client lets assertLoggedOut check the disconnect.
        String token = UserLoginSp.getSingleton().readToken();
        RongIMClient.connect(UserLoginSp.getSingleton().readRyToken(), null);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.s_logout).performClick();
        assertLoggedOut(shadowOf(s).getNextStartedActivity());
        // With the flag off, codeFor is polled with the old token until the backend refuses it
        // with 401. Each poll sets the shared token, hence the reset after.
        OkHttpUtils.tokenFailureLogin = false;
        Harness.idleUntil(() -> codeFor("v12/user/certificationCenter", token) == 401);
        SugarConst.USER_TOKEN = "";
    }

    @Test
    public void a401AnswerForcesTheLogout() {
        Harness.startedApp();
        Harness.signUp("13800000303", 0);
        // Replacing the stored token with "expired" makes the backend answer MainActivity's
        // start-up calls with 401, which must start the login screen on its own.
        UserLoginSp.getSingleton().saveToken("expired");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Harness.idleUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
        assertLoggedOut(shadowOf(c.get()).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
