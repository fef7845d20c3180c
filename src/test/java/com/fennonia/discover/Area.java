package com.fennonia.discover;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.databinding.ActivityBaseBinding;
import com.fennonia.ui.dialog.ActionSheetDialog;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the discover and profile tests: users, a host for the tab fragments, paying through the app, reading the API. */
final class Area {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Area() {
    }

    /** A fresh phone number for this JVM's backend. */
    static String phone() {
        return String.format("1361010%04d", SEQ.incrementAndGet());
    }

    /** A registered user. */
    static final class U {
        final String id, phone, name;

        U(String id, String phone, String name) {
            this.id = id;
            this.phone = phone;
            this.name = name;
        }
    }

    /** Registers a user (who stays signed in until the next sign-up) and returns it. */
    static U user(int sex) {
        String phone = phone();
        LoginBean bean = Harness.signUpWithProfile(phone, sex, "name", "n" + phone.substring(7), "headPortrait", "http://localhost:1/h" + phone.substring(7) + ".jpg");
        return new U(bean.getUserId(), phone, "n" + phone.substring(7));
    }

    /** Taps the view as a user does after a pause: the app's double-tap guard (500 ms) has passed. */
    static void click(View view) {
        idle(600);
        Harness.click(view);
    }

    /** Runs the main looper for the given time (animations, delayed messages). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The dialog shown last that still shows (or null). */
    static Dialog dialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) top = d;
        return top;
    }

    /** The top dialog's title (Alert2Dialog). */
    static String dialogTitle() {
        Dialog d = dialog();
        View title = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_title);
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    /** Taps the latest dialog's positive button. */
    static void dialogOk() {
        click(dialog().findViewById(R.id.btn_pos));
    }

    /** The item view at position of a RecyclerView, laid out as on a phone screen. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the item with this text in the activity's open action sheet. */
    static void sheetItem(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog && f.isAdded()) {
                click(text(((ActionSheetDialog) f).getDialog().getWindow().getDecorView(), text));
                return;
            }
        }
        throw new AssertionError("no action sheet");
    }

    /** Views of a type under root, in order. */
    static <T> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(find(g.getChildAt(i), type));
        }
        return out;
    }

    /** The text view under root whose text starts with prefix. */
    static TextView text(View root, String prefix) {
        View found = Harness.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix));
        if (found == null) throw new AssertionError("no text " + prefix);
        return (TextView) found;
    }

    /** Hosts one tab fragment as MainActivity's pager does. */
    public static class Host extends ToolbarBaseActivity {
        static Fragment fragment;

        @Override
        protected void setContentLayout() {
            baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(baseBinding.getRoot(), frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void obtainData() {
        }

        @Override
        protected void initEvent() {
        }
    }
}
