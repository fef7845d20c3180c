package com.fennonia.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.model.impl.LoginModelImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Me-tab tests: a signed-in user with a complete profile, picking files, reading the backend. */
final class MeTest {
    private MeTest() {
    }

    /** Registers through the app's LoginModelImpl with the profile's mandatory fields, and sets the session globals as MainActivity does. */
    static LoginBean login(String phone, int sex) {
        LoginBean me = Harness.signUp(phone, sex, "nickName", "u" + phone.substring(phone.length() - 4), "birthdayStr", "1995-05-05", "height", 175,
                "weight", 65, "country", "1", "province", "11", "aimId", "1", "headPortrait", "http://resource.example/h" + phone + ".jpg");
        UserLoginSp sp = UserLoginSp.getSingleton();
        SugarConst.USER_TOKEN = sp.readToken();
        SugarConst.USER_USERID = sp.readUserId();
        SugarConst.USER_IsBoy = sp.readIsBoy();
        SugarConst.isCanEditData = true;
        SugarConst.isCanVideo = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.resetClicks();
        return me;
    }

    /** A small file in the app's cache, as a picked picture or video. */
    static File file(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(f.toPath(), ("data of " + name).getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Answers the picker (Matisse) the activity opened last with these files, as the user's choice. */
    static Intent pick(Activity a, File... files) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
            uris.add(Uri.fromFile(f));
        }
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", paths)
                .putParcelableArrayListExtra("extra_result_selection", uris);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        Harness.idleUntil(() -> true);
        return started;
    }

    /** Answers the crop screen the activity opened last: writes the cropped picture where it was asked for. */
    static void crop(Activity a) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri out = started.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try {
            new File(out.getPath()).getParentFile().mkdirs();
            Files.write(new File(out.getPath()).toPath(), "cropped".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        Harness.idleUntil(() -> true);
    }

    /** Forgets the activities started so far. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item views a RecyclerView shows, after a layout pass. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        Harness.resetClicks();
        T a = Robolectric.buildActivity(c, intent).setup().get();
        Harness.idleUntil(() -> true);
        return a;
    }

    static <T extends Activity> T startNext(Activity from, Class<T> c) {
        return start(c, Harness.started(from, c));
    }

    /** The status label of a certification row (its second child). */
    static String status(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /** The first shown view with this text, in the activity or its latest dialog. */
    static View findText(Activity a, String text) {
        Dialog d = dialog();
        View v = d != null && d.isShowing() ? Harness.findText(d.getWindow().getDecorView(), text) : null;
        return v != null ? v : Harness.findText(a.getWindow().getDecorView(), text);
    }

    static void clickText(Activity a, String text) {
        View v = findText(a, text);
        assertNotNull("no view says " + text, v);
        Harness.click(v);
    }
}
