/*
 * Drives the app's first screens under Robolectric: SplashActivity with its agreement dialog, its
 * countdown and its wait for the server time, then LoginActivity, and the language picker on the
 * login and me screens. Each test starts from a cleared state (no activities, no wxApi, a new
 * TimeHelp) and puts the default locale back afterwards, because several tests change
 * Locale.setDefault to pick the language the app shows. Work posted to the main looper runs only
 * when a test idles it or moves its clock. Server-bound steps therefore use advance or
 * Harness.idleUntil to wait for a condition.
 */
package com.fennonia.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.SplashActivity;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.activity.register.EmailLoginActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.activity.register.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the login chooser and the language picker, from the launcher's SplashActivity on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale from before that test's
     * body ran.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @Before
    public void freshStart() throws Exception {
        App.removeAllActivity();
        App.wxApi = null;
        // TimeHelp keeps its instance in the static field timeHelp. Clearing it makes getInstance
        // build a new one, so a time synced in an earlier test cannot make getTimeS() > 0 here.
        Field singleton = TimeHelp.class.getDeclaredField("timeHelp");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Harness.pointApp();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void firstRunAcceptShowsTheOpenScreenThenLogin() {
        SplashActivity splash = launchSplash();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals("I decline", this.<TextView>view(agreement.findViewById(R.id.btn22)).getText().toString());
        agreement.findViewById(R.id.btn).performClick();

        TextView skip = splash.findViewById(R.id.s_skip);
        // Accepting starts the start-up work. The wait ends once App.wxApi is set and the skip
        // countdown has text.
        Harness.idleUntil(() -> App.wxApi != null && skip.getText().length() > 0);
        assertTrue(SysSp.readShowAgreement());
        assertTrue(TimeHelp.getInstance().getTimeS() > 0);
        assertNotNull(this.<ImageView>view(splash.findViewById(R.id.s_screenImg)).getDrawable());
        assertEquals("跳过3", skip.getText().toString());
        // The countdown has not run out, so nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moving the looper clock 3100 ms passes the three seconds shown in the skip text. The
        // splash then opens LoginActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsForTheServerTimeAndTheConfigCallsFollowIt() throws Exception {
        SysSp.saveShowAgreement();
        // These are values the config calls overwrite. null and 10 show whether those calls have
        // run.
        SugarConst.isOpenGold = null;
        SugarConst.busy_message_time = 10;
        int deadPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so every request to that address fails.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        SP.putString(RuntimeEnvironment.getApplication(), "baseUrlSugar", "http://127.0.0.1:" + deadPort + "/web/");
        TimeHelp.getInstance().synTime(); // as App.onCreate does once the agreement is stored
        SplashActivity splash = launchSplash();
        // For one second of wall time the looper clock keeps moving. Each 300 ms call to advance
        // makes at most about 30 steps of 100 ms (one per 10 ms sleep), so it moves the clock up
        // to about 3 s, enough for several failed retries.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            advance(() -> false, 300);
        }
        // With no server time, the config calls are not made, and the splash neither moves on nor
        // finishes.
        assertEquals(0, TimeHelp.getInstance().getTimeS());
        assertNull(SugarConst.isOpenGold);
        assertEquals(10, SugarConst.busy_message_time);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        Harness.pointApp(); // the server answers now: the 1.5-s retry gets the time
        advance(() -> TimeHelp.getInstance().getTimeS() > 0, 10_000);
        Harness.idleUntil(() -> SugarConst.isOpenGold != null && SugarConst.busy_message_time == 60
                && this.<TextView>view(splash.findViewById(R.id.s_skip)).getText().length() > 0);
        assertTrue(SugarConst.isOpenGold);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theAgreementGate() {
        SplashActivity splash = launchSplash();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // btn22 is the decline button, as the first test's label check shows.
        agreement.findViewById(R.id.btn22).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing after the agreement has run: the agreement is not stored, there is no wxApi and
        // there is no server time.
        assertFalse(SysSp.readShowAgreement());
        assertNull(App.wxApi);
        assertEquals(0, TimeHelp.getInstance().getTimeS());

        SysSp.saveShowAgreement();
        launchSplash();
        // With the agreement stored, the second launch opens no dialog, so the latest dialog is
        // still the one declined above.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLanguageFollowsTheDeviceLocaleUntilOneIsChosen() {
        SysSp.saveShowAgreement();
        // These are parallel arrays: for each device locale, the language name stored and the
        // translated user_agreement. FRANCE, a locale outside the others, gives traditional
        // Chinese.
        Locale[] devices = {Locale.US, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.FRANCE};
        String[] languages = {"English", "简体中文", "繁体中文", "繁体中文"};
        String[] words = {"User Agreement", "用户协议", "用戶協議", "用戶協議"};
        for (int i = 0; i < devices.length; i++) {
            unsetLanguage();
            Locale.setDefault(devices[i]);
            SplashActivity splash = launchSplash();
            assertEquals(languages[i], SysSp.readLanguage());
            assertEquals(words[i], splash.getString(R.string.user_agreement));
            splash.finish();
        }
        // A stored choice wins over the device locale.
        SysSp.saveLanguage("English");
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        launchSplash();
        assertEquals("English", SysSp.readLanguage());
    }

    @Test
    public void loginGoesOnWithATokenElseOffersTheAgreementAndTheLoginForTheLanguage() throws Exception {
        Harness.signUp("13800000301", 1);
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The token from signUp makes LoginActivity go straight on to MainActivity and finish.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // An empty token counts as none, so the login screen stays.
        UserLoginSp.getSingleton().saveToken("");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.l_agreement).performClick();
        assertEquals("http://agreement.example/h5/userAgreement/index.html", Harness.started(login, WebActivity.class).getStringExtra("url"));
        login.findViewById(R.id.l_agreement2).performClick();
        assertEquals("http://agreement.example/h5/privacyAgreement/index.html", Harness.started(login, WebActivity.class).getStringExtra("url"));
        // This ticks the agreement box so the phone login is let through.
        login.findViewById(R.id.l_agreementCheck).performClick();
        Harness.click(login.findViewById(R.id.l_phone));
        Harness.started(login, PhoneLoginActivity.class);
    }

    @Test
    public void theAgreementCheckboxGuardsTheLoginButtonTheLocaleShows() throws Exception {
        Harness.acceptedApp();
        UserLoginSp.getSingleton().saveToken("");
        SysSp.saveLanguage("English");
        // These are parallel arrays: device locale, the one login button it shows, and where that
        // button leads. The stored language is English in every round, so the button goes by the
        // device locale alone.
        Locale[] devices = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.US};
        int[] shown = {R.id.l_phone, R.id.l_email, R.id.l_email};
        Class<?>[] next = {PhoneLoginActivity.class, EmailLoginActivity.class, EmailLoginActivity.class};
        for (int i = 0; i < devices.length; i++) {
            Locale.setDefault(devices[i]);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View button = login.findViewById(shown[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The other login button is hidden.
            assertEquals(View.GONE, login.findViewById(shown[i] == R.id.l_phone ? R.id.l_email : R.id.l_phone).getVisibility());
            View check = login.findViewById(R.id.l_agreementCheck);
            // Two clicks leave the box as it was, and the refused login below shows that this is
            // unticked.
            check.performClick();
            check.performClick();
            // Clearing the toasts makes the toast read next the one from this click.
            ShadowToast.reset();
            Harness.click(button);
            assertEquals("Please accept the agreement", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            check.performClick();
            Harness.click(button);
            Harness.started(login, next[i]);
        }
    }

    @Test
    public void theLanguagePickerChangesTheScreensAndTheLanguageHeader() {
        Harness.acceptedApp();
        Locale.setDefault(Locale.US);
        SysSp.saveLanguage("English"); // as SplashActivity stores it from the device's locale
        UserLoginSp.getSingleton().saveToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView spinner = login.findViewById(R.id.l_languageSpinner);
        TextView agreement = login.findViewById(R.id.l_agreement), email = login.findViewById(R.id.l_email);
        assertEquals("English", spinner.getText().toString());
        assertEquals("User Agreement", agreement.getText().toString());
        // The server answers in English before any pick.
        assertEquals("Fraud", secondReportReason());

        // Each pick relabels this same activity in place, as the unchanged view references show,
        // and it also changes the language the app sends to the server.
        spinner.performClick();
        pick("繁体中文");
        assertEquals("繁体中文", spinner.getText().toString());
        assertEquals("用戶協議", agreement.getText().toString());
        assertEquals("郵箱登入", email.getText().toString());
        assertEquals("詐騙", secondReportReason());
        spinner.performClick();
        pick("简体中文");
        assertEquals("用户协议", agreement.getText().toString());
        assertEquals("诈骗", secondReportReason());

        Harness.signUp("13800000302", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 4 of the ViewPager holds m_language. Idling lets that page's views be built before
        // the lookup.
        this.<ViewPager>view(main.findViewById(R.id.mViewpager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView meLanguage = main.findViewById(R.id.m_language);
        // The me page shows Simplified Chinese, the last language picked on the login screen.
        assertEquals("语言", meLanguage.getText().toString());
        meLanguage.performClick();
        pick("English");
        // Picking here restarts MainActivity instead of relabelling it.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.<ViewPager>view(restarted.findViewById(R.id.mViewpager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Language", this.<TextView>view(restarted.findViewById(R.id.m_language)).getText().toString());
        assertEquals("Fraud", secondReportReason());
    }

    /**
     * Removes the stored language from the "sugar" preferences, so the next SplashActivity chooses
     * one from the device locale again. commit writes it at once, before the launch that follows.
     */
    private static void unsetLanguage() {
        SP.getPreference(RuntimeEnvironment.getApplication(), "sugar").edit().remove("language").commit();
    }

    /**
     * Starts the splash with the intent a launcher sends. setup takes it to resumed, and idling
     * runs what it posted, such as the agreement dialog.
     */
    private static SplashActivity launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Runs the main looper with its clock moving (100 ms a step) until the condition holds or timeoutMs of wall time pass. */
    private static void advance(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The sleep ties the loop to wall time: about ten clock steps of 100 ms pass per
                // 100 ms of timeoutMs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set. Later sleeps then throw at once, so the loop
                // goes on without pauses until the condition holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Taps the item with this text in the action sheet on top. */
    private void pick(String text) {
        // Idling first lets the sheet opened by the preceding click be shown.
        shadowOf(Looper.getMainLooper()).idle();
        View item = Harness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The text is also the failure message, so it names the item that was not found.
        assertNotNull(text, item);
        item.performClick();
        // Idling again runs what the item's click posted before the caller checks the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report reasons through the app's own client: the server localizes them by the request's language header. */
    private static String secondReportReason() {
        // Index 1 is the second reason, and its value field holds the localized text.
        return JSON.parseArray(Harness.call(false, "v10/user/getReportContent")).getJSONObject(1).getString("value");
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View v) {
        return (T) v;
    }
}
