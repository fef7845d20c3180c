/*
 * Shows centered short toasts through one shared Toast, cancelling the previous one each time so
 * that only the latest message is visible. Calls from other threads are posted to the main thread
 * through ThreadUtils.executeMainThread. init must supply the Context first, because every toast
 * is built from it.
 */
package io.rong.callkit.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fennonia.commot.utils.ThreadUtils;

/**
 * toast工具，避免重复弹起
 */
public class ToastUtils {
    private static Toast mToast;
    /**
     * This is the Context that every makeText call uses, including when show(Context, int)
     * receives a different one.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void show(final CharSequence text) {
        // Null or empty text is ignored, so nothing is shown and the previous toast stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> createToast(text, Toast.LENGTH_SHORT));
        } else {
            createToast(text, Toast.LENGTH_SHORT);
        }
    }

    public static void show(final int resId) {
        show(mContext, resId);
    }

    /**
     * A non-null context resolves the string itself; a null context falls back to the resource-id
     * overload.
     */
    public static void show(Context context, final int resId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                if (context != null) {
                    createToast(context.getString(resId), Toast.LENGTH_SHORT);
                } else {
                    createToast(resId, Toast.LENGTH_SHORT);
                }
            });
        } else {
            if (context != null) {
                createToast(context.getString(resId), Toast.LENGTH_SHORT);
            } else {
                createToast(resId, Toast.LENGTH_SHORT);
            }
        }
    }

    public static void cancelToast() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                if (mToast != null) {
                    mToast.cancel();
                }
            });
        } else {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    }

    private static void createToast(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Cancelling before building a new toast is what prevents messages from stacking up.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, "", duration);
        mToast.setText(text);
        mToast.setText(text);
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    private static void createToast(int id, int duration) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(mContext, "", duration);
            mToast.setText(id);
            mToast.setText(id);
            mToast.setDuration(duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            // If building from the id throws, the numeric id itself is shown as text.
            createToast(id + "", Toast.LENGTH_SHORT);
        }
    }
}
