/*
 * One test walks RegisterDataActivity through its four pages. Then it checks the register answer:
 * the saved login, the user row, the computed age, the uploaded avatar and video, and MainActivity
 * opening SayHelloActivity. next, forResult and pickRow are helpers that other tests reuse. next
 * clicks "next", confirms any dialog and feeds the step intent back through the activity
 * controller, as a singleTop activity would receive it. forResult plays a child activity started
 * for a result and returns its result by hand. It nests for the three address levels.
 */
package com.fennonia.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.activity.me.VideoAuthActivity;
import com.fennonia.ui.activity.register.RegisterDataActivity;
import com.fennonia.ui.activity.register.SelectAddressActivity;
import com.fennonia.widget.flowlayout.TagFlowLayout;
import com.qiniu.android.storage.UploadManager;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four registration steps, then v13/user/register, the saved login, MainActivity and SayHelloActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Starts the activity the host started, lets it work, and hands its result back to the host. */
    static <T extends Activity> void forResult(Activity host, Class<T> type, java.util.function.Consumer<T> work) {
        // The child's intent and request code are taken from the for-result queue, and the same
        // start is removed from the plain queue. Later getNextStartedActivity checks on the host
        // then do not see it.
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), sent.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, sent.intent).setup().get();
        work.accept(child);
        // The child must have finished by itself; its result code and data are then delivered to
        // the host with the original request code.
        assertTrue(child.isFinishing());
        shadowOf(host).callOnActivityResult(sent.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps row i of an address level once the server's list is shown. */
    static void pickRow(SelectAddressActivity level, int i) {
        RecyclerView list = level.findViewById(R.id.as_list);
        // Waits both for the row to exist in the adapter and for it to be laid out, since
        // findViewHolderForAdapterPosition is null for rows without a bound holder.
        Harness.idleUntil(() -> list.getAdapter().getItemCount() > i && list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Clicks the activity's "next" and delivers the step intent it starts back to the singleTop activity. */
    static void next(ActivityController<RegisterDataActivity> c) {
        TextView next = c.get().baseBinding.baseRightTv;
        assertTrue(next.isEnabled());
        assertTrue(Harness.click(next));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a btn_pos button is confirmed, such as the sex confirmation
        // on page 1. A dialog from an earlier step that is no longer showing is ignored.
        if (confirm != null && confirm.isShowing() && confirm.findViewById(R.id.btn_pos) != null) {
            assertTrue(Harness.click(confirm.findViewById(R.id.btn_pos)));
        }
        Intent step = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(RegisterDataActivity.class.getName(), step.getComponent().getClassName());
        // newIntent hands the step intent to the existing activity instead of creating another
        // one, which moves its pager.
        c.newIntent(step);
    }

    static void submitPicker() {
        // Submits the picker dialog shown most recently, keeping its current value; it fails if no
        // dialog was shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Writes a 40 by 30 single-colour PNG into the cache dir as the album pick. Each call
     * overwrites the same file.
     */
    static File photo() throws IOException {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void fourStepsRegisterAndOpenMain() throws IOException {
        Harness.startedApp();
        // A code must be requested first so the backend holds one; it is then passed in the start
        // intent as the phone screen would.
        Harness.sendCode("13800000201");
        Intent start = new Intent().putExtra("areaCode", "86").putExtra("userPhone", "13800000201")
                .putExtra("verCode", Harness.backend().lastCode("86", "13800000201")).putExtra("type", 2);
        ActivityController<RegisterDataActivity> c = Robolectric.buildActivity(RegisterDataActivity.class, start).setup();
        RegisterDataActivity a = c.get();

        // 1: nickname, sex, one account
        ((EditText) a.findViewById(R.id.rd_name)).setText("Anna");
        a.findViewById(R.id.rd_girl).performClick();
        ((EditText) a.findViewById(R.id.weChat)).setText("anna_wx");
        next(c);

        // 2: residence through the three area levels, then birthday, height, weight, income
        a.findViewById(R.id.rd_addressTv).performClick();
        // Each level starts the next for a result: country row 0, then province row 2, then city
        // row 1. The results travel back up through the nested forResult calls.
        forResult(a, SelectAddressActivity.class, country -> {
            pickRow(country, 0);
            forResult(country, SelectAddressActivity.class, province -> {
                pickRow(province, 2);
                forResult(province, SelectAddressActivity.class, city -> pickRow(city, 1));
            });
        });
        // The address field joins the three picked names with spaces.
        assertEquals("中国 广东 深圳", ((TextView) a.findViewById(R.id.rd_addressTv)).getText().toString());
        // Each pass re-reads the latest dialog, so each submit is expected to bring up the next
        // picker. The first keeps its default birthday, 1990/01/01.
        for (int i = 0; i < 4; i++) submitPicker();
        assertEquals("1990/01/01", ((TextView) a.findViewById(R.id.rd_birthdayTv)).getText().toString());
        next(c);

        // 3: one aim and one want
        TagFlowLayout aims = a.findViewById(R.id.rd_tab), wants = a.findViewById(R.id.rd_tab2);
        // The aim and want tags come from the server, so they are awaited before tapping.
        Harness.idleUntil(() -> aims.getChildCount() > 0 && wants.getChildCount() > 0);
        ((EditText) a.findViewById(R.id.rd_introduce)).setText("hello");
        aims.getChildAt(0).performClick();
        wants.getChildAt(1).performClick();
        next(c);

        // 4: avatar from the album, cropped, uploaded and checked
        assertFalse(a.baseBinding.baseRightTv.isEnabled());
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.rd_headIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo()));
        // The album is answered by hand: RESULT_OK with one file Uri under
        // "extra_result_selection".
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).callOnActivityResult(album.requestCode, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // The crop screen is confirmed by clicking the view showing the platform "OK" text; its
        // result goes back to the registration screen.
        forResult(a, UCropActivity.class, crop -> Harness.findText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)).performClick());
        // "next" becomes usable once the cropped avatar has been uploaded and checked.
        Harness.idleUntil(() -> a.baseBinding.baseRightTv.isEnabled());

        // optional real-person video: recorded for 6 s, uploaded, its url handed back
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera with id 1 so the video screen finds one.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        a.findViewById(R.id.authentication).performClick();
        forResult(a, VideoAuthActivity.class, v -> {
            View rec = v.findViewById(R.id.percent);
            Harness.idleUntil(rec::isEnabled);
            // Press, 6 s of main-looper time, release: one take of about six seconds on the record
            // control.
            rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            Harness.idleUntil(() -> v.findViewById(R.id.finish).getVisibility() == View.VISIBLE);
            v.findViewById(R.id.finish).performClick();
            Harness.idleUntil(v::isFinishing);
        });
        // After a successful video the authentication entry is disabled so it cannot be repeated.
        assertFalse(a.findViewById(R.id.authentication).isEnabled());
        next(c);

        // The final next sends the register call; MainActivity is started only after its answer.
        Harness.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // isRegister marks a start that comes straight after registration.
        assertTrue(main.getBooleanExtra("isRegister", false));
        UserLoginSp saved = UserLoginSp.getSingleton();
        assertFalse(saved.readToken().isEmpty());
        assertEquals("Anna", saved.readName());
        assertFalse(saved.readIsBoy());
        assertEquals(132, saved.readCityId());
        assertTrue(saved.readAvatar().startsWith("http://resource.example/"));
        // The avatar URL's last path segment must name a file in the upload library's storage dir,
        // proving the upload happened.
        assertTrue(new File(UploadManager.getStorageDir(), Uri.parse(saved.readAvatar()).getLastPathSegment()).isFile());
        com.alibaba.fastjson.JSONObject row = Harness.row("users", "userId", saved.readUserId());
        assertEquals("10", row.getString("annualIncomeLow"));
        assertEquals("1", row.getString("aimId"));
        assertEquals("12", row.getString("wantedId"));
        assertEquals("1990-01-01", row.getString("birthdayStr"));
        // The age the backend reports must equal the whole years from 1990-01-01 to today,
        // computed with Period.
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1990, 1, 1), java.time.LocalDate.now()).getYears(),
                com.alibaba.fastjson.JSON.parseObject(Harness.call(false, "v15/user/getUserInfo", "aimUserId", saved.readUserId())).getJSONObject("user").getIntValue("age"));
        assertTrue(row.getString("videoAuth").startsWith("http://files.cdn-host.example/"));
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Started with the isRegister intent, MainActivity goes on to open SayHelloActivity.
        assertEquals(SayHelloActivity.class.getName(), shadowOf(m.get()).getNextStartedActivity().getComponent().getClassName());
        m.pause().stop().destroy();
    }
}
