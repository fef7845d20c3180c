/*
 * Robolectric tests that walk the settings area against the test backend: privacy switches, page
 * links, logout, account deactivation, the server switch hidden in About, the blacklist, email and
 * phone binding and the invitation card. Each test signs up its own phone number through
 * MeTest.login, so no two tests share a user. A page link is checked by reading the next started
 * intent, not by running the target. When a test must go on in the next screen, MeTest.startNext
 * builds that screen from the intent the previous one started. Asynchronous replies are awaited
 * with Harness.idleUntil before assertions on backend rows, preferences or view text.
 */
package com.fennonia.me;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.dome.InternalActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.activity.setting.AboutActivity;
import com.fennonia.ui.activity.setting.AccountSettingsActivity;
import com.fennonia.ui.activity.setting.BindEmailActivity;
import com.fennonia.ui.activity.setting.BindPhoneActivity;
import com.fennonia.ui.activity.setting.BlacklistActivity;
import com.fennonia.ui.activity.setting.InvitationActivity;
import com.fennonia.ui.activity.setting.InvitationSaveActivity;
import com.fennonia.ui.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.fennonia.Harness.click;
import static com.fennonia.me.MeTest.dialog;
import static com.fennonia.me.MeTest.item;
import static com.fennonia.Harness.row;
import static com.fennonia.me.MeTest.start;
import static com.fennonia.me.MeTest.startNext;
import static com.fennonia.me.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and their rows, About with the server switch, the blacklist, account binding, the invitation card. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Takes the next started intent off the shadow's queue and returns its class name, or null
     * when nothing was started; each call uses up one intent, so calls made in a row see
     * successive starts.
     */
    private static String next(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsRowsSwitchPrivacyOpenPagesAndLogOut() {
        LoginBean me = MeTest.login("13900000055", 1);
        SettingActivity s = start(SettingActivity.class);
        View hideEducation = s.findViewById(R.id.s_switch1);
        // The label is the first child of the switch's parent row, which ties switch 1 to the
        // hide-education setting.
        assertEquals(s.getString(R.string.hide_education), ((TextView) ((android.view.ViewGroup) hideEducation.getParent()).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.s_switch6).getVisibility()); // the seventh hides nothing
        // Marks the switch pressed before the click, as a user's touch would leave it.
        hideEducation.setPressed(true);
        click(hideEducation);
        // Waits until the local setting for index 1 reads open, then checks that the backend
        // stored hideEducation as 1 for this user.
        Harness.idleUntil(() -> UserLoginSp.getSingleton().readSettingSwitchIsOpenHide(1));
        assertEquals(1, row("users", "userId", me.getUserId()).getIntValue("hideEducation"));
        // Each click only queues a start; next pops it, so About and Blacklist are checked one
        // after the other.
        click(s.findViewById(R.id.s_about));
        assertEquals(AboutActivity.class.getName(), next(s));
        click(s.findViewById(R.id.s_blacklist));
        assertEquals(BlacklistActivity.class.getName(), next(s));

        click(s.findViewById(R.id.s_logout));
        assertEquals(LoginActivity.class.getName(), next(s));
        // A cleared token may read as null or empty; either is accepted.
        assertTrue(UserLoginSp.getSingleton().readToken() == null || UserLoginSp.getSingleton().readToken().isEmpty());
        // Logout also has to end the user's backend session, which arrives asynchronously.
        Harness.idleUntil(() -> !sessionOf(me.getUserId()));
    }

    @Test
    public void deactivatingTheAccountRemovesItAfterConfirming() {
        LoginBean me = MeTest.login("13900000155", 0);
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.s_cancellationAccount));
        // Confirms deactivation through the dialog's positive button.
        click(dialog().findViewById(R.id.btn_pos));
        Harness.idleUntil(() -> row("users", "userId", me.getUserId()) == null && shadowOf(s).peekNextStartedActivity() != null); // the answer reaches the app after the row goes
        assertEquals(LoginActivity.class.getName(), next(s));
    }

    /**
     * Reads the backend's private sessions map by reflection and reports whether any session maps
     * to this user ID; the read is done while holding the backend object's monitor.
     */
    private static boolean sessionOf(String userId) {
        try {
            java.lang.reflect.Field f = backend.Backend.class.getDeclaredField("sessions");
            f.setAccessible(true);
            synchronized (Harness.backend()) {
                return ((java.util.Map<?, ?>) f.get(Harness.backend())).containsValue(userId);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void tenTapsOnAboutOpenTheServerSwitchWhichSavesTheAddress() {
        MeTest.login("13900000056", 1);
        AboutActivity about = start(AboutActivity.class);
        View version = about.findViewById(R.id.a_version);
        // Nine taps on the version start nothing; the tenth opens InternalActivity.
        for (int i = 0; i < 9; i++) click(version);
        assertNull(next(about));
        click(version);
        InternalActivity internal = startNext(about, InternalActivity.class);
        int port = Integer.parseInt(Harness.backend().baseUrl().replaceAll(".*:(\\d+)/web/", "$1"));
        String[] parts = {"127", "0", "0", "1"};
        int[] ids = {R.id.di_ip1, R.id.di_ip2, R.id.di_ip3, R.id.di_ip4};
        for (int i = 0; i < 4; i++) ((EditText) internal.findViewById(ids[i])).setText(parts[i]);
        ((EditText) internal.findViewById(R.id.di_port)).setText(String.valueOf(port));
        click(internal.findViewById(R.id.di_add));
        // The added address is item 2, after the two entries the list already holds.
        click(item(internal.findViewById(R.id.di_list), 2));
        click(internal.findViewById(R.id.di_sureUpdate));
        assertEquals("http://127.0.0.1:" + port + "/web/", SP.getString(internal, "baseUrlSugar", ""));
        // Confirming the switch also starts MainActivity.
        assertEquals(MainActivity.class.getName(), next(internal));
    }

    @Test
    public void blacklistShowsBlockedUsersAndRemovesThem() {
        LoginBean other = MeTest.login("13900000157", 0);
        // The blocked user signs up first, so the session in use afterwards belongs to me.
        LoginBean me = MeTest.login("13900000057", 1);
        BlacklistActivity list = start(BlacklistActivity.class);
        AtomicBoolean added = new AtomicBoolean();
        // Blocks the other user directly through SealManager; the callback sets the flag once the
        // block has gone through.
        SealManager.getInstance().addBlack(list, other.getUserId(), () -> added.set(true));
        Harness.idleUntil(added::get);
        list.finish();
        // A new screen loads the list afresh, so it includes the entry just added.
        BlacklistActivity shown = start(BlacklistActivity.class);
        RecyclerView rows = shown.findViewById(R.id.swipe_target);
        Harness.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // MeTest.login names each user "u" plus the last four digits of the phone number, so
        // 13900000157 shows as u0157.
        assertEquals("u0157", text(item(rows, 0), R.id.i_ppm_name));
        click(item(rows, 0).findViewById(R.id.i_ppm_delete));
        Harness.idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        // Deleting from the list also removes the backend's blacks row for this user.
        assertNull(row("blacks", "userId", me.getUserId()));
    }

    @Test
    public void accountBindingShowsAndBindsEmailAndPhone() {
        LoginBean me = MeTest.login("13900000058", 1);
        AccountSettingsActivity account = start(AccountSettingsActivity.class);
        // The bound phone is shown masked: its first three digits, four stars and its last four
        // digits.
        Harness.idleUntil(() -> text(account.getWindow().getDecorView(), R.id.as_bindPhone).equals("139****0058"));
        // With no email bound, the row shows the click-to-bind text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.click_bind), text(account.getWindow().getDecorView(), R.id.as_bindEmail));
        // Calls the handler directly with the row view, so the click counting done by
        // Harness.click is skipped.
        account.onClick(account.findViewById(R.id.as_bindEmail));
        BindEmailActivity email = startNext(account, BindEmailActivity.class);
        ((EditText) email.findViewById(R.id.be_email)).setText("me0058@example.com");
        click(email.findViewById(R.id.be_finish));
        Harness.idleUntil(email::isFinishing);
        Harness.idleUntil(() -> text(account.getWindow().getDecorView(), R.id.as_bindEmail).equals("me0***@example.com"));
        assertEquals("me0058@example.com", row("users", "userId", me.getUserId()).getString("loginEmail"));

        account.onClick(account.findViewById(R.id.as_bindPhone));
        BindPhoneActivity phone = startNext(account, BindPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.bp_phone)).setText("13900001058");
        click(phone.findViewById(R.id.bp_getCode));
        // The backend keeps the last code sent to each country code and number, so the test reads
        // it there instead of from a message.
        Harness.idleUntil(() -> Harness.backend().lastCode("86", "13900001058") != null);
        ((EditText) phone.findViewById(R.id.bp_code)).setText(Harness.backend().lastCode("86", "13900001058"));
        click(phone.findViewById(R.id.bp_finish));
        Harness.idleUntil(phone::isFinishing);
        Harness.idleUntil(() -> text(account.getWindow().getDecorView(), R.id.as_bindPhone).equals("139****1058"));
    }

    @Test
    public void invitationCardShowsTheCodeWithItsQrAndSavesTheCard() {
        MeTest.login("13900000059", 1);
        InvitationActivity inv = start(InvitationActivity.class);
        // The code arrives from the backend, so the test waits for the label to fill before
        // reading it.
        Harness.idleUntil(() -> !text(inv.getWindow().getDecorView(), R.id.i_invitationCode).isEmpty());
        String code = text(inv.getWindow().getDecorView(), R.id.i_invitationCode);
        assertNotNull(((ImageView) inv.findViewById(R.id.i_invitationQr)).getDrawable());
        click(inv.findViewById(R.id.i_goInvitation));
        InvitationSaveActivity card = startNext(inv, InvitationSaveActivity.class);
        // The card's code label may carry text before the code, so only its end is compared.
        assertTrue(text(card.getWindow().getDecorView(), R.id.is_invitationCode).endsWith(code));
        assertTrue(((ImageView) card.findViewById(R.id.is_invitationQr)).getDrawable() instanceof BitmapDrawable);
        // Storage permissions are granted before saving, since this screen writes the card image.
        shadowOf(card.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.findViewById(R.id.is_saveImg));
        Harness.idleUntil(() -> card.getString(R.string.save_img_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        click(card.findViewById(R.id.is_cancel));
        // Cancel finishes the card screen.
        assertTrue(card.isFinishing());
    }
}
