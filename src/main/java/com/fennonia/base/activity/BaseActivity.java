/*
 * Gives each screen a fixed setup order, a rule that hides the keyboard on taps outside the
 * focused EditText, a per-call language and density override on resources, and a handler on the
 * creating thread. onCreate builds the handler before the subclass hooks, so those hooks can
 * already post work. BaseHandler routes gift messages to receiveGift, animation messages to
 * playSVGA and all others to dealBaseHandlerMsg. Gifts arriving while paused wait in fields until
 * onResume. checkDestroy tears the handler down once, and after that every send and post wrapper
 * drops its work.
 */
package com.fennonia.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.opensource.svgaplayer.SVGADrawable;
import com.orhanobut.logger.Logger;
import com.fennonia.app.Constant;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.ui.dialog.CallPhoneDialog;
import com.fennonia.ui.dialog.ReceiveNewGiftDialog;

import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends AbstractActivity {
    /**
     * The what code for animation messages; a subclass message that uses this value never reaches
     * dealBaseHandlerMsg.
     */
    private final int SVGA = 0x6666;
    private BaseHandler baseHandler;
    /**
     * Makes checkDestroy run only once, although onPause (when finishing) and onDestroy both call
     * it.
     */
    private boolean isDestroyed = false;
    private boolean isResume = false;
    /**
     * Set when a gift arrives while paused; userInfo then holds only the latest such gift, so
     * earlier ones are not shown.
     */
    private boolean isShowNewGift = false;
    private ReceiveNewGiftDialog receiveNewGiftDialog;
    private UserInfo userInfo;

    public BaseHandler getBaseHandler() {
        return baseHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before the subclass hooks, which may post to it; the status bar
        // is styled after the layout is set.
        init();
        setContentLayout();
        initBarColor();
        initView();
        obtainData();
        initEvent();
    }

    private void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        baseHandler = new BaseHandler(this);
    }

    private void initBarColor() {
        // Relies on the default toString starting with the class name, so conversation screens
        // keep no translucent bar; dark icons apply to every screen.
        if (!BaseActivity.this.toString().contains("ConversationActivity")) {
            UIUtil.translucentStatusBar(this, true);
        }
        UIUtil.setDarkStatusIcon(this, true);
    }

    protected void startActivity(Class clasz) {
        Intent intent = new Intent(this, clasz);
        startActivity(intent);
    }

    protected float getDimension(int id) {
        return getResources().getDimension(id);
    }

    protected int getResourceColor(@ColorRes int resId) {
        return ResourcesCompat.getColor(getResources(), resId, null);
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public Drawable getResourceDrawable(int resId) {
        return ResourcesCompat.getDrawable(getResources(), resId, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!BaseActivity.this.toString().contains("ConversationActivity")) {//对单聊天界面屏蔽此功能
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // Only a touch down outside the focused EditText clears focus and hides the
                // keyboard; the event is passed on below in every case, so the tapped view still
                // gets it.
                if (isShouldHideInput(v, ev)) {
                    v.clearFocus();
                    UIUtil.softInputHideOrShow(this, v, false);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses strict bounds in window coordinates: an EditText at left 100 with width 200 keeps focus
     * for x strictly between 100 and 300, so x exactly 100 hides the keyboard. A null focus or any
     * other view type never hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        Logger.e("内存不足");
        System.gc();
        super.onLowMemory();
    }

    @Override
    public Resources getResources() {
        // Runs on every lookup: a default configuration gets the stored locale and is applied to
        // the shared Resources, then density is rescaled for a 375-wide design. Any stored value
        // other than the first two entries, including null, gives traditional Chinese.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        String locale = SysSp.readLanguage();
        if (Constant.arr_language[0].equals(locale)) {// 英文
            config.locale = Locale.ENGLISH;
        } else if (Constant.arr_language[1].equals(locale)) {// 简体
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {// 繁体
            config.locale = Locale.TRADITIONAL_CHINESE;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        AutoSizeCompat.autoConvertDensity(res, 375, true);
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallPhoneDialog.checkCacheStart(this);
        isResume = true;
        if (isShowNewGift) {
            receiveGift(userInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        // The dialog is dropped, not parked, so a gift on screen at pause is not shown again on
        // resume.
        if (receiveNewGiftDialog != null && receiveNewGiftDialog.isShowing()) {
            receiveNewGiftDialog.dismiss();
            receiveNewGiftDialog = null;
        }
        // When finishing, queued handler work is cleared here instead of waiting for onDestroy;
        // the flag then turns that later call into a no-op.
        if (isFinishing()) {
            checkDestroy();
        }
    }


    @Override
    public void onDestroy() {
        checkDestroy();
        super.onDestroy();
    }

    private void checkDestroy() {
        try {
            if (!isDestroyed) {
                if (receiveNewGiftDialog != null) {
                    receiveNewGiftDialog = null;
                }


                destroyHandler();
                // The flag is set before the destroy hook, so a hook that throws is not run again;
                // the exception is only printed below.
                isDestroyed = true;
                destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void receiveGift(UserInfo userInfo) {
        // Null is ignored and leaves any parked gift in place.
        if (userInfo == null) return;
        try {
            if (isResume) {
                isShowNewGift = false;
                // A dialog still showing is reused with its message replaced; otherwise a new one
                // is built.
                if (receiveNewGiftDialog == null || !receiveNewGiftDialog.isShowing()) {
                    receiveNewGiftDialog = new ReceiveNewGiftDialog(getContext());
                }
                receiveNewGiftDialog.setMessage(userInfo);
                receiveNewGiftDialog.show();
            } else {
                this.userInfo = userInfo;
                isShowNewGift = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public Context getContext() {
        return this;
    }

    /**
     * Empty hook that the handler calls with an animation message's drawable and its two int
     * arguments; subclasses override it to play the animation.
     */
    public void playSVGA(SVGADrawable svgaDrawable, int roomType, int seat) {
    }

    /**
     * Null drawables send nothing. The doubles are cast to int, truncating toward zero, so 2.9
     * arrives as 2 and -1.5 as -1.
     */
    public void sendSVGAHandlerMessage(final SVGADrawable svgaDrawable, double roomType, double seat) {
        if (svgaDrawable != null) {
            Message message = new Message();
            message.obj = svgaDrawable;
            message.what = SVGA;
            message.arg1 = (int) roomType;
            message.arg2 = (int) seat;
            sendBaseHandlerMessage(message);
        }
    }


    /**
     * This and every other send, post and remove wrapper does nothing after teardown has nulled
     * the handler.
     */
    public void sendBaseHandlerMessage(int what) {
        if (baseHandler != null) {
            baseHandler.sendEmptyMessage(what);
        }
    }

    public void sendBaseHandlerMessage(int what, long delayMillis) {
        if (baseHandler != null) {
            baseHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }


    public void sendBaseHandlerMessage(int what, Object object) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        sendBaseHandlerMessage(message);
    }

    public void sendBaseHandlerMessage(int what, Object object, long delayMillis) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        sendBaseHandlerMessage(message, delayMillis);
    }


    public void sendBaseHandlerMessage(Message msg) {
        if (baseHandler != null) {
            baseHandler.sendMessage(msg);
        }
    }

    public void sendBaseHandlerMessage(Message message, long delayMillis) {
        if (baseHandler != null) {
            baseHandler.sendMessageDelayed(message, delayMillis);
        }
    }


    public void postRunnable(Runnable runnable) {
        if (baseHandler != null) {
            baseHandler.post(runnable);
        }
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        if (baseHandler != null) {
            baseHandler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeRunnable(Runnable runnable) {
        if (baseHandler != null) {
            baseHandler.removeCallbacks(runnable);
        }
    }

    public void removeHandlerMessage(int what) {
        if (baseHandler != null) {
            baseHandler.removeMessages(what);
        }
    }

    /**
     * Clears pending work but keeps the handler, unlike destroyHandler, which also drops it.
     */
    public void removeAllHandlerMsg() {
        if (baseHandler != null) {
            baseHandler.removeCallbacksAndMessages(null);
        }
    }

    private void destroyHandler() {
        if (baseHandler != null) {
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }
    }

    /**
     * Receives every message whose what is neither 4132 nor SVGA.
     */
    public void dealBaseHandlerMsg(Message msg) {
    }


    //避免内存泄露
    private static class BaseHandler extends Handler {
        /**
         * Weak, so messages still queued do not keep a finished activity reachable; once the
         * activity is collected, messages are ignored.
         */
        WeakReference<BaseActivity> weakReference;

        private BaseHandler(BaseActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            try {
                BaseActivity mActivity = weakReference.get();
                if (mActivity != null) {
                    // what 4132 must carry a UserInfo; any other obj type throws
                    // ClassCastException, which is caught below and only printed.
                    if (msg.what == 4132) {// 收到礼物
                        mActivity.receiveGift((UserInfo) msg.obj);
                    } else if (msg.what == mActivity.SVGA) {
                        if (msg.obj != null && msg.obj instanceof SVGADrawable) {
                            mActivity.playSVGA((SVGADrawable) msg.obj, msg.arg1, msg.arg2);
                        }
                    } else {
                        mActivity.dealBaseHandlerMsg(msg);
                    }
                }
            } catch (Exception ex) {
                // Printed and swallowed, so a failing message or subclass handler does not
                // propagate out of handleMessage.
                ex.printStackTrace();
            }
        }
    }
}
