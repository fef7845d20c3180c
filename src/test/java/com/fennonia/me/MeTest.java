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

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.listener.OnClickListenerEx;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Me-tab tests: a signed-in user with a complete profile, picking files, reading the backend. */
final class MeTest {
    private MeTest() {
    }

    /** Registers through the app's LoginModelImpl with the profile's mandatory fields, and sets the session globals as MainActivity does. */
    static LoginBean login(String phone, int sex) {
        Backend b = Harness.acceptedApp();
        ToastUtils.init(RuntimeEnvironment.getApplication()); // as the start-up task does once the agreement is accepted
        Harness.sendCode(phone);
        JSONObject user = new JSONObject();
        user.put("areaNumber", "86");
        user.put("userPhone", phone);
        user.put("verCode", b.lastCode("86", phone));
        user.put("nickName", "u" + phone.substring(phone.length() - 4));
        user.put("name", "u" + phone.substring(phone.length() - 4));
        user.put("sex", sex);
        user.put("birthdayStr", "1995-05-05");
        user.put("height", 175);
        user.put("weight", 65);
        user.put("country", "1");
        user.put("province", "11");
        user.put("aimId", "1");
        user.put("headPortrait", "http://resource.example/h" + phone + ".jpg");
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
        Harness.idleUntil(() -> result.get() != null);
        UserLoginSp sp = UserLoginSp.getSingleton();
        SugarConst.USER_TOKEN = sp.readToken();
        SugarConst.USER_USERID = sp.readUserId();
        SugarConst.USER_IsBoy = sp.readIsBoy();
        SugarConst.isCanEditData = true;
        SugarConst.isCanVideo = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        resetClicks();
        return result.get();
    }

    /** OnClickListenerEx drops clicks within 500 ms of the last one; its static clock carries over from other tests. */
    static void resetClicks() {
        try {
            Field f = OnClickListenerEx.class.getDeclaredField("lastTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void click(View v) {
        resetClicks();
        assertNotNull(v);
        v.performClick();
        Harness.idleUntil(() -> true);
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

    /** A backend row, read as the back office would (the stand-in's own lookup). */
    static JSONObject row(String table, Object... kv) {
        try {
            Method one = Backend.class.getDeclaredMethod("one", String.class, Object[].class);
            one.setAccessible(true);
            return (JSONObject) one.invoke(Harness.backend(), table, kv);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        resetClicks();
        T a = Robolectric.buildActivity(c, intent).setup().get();
        Harness.idleUntil(() -> true);
        return a;
    }

    static <T extends Activity> T startNext(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        if (!c.getName().equals(next.getComponent().getClassName())) fail("started " + next.getComponent().getClassName());
        return start(c, next);
    }

    /** The status label of a certification row (its second child). */
    static String status(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /** The first shown view with this text, in the activity or its latest dialog. */
    static View findText(Activity a, String text) {
        Dialog d = dialog();
        View v = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        return v != null ? v : findText(a.getWindow().getDecorView(), text);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickText(Activity a, String text) {
        View v = findText(a, text);
        assertNotNull("no view says " + text, v);
        click(v);
    }
}
