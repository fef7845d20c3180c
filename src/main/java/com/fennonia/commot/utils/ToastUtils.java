/*
 * Shows centred short or long toasts from any thread, moving the work onto the main looper through
 * ThreadUtils.executeMainThread when a call arrives from another thread. One static Toast is kept,
 * so each new message cancels the previous one before it appears, and cancelToast dismisses
 * whichever is current. init supplies the context that every toast is built with, so it has to run
 * before any show call. String-resource variants resolve the text through the given Context or,
 * when that is null, let the Toast resolve the id itself.
 */
package com.fennonia.commot.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fennonia.app.App;

public class ToastUtils {

    /**
     * The toast currently or last shown. It is replaced on every createToast and read by
     * cancelToast, and both run only on the main thread.
     */
    private static Toast mToast;
    /**
     * Set by init and passed to every Toast.makeText call; it stays null until init runs.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void show(CharSequence title) {
        // Null or empty text returns here, before any thread hop, so nothing gets posted.
        if(TextUtils.isEmpty(title)) return;
        // A call from a worker thread posts the creation to the main thread; a call on the main
        // thread builds the toast at once.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                createToast(title, Toast.LENGTH_SHORT);
            });
        } else {
            createToast(title, Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence title) {
        if(TextUtils.isEmpty(title)) return;
        if(Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                createToast(title, Toast.LENGTH_LONG);
            });
        } else {
            createToast(title, Toast.LENGTH_LONG);
        }
    }

    public static void show(int titleRes) {
        // Uses the current activity as the context. When that is null, the overload below falls
        // through to createToast(int), which resolves the id with mContext.
        show(App.getCurActivity(), titleRes);
    }

    public static void show(Context context, int titleRes) {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                // The null check runs after the hop, on the context value captured by the lambda.
                if(context != null) {
                    createToast(context.getString(titleRes), Toast.LENGTH_SHORT);
                } else {
                    createToast(titleRes, Toast.LENGTH_SHORT);
                }
            });
        } else {
            if(context != null) {
                createToast(context.getString(titleRes), Toast.LENGTH_SHORT);
            } else {
                createToast(titleRes, Toast.LENGTH_SHORT);
            }
        }
    }

    public static void cancelToast() {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.executeMainThread(() -> {
                if(mToast != null) {
                    mToast.cancel();
                }
            });
        } else {
            if(mToast != null) {
                mToast.cancel();
            }
        }
    }

    private static void createToast(CharSequence title, int duration) {
        if(TextUtils.isEmpty(title)) {
            return;
        }
        // Cancelling first means rapid calls replace one another on screen instead of queueing.
        if(mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, "", duration);
        mToast.setText(title);
        mToast.setText(title);
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    private static void createToast(int title, int duration) {
        // Any exception in this block lands in the catch, including one from setText(int) when the
        // id is not a string resource. The fallback is always a short toast.
        try {
            if(mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(mContext, "", duration);
            mToast.setText(title);
            mToast.setText(title);
            mToast.setDuration(duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            // resource lookup failed: show the raw id instead
            createToast(title + "", Toast.LENGTH_SHORT);
        }
    }

}
