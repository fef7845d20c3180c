/*
 * Drives the phone login screen through area code, code request, countdown and automatic
 * submission. The first number is unknown, so a complete code leads to RegisterDataActivity with
 * the area, phone and code as extras, and the screen stays open. The second number is registered
 * first and logged out. Typing its code digit by digit leads to MainActivity, closes the screen
 * and stores a token.
 */
package com.fennonia.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.register.PhoneLoginActivity;
import com.fennonia.ui.activity.register.RegisterDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login with an SMS code; an unknown number goes on to registration. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void unknownNumberGoesToRegistrationAndKnownOneLogsIn() {
        Harness.startedApp();
        PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        Spinner area = a.findViewById(R.id.bp_phoneArea);
        // The area list arrives asynchronously; once it holds more than one entry, "+86" must be
        // the selection.
        Harness.idleUntil(() -> area.getCount() > 1);
        assertEquals("+86", area.getSelectedItem());

        ((EditText) a.findViewById(R.id.bp_phone)).setText("13800000101");
        TextView getCode = a.findViewById(R.id.bp_getCode);
        getCode.performClick();
        // The button disables itself and counts down from "60s"; after 61 s of main-looper time
        // the countdown has run out and it is usable again.
        Harness.idleUntil(() -> !getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        ((EditText) a.findViewById(R.id.bp_code)).setText(Harness.backend().lastCode("86", "13800000101"));
        Harness.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterDataActivity.class.getName(), next.getComponent().getClassName());
        // The area is passed without "+", as "86", the form the backend uses.
        assertEquals("86", next.getStringExtra("areaCode"));
        assertEquals("13800000101", next.getStringExtra("userPhone"));
        assertEquals(Harness.backend().lastCode("86", "13800000101"), next.getStringExtra("verCode"));
        // On the registration path the login screen stays open, unlike the login path below where
        // it finishes.
        assertFalse(a.isFinishing());

        Harness.signUp("13800000102", 0);
        // Sign-up logs the number in; blanking the token makes this a fresh login.
        UserLoginSp.getSingleton().saveToken("");
        PhoneLoginActivity b = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.bp_phone)).setText("13800000102");
        b.findViewById(R.id.bp_getCode).performClick();
        Harness.idleUntil(() -> !b.findViewById(R.id.bp_getCode).isEnabled());
        // Appending one digit at a time, as typing does, checks that the automatic submission
        // fires only once the code is complete.
        for (char digit : Harness.backend().lastCode("86", "13800000102").toCharArray()) ((EditText) b.findViewById(R.id.bp_code)).append(String.valueOf(digit));
        Harness.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
        assertFalse(UserLoginSp.getSingleton().readToken().isEmpty());
    }
}
