/*
 * Base fragment that defers setup until its view exists and it is visible, then runs initView,
 * obtainData and initEvent once per view. Visibility comes from setUserVisibleHint and
 * onHiddenChanged, and readiness from onActivityCreated. Each of these calls onFragmentVisiable,
 * which checks both flags. It also owns a per-view Handler held by weak reference and a reusable
 * loading dialog. checkDestroy clears the ready and loaded flags, so a recreated view loads again.
 */
package com.fennonia.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.fennonia.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public abstract class BaseLazyFragment<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment {

    protected T viewBinding;
    private BaseHandler mHandler;
    /**
     * Starts false, so nothing loads until setUserVisibleHint(true) or onHiddenChanged(false) is
     * called. Teardown does not clear it.
     */
    protected boolean isFragmentVisible;
    protected boolean isViewReady = false;
    /**
     * isLoaded is reset on each teardown. isLoadedData is set alongside it but never cleared here,
     * so it shows loading happened at least once on this instance.
     */
    protected boolean isLoaded = false;
    protected boolean isLoadedData = false;
    private LoadingDialog progressDialog;
    private boolean mIsDestroyed = false;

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
        // Handler() binds to the Looper of the thread calling onCreateView.
        mHandler = new BaseHandler(this);
        return viewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isViewReady = true;
        // Example: setUserVisibleHint(true) arrives before the view exists and only records
        // visibility. This call then finds both flags true and loads.
        onFragmentVisiable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only clears the flag, and content already loaded stays as it is.
        isFragmentVisible = !hidden;
        onFragmentVisiable();
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        this.isFragmentVisible = isFragmentVisible;
        onFragmentVisiable();
    }

    // 视图就绪且可见时只加载一次
    private void onFragmentVisiable() {
        if (isViewReady && isFragmentVisible) {
            if (!isLoaded) {
                // Flags are set before the hooks, so a visibility change triggered from inside
                // initView cannot start a second load.
                isLoaded = true;
                isLoadedData = true;
                initView();
                obtainData();
                initEvent();
            }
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
            // When the activity is finishing, teardown runs here and the flag stops it from
            // repeating in onDestroyView.
            checkDestroy();
        }

    }

    @Override
    public void onDestroyView() {
        checkDestroy();
        super.onDestroyView();
    }

    private void checkDestroy() {
        try {
            // mIsDestroyed is reset when a new view is created, so the flag reset and destroy()
            // happen at most once per view. Exceptions are printed and swallowed.
            if (!mIsDestroyed) {
                mIsDestroyed = true;
                dismissProgress();
                this.isViewReady = false;
                // Clearing both flags lets the next onActivityCreated and visibility check run the
                // setup hooks again for the new view.
                this.isLoaded = false;
                destroyHandler();

                destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFinishing() {
        // Also true before attachment, because !isAdded() short-circuits.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public int getResourceColor(int id) {
        // When not added, these helpers return 0, null and null without touching resources.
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
            // One LoadingDialog per fragment, created on first use with the current context and
            // reused afterwards.
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.setText(text);
        // The listener is replaced each call, so the latest isIntercept applies. It consumes back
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

    public void sendBaseHandlerMessage(int what, long delayMillis) {
        // Unlike the other base fragment's version, this overload returns nothing, so a message
        // dropped for lack of a handler goes unnoticed.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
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
            // A null token clears every pending callback and message.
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
     * Runs once per view from checkDestroy, after the dialog is dismissed and the handler is
     * nulled, so posting from here has no effect.
     */
    public void destroy() {
        // 将需要销毁的逻辑放在此方法中即可
    }

    /**
     * Receives every message that BaseHandler handles. The default ignores it.
     */
    public void dealBaseHandlerMsg(Message msg) {
    }

    private static class BaseHandler extends Handler {

        /**
         * The weak reference keeps queued messages from holding the fragment in memory. After it
         * is collected, messages are ignored.
         */
        WeakReference<BaseLazyFragment> weakReference;

        private BaseHandler(BaseLazyFragment baseFragmentF) {
            weakReference = new WeakReference<BaseLazyFragment>(baseFragmentF);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    BaseLazyFragment fragment = weakReference.get();
                    if (fragment != null) {
                        fragment.dealBaseHandlerMsg(msg);
                    }
                } catch (Exception e) {
                    // Exceptions from dealBaseHandlerMsg are printed and swallowed, so later
                    // messages are still handled.
                    e.printStackTrace();
                }
            }
        }
    }


}
