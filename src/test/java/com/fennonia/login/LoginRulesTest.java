/*
 * These tests pin the checks that gate login and registration. On the phone screen, a wrong SMS
 * code is refused while the user stays on the page. On the email screen, a malformed email keeps
 * the button disabled and a refused password shows a toast; a wrong password that reaches the
 * backend is refused too. On the registration screen, nickname and account rules enable "next",
 * and back steps through pages. A further test checks that 401 answers post a single logout event
 * on the EventBus, and none for the gift-status call.
 */
package com.fennonia.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.ui.activity.register.EmailLoginActivity;
import com.fennonia.ui.activity.register.PhoneLoginActivity;
import com.fennonia.ui.activity.register.RegisterDataActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login and registration jobs rest on: code and password checks, nickname checks, step order, the 401 path. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Reads the displayed text of a view; the cast fails at once if the view is not a TextView.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void wrongCodeAndBadPasswordAreRefusedBeforeLogin() {
        // The two assertions below record the initial state: no code error shown and the request
        // button showing its get_code label.
        Harness.startedApp();
        PhoneLoginActivity p = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertEquals(View.GONE, p.findViewById(R.id.bp_codeIllegal).getVisibility());
        assertEquals(p.getString(R.string.get_code), ((TextView) p.findViewById(R.id.bp_getCode)).getText().toString());
        ((EditText) p.findViewById(R.id.bp_phone)).setText("13800000401");
        p.findViewById(R.id.bp_getCode).performClick();
        // A disabled request button marks that the code request was sent and the countdown began;
        // only then does the backend hold a code.
        Harness.idleUntil(() -> !p.findViewById(R.id.bp_getCode).isEnabled());
        String code = Harness.backend().lastCode("86", "13800000401");
        ((EditText) p.findViewById(R.id.bp_code)).setText(code.equals("0000") ? "1111" : "0000");
        // Entering the code starts the check on its own, without any button press.
        Harness.idleUntil(() -> p.findViewById(R.id.bp_codeIllegal).getVisibility() == View.VISIBLE);
        // The wrong code shows the error and starts nothing. bp_finish stays usable, and the
        // dialog last shown during the check must be closed again.
        assertNull(shadowOf(p).peekNextStartedActivity());
        assertTrue(p.findViewById(R.id.bp_finish).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        EmailLoginActivity e = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        ((EditText) e.findViewById(R.id.email)).setText("someone.mail.test");
        ((EditText) e.findViewById(R.id.password)).setText("abc-123");
        // An email without "@" keeps login disabled even though a password is present.
        assertFalse(e.findViewById(R.id.login).isEnabled());
        ((EditText) e.findViewById(R.id.email)).setText("someone@mail.test");
        // With a well-formed email the click is allowed, but this password is refused locally with
        // the password_err toast.
        e.findViewById(R.id.login).performClick();
        assertEquals(e.getString(R.string.password_err), ShadowToast.getTextOfLatestToast());
        Harness.idleUntil(() -> true);
        // Nothing is started after the refusal, so the request never led to a login.
        assertNull(shadowOf(e).peekNextStartedActivity());

        // The account now exists with password "right1", so "wrong1" reaches the backend and is
        // refused there with the "Wrong password" toast.
        EmailLoginTest.signUpEmail("refused@mail.test", "right1");
        ((EditText) e.findViewById(R.id.email)).setText("refused@mail.test");
        ((EditText) e.findViewById(R.id.password)).setText("wrong1");
        e.findViewById(R.id.login).performClick();
        Harness.idleUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(e).peekNextStartedActivity());
    }

    @Test
    public void nicknameAndStepOrderGateRegistration() {
        Harness.startedApp();
        // Registration is opened from an email login by passing the same extras the email screen
        // sends.
        ActivityController<RegisterDataActivity> c = Robolectric.buildActivity(RegisterDataActivity.class,
                new Intent().putExtra("loginEmail", "steps@mail.test").putExtra("emailPassWord", "abc123")).setup();
        RegisterDataActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.rd_viewPager);
        // baseRightTv in the base binding is the "next" button of every registration step.
        TextView next = a.baseBinding.baseRightTv;
        EditText name = a.findViewById(R.id.rd_name);

        // The nickname field caps its length: ten characters typed, eight kept.
        name.setText("abcdefghij");
        assertEquals("abcdefgh", name.getText().toString());
        // A nickname containing "@" shows the error and keeps "next" disabled, even with sex and
        // an account filled in.
        name.setText("Ann@");
        a.findViewById(R.id.rd_boy).performClick();
        ((EditText) a.findViewById(R.id.facebook)).setText("ann.fb");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rd_errorNameTv).getVisibility());
        assertFalse(next.isEnabled());
        // Removing the "@" hides the error and enables "next" with the same sex and account.
        name.setText("Ann");
        assertEquals(View.GONE, a.findViewById(R.id.rd_errorNameTv).getVisibility());
        assertTrue(next.isEnabled());
        ((EditText) a.findViewById(R.id.facebook)).setText(" ");
        assertFalse(next.isEnabled());
        ((EditText) a.findViewById(R.id.weChat)).setText("ann_wx");
        assertTrue(next.isEnabled());

        // the sex can't be changed later: cancelling the confirmation stays on step 1
        assertTrue(Harness.click(next));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the sex confirmation starts no step and leaves the pager on page 0.
        assertTrue(Harness.click(confirm.findViewById(R.id.btn_neg)));
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(0, pager.getCurrentItem());

        // RegisterTest.next confirms the dialog and hands the step intent back to the activity,
        // moving the pager to page 1.
        RegisterTest.next(c);
        assertEquals(1, pager.getCurrentItem());
        // On page 2 the second step indicator shows its number with the know_you label, and the
        // first shows only "1".
        assertEquals("2 " + a.getString(R.string.know_you), text(a.findViewById(R.id.rd_two)));
        assertEquals("1", text(a.findViewById(R.id.rd_one)));
        // The fields of page 2 are empty, so "next" is disabled again.
        assertFalse(next.isEnabled());
        // Back goes one page back without leaving, keeps the typed nickname, and re-enables "next"
        // for the filled page 0.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(next.isEnabled());
        assertEquals("Ann", ((EditText) a.findViewById(R.id.rd_name)).getText().toString());
        // Back on page 0 leaves the screen.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void a401FiresTheLogoutOnceAndNeverForGiftStatus() {
        // acceptedApp sets up the app for this test; the subscriber catches every String posted
        // while the calls run.
        Harness.acceptedApp();
        Events subscriber = new Events();
        EventBusUtils.register(subscriber);
        try {
            // The flag is set before the calls; the test then expects exactly one logout event
            // however many 401s follow.
            OkHttpUtils.tokenFailureLogin = true;
            // getGiftStatus answers 401 too, yet after idling no event has been posted, so that
            // URL is left out of the logout.
            assertEquals(401, MainShellTest.codeFor("v16/user/getGiftStatus", "expired"));
            Harness.idleUntil(() -> true);
            assertTrue(subscriber.events.isEmpty());
            // Two 401s in a row on another URL give a single "tokeFailure" event, not two.
            assertEquals(401, MainShellTest.codeFor("v12/user/certificationCenter", "expired"));
            assertEquals(401, MainShellTest.codeFor("v12/user/certificationCenter", "expired"));
            Harness.idleUntil(() -> !subscriber.events.isEmpty());
            assertEquals(Collections.singletonList("tokeFailure"), subscriber.events);
        } finally {
            // The finally block unregisters the subscriber and blanks the shared token even when
            // an assertion fails, so later tests do not inherit them.
            EventBusUtils.unregister(subscriber);
            SugarConst.USER_TOKEN = "";
        }
    }

    /**
     * Bus subscriber that stores every String event in the order it arrives; test code reads the
     * list after idling.
     */
    public static class Events {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }
}
