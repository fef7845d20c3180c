package com.fennonia.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicDetailBean;
import com.fennonia.model.callback.dynamic.DynamicDetailCallBack;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.model.callback.dynamic.DynamicListCallBack;
import com.fennonia.model.impl.DynamicModelImpl;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the moments tests: users, posts made through the app's own model, waiting, finding and clicking views. */
final class Moments {
    private Moments() {
    }

    /** Hosts a fragment the way a tab would, for tests of the moments tab. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.fennonia.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    static LoginBean user(String phone, int sex) {
        return Harness.signUpWithProfile(phone, sex, "name", name(phone));
    }

    /** The name each test user gets: u and the phone's last four digits. */
    static String name(String phone) {
        return "u" + phone.substring(phone.length() - 4);
    }

    /** Posts a moment through the app's DynamicModelImpl and returns it (the newest of the signed-in user's). */
    static DynamicBean post(String userId, int type, String content, String label, Object... extra) {
        LinkedHashMap<String, Object> p = Harness.params("picture", "http://resource.example/m/" + content + ".jpg", "content", content, "dynamicType", type, "label", label);
        p.putAll(Harness.params(extra));
        AtomicReference<Boolean> ok = new AtomicReference<>();
        new DynamicModelImpl().releaseDynamic(p, ok::set);
        waitFor(() -> ok.get() != null);
        return list(userId, null).get(0);
    }

    static List<DynamicBean> list(String userId, String label) {
        AtomicReference<List<DynamicBean>> out = new AtomicReference<>();
        new DynamicModelImpl().getDynamicList(userId, label, 1, 0, 0, new DynamicListCallBack() {
            @Override
            public void getDynamicList(List<DynamicBean> beans, int unread, int page, boolean more) {
                out.set(beans);
            }

            @Override
            public void getDynamicListFail(int page) {
                fail("list failed");
            }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    static DynamicDetailBean detail(int keyId) {
        AtomicReference<DynamicDetailBean> out = new AtomicReference<>();
        new DynamicModelImpl().getDynamicDetail(keyId, new DynamicDetailCallBack() {
            @Override
            public void getDynamicDetail(DynamicDetailBean bean) {
                out.set(bean);
            }

            @Override
            public void getDynamicDetailFail() {
                fail("detail failed");
            }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** Runs the main looper (letting frames and posted work through) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        Harness.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, Harness.started(from, type));
    }

    static TextView text(View root, String text) {
        return (TextView) Harness.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    static RecyclerView list(View root) {
        return (RecyclerView) Harness.find(root, v -> v instanceof RecyclerView);
    }

    /** Clicks the row of the screen's list that shows this text. */
    static void clickRow(View root, String text) {
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                Harness.click(rv.getChildAt(i));
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** The window of the dialog on top. */
    static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
