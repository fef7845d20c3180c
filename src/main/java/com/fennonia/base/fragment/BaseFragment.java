/*
 * Base fragment that builds its view through a subclass view binding and runs the setup hooks once
 * the activity is created. It owns a per-view message Handler and a loading dialog created on
 * first use. onCreateView creates the binding and a fresh handler and clears the destroyed flag.
 * onActivityCreated then calls initView, obtainData and initEvent in that order. Teardown runs
 * through checkDestroy, reached from onPause when finishing or from onDestroyView. Handler
 * messages reach dealBaseHandlerMsg through a weak reference.
 */
package com.fennonia.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment {

    protected T viewBinding;

    /**
     * Created in each onCreateView and nulled by destroyHandler, so every send, post and remove
     * helper does nothing outside that window.
     */
    private BaseHandler mHandler;
    private LoadingDialog progressDialog;
    private boolean mIsDestroyed = false;
    /**
     * True from onResume until the next onPause.
     */
    protected boolean isResume = false;

    protected abstract void initView();

    protected abstract void obtainData();

    protected abstract void initEvent();

    protected abstract T setContentLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public BaseHandler getBaseHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = setContentLayout(inflater, container);
        mIsDestroyed = false;
        // Handler() binds to the Looper of the thread calling onCreateView, so messages are
        // handled on that thread.
        mHandler = new BaseHandler(this);
        return viewBinding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up before data is requested and before listeners are attached, so
        // subclasses can rely on this order.
        initView();
        obtainData();
        initEvent();
    }

    protected void setStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = StatusBarUtils.getStatusHeight(getContext());
            // The view must already have layout params, for example from inflation inside a
            // parent. Otherwise params is null.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = statusHeight;
            view.setLayoutParams(params);
        }
    }

    protected void setStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = StatusBarUtils.getStatusHeight(getContext());
            // All four paddings are replaced, so any existing left, right or bottom padding
            // becomes 0.
            view.setPadding(0, statusHeight, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResume = false;
        if (isFinishing()) {
            // When the activity is finishing, teardown runs here. The flag then stops it from
            // repeating in onDestroyView.
            checkDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView(), so destroy() overrides still see the view hierarchy.
        checkDestroy();
        super.onDestroyView();
    }

    private void checkDestroy() {
        try {
            // mIsDestroyed is reset when a new view is created, so destroy() runs at most once per
            // view. Exceptions are printed and swallowed.
            if (!mIsDestroyed) {
                mIsDestroyed = true;
                dismissProgress();
                destroyHandler();

                destroy();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFinishing() {
        // Also true before the fragment is attached, because !isAdded() short-circuits.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public int getResourceColor(int id) {
        // When the fragment is not added, these helpers return 0, null and null instead of
        // touching resources, and callers must handle those values.
        return isAdded() ? ResourcesCompat.getColor(getResources(), id, null) : 0;
    }

    @Override
    public String getResourceString(int id) {
        return isAdded() ? getResources().getString(id) : null;
    }

    @Override
    public Drawable getResourceDrawable(int id) {
        return isAdded() ? ResourcesCompat.getDrawable(getResources(), id, null) : null;
    }

    protected float getDimension(int resId) {
        if (resId == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (resId == -2) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return getResources().getDimension(resId);

    }

    protected void startActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    public void showProgress(final String text, boolean canceledOnTouchOutside, final boolean isIntercept) {
        if (progressDialog == null) {
            // One LoadingDialog per fragment, created with the current context on first use and
            // reused afterwards.
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.setText(text);
        // The listener is replaced on every call, so the latest isIntercept wins. It consumes back
        // only while the dialog is showing.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> progressDialog != null && progressDialog.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && isIntercept);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBaseHandlerMessage(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    public boolean sendBaseHandlerMessage(int what, long delayMillis) {
        if (mHandler != null) {
            // The return value tells the caller whether the message was queued. With no handler it
            // is dropped and false is returned.
            mHandler.sendEmptyMessageDelayed(what, delayMillis);
            return true;
        }
        return false;
    }

    public void sendBaseHandlerMessage(int what, Object o, long delayMillis) {
        Message message = new Message();
        message.what = what;
        message.obj = o;
        // Delegates to the Message overload, so the message is discarded when no handler exists.
        sendBaseHandlerMessage(message, delayMillis);
    }

    public void sendBaseHandlerMessage(Message message) {
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    public void sendBaseHandlerMessage(Message message, long delayMillis) {
        if (mHandler != null) {
            mHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    public void postRunnable(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeRunnable(Runnable runnable) {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    public void removeHandlerMessage(int what) {
        if (mHandler != null) {
            mHandler.removeMessages(what);
        }
    }

    public void removeAllHandlerMsg() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void destroyHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Runs once per view from checkDestroy, after the loading dialog is dismissed and the handler
     * is nulled, so posting from here has no effect.
     */
    public void destroy() {
        // 将需要销毁的逻辑放在此方法中即可
    }

    /**
     * Receives every message that BaseHandler handles, on the handler's thread. The default does
     * nothing.
     */
    public void dealBaseHandlerMsg(Message msg) {
    }

    private static class BaseHandler extends Handler {

        /**
         * The weak reference keeps queued messages from holding the fragment in memory. After it
         * is collected, messages are ignored.
         */
        WeakReference<BaseFragment> weakReference;

        private BaseHandler(BaseFragment baseFragmentF) {
            weakReference = new WeakReference<BaseFragment>(baseFragmentF);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    BaseFragment fragment = weakReference.get();
                    if (fragment != null) {
                        fragment.dealBaseHandlerMsg(msg);
                    }
                } catch (Exception e) {
                    // Exceptions from dealBaseHandlerMsg are printed and swallowed, so later
                    // messages are still delivered.
                    e.printStackTrace();
                }
            }
        }
    }

}
