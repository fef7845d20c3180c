/*
 * Application singleton that, on start, caches the install channel in preferences, then either
 * hands a chain of SDK init tasks to a TaskDispatcher or only configures AutoSize, depending on a
 * stored flag. A lifecycle callback counts started activities for foreground checks, records the
 * last resumed activity and finishes dial dialogs once a call screen starts. Static helpers keep a
 * shared list of BaseActivity instances that callers fill with addActivity and empty with
 * removeActivity or removeAllActivity, plus a lazily built video cache proxy reached through the
 * application context.
 */
package com.fennonia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitFaceTask;
import com.fennonia.app.task.InitJPushTask;
import com.fennonia.app.task.InitQNVideoTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.app.task.InitUMengTask;
import com.fennonia.app.task.InitWXTask;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.ui.dialog.CallPhoneDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.rong.callkit.SingleCallActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.jay.launchstarter.TaskDispatcher;

/**
 * App单例
 */

public class App extends MultiDexApplication {
    /**
     * Shared WeChat API handle; nothing in this class assigns it, so it stays null until other
     * code sets it.
     */
    public static IWXAPI wxApi;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it equals the
     * number of started-but-not-stopped activities; opening B over A gives 2 briefly, then 1 once
     * A stops.
     */
    private int mActivityCount = 0;//APP中Activity运行数量

    /**
     * True while at least one activity is between onStart and onStop, meaning some screen of the
     * app is visible.
     */
    public boolean isTopRunning() {
        return mActivityCount > 0;
    }

    private Activity topActivity;

    /**
     * Set to this near the start of onCreate; both static getters return null if called before
     * that.
     */
    private static App context;

    public static Context getContext() {
        return context;
    }

    public static App getApp() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Also reused below for AutoSize logging: a version code of 59 or lower turns it on, 60
        // and above turns it off.
        SugarConst.log = PhoneUtils.getVersionCode(this) <= 59;
        context = this;

        // The first run's channel is cached, so later launches keep it even if the manifest value
        // changes; only an empty cached value triggers a fresh lookup and write.
        SugarConst.sugarForm = SP.getString(getContext(), "sugarForm", "");
        if (TextUtils.isEmpty(SugarConst.sugarForm)) {
            SugarConst.sugarForm = getChannelName();
            SP.putString(getContext(), "sugarForm", SugarConst.sugarForm);    //缓存渠道
        }
        Log.e("缓存渠道", SugarConst.sugarForm);
        Log.e("当前渠道", getChannelName());

        // With the flag set, time is synced and the init tasks are added to the dispatcher in this
        // order before start; otherwise only AutoSize is configured here.
        if (SysSp.readShowAgreement()) {
            TimeHelp.getInstance().synTime();

            TaskDispatcher.init(this);
            TaskDispatcher dispatcher = TaskDispatcher.createInstance();
            dispatcher.addTask(new InitAppDataTask())
                    .addTask(new InitQNVideoTask())
                    .addTask(new InitJPushTask())
                    .addTask(new InitFaceTask())
                    .addTask(new InitUMengTask())
                    .addTask(new InitWXTask())
                    .addTask(new InitRongIMTask()).start();
        } else {
            AutoSizeConfig.getInstance()
                    .setCustomFragment(true)
                    .setExcludeFontScale(true)
                    .setLog(SugarConst.log);
        }


        ///////////////////////////////////////////////////////////////////////////
        // 监听应用前后台切换
        ///////////////////////////////////////////////////////////////////////////
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
                // Starting the call screen finishes every tracked CallPhoneDialog still open,
                // skipping null and already-finishing entries.
                if (activity instanceof SingleCallActivity) {//已进入通话界面  移除拨号对话框
                    List<BaseActivity> list = App.getActivities();
                    for (BaseActivity li : list) {
                        if (li != null && !li.isFinishing() && li instanceof CallPhoneDialog) {
                            li.finish();
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated for every resumed activity, not only BaseActivity subclasses, and never
                // cleared on pause or destroy.
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        // Registered at the end of onCreate, before any activity starts, so the counter begins at
        // zero.
        registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 获取当前渠道标识
     */
    public String getChannelName() {
        // Returned unchanged when any step below throws, for example when the application has no
        // meta-data bundle and reading it fails.
        String channelName = "website";
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Object msg = applicationInfo.metaData.getString("APP_CHANNEL");
            channelName = (String) msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    private HttpProxyCacheServer proxy;

    /**
     * Builds the proxy on first call and returns that same instance afterwards; the context's
     * application context must be this App or the cast throws.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Caps the cache at 10 files and 50 * 1024 * 1024 = 52,428,800 bytes.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(10)
                .maxCacheSize(50 * 1024 * 1024)
                .build();
    }


    /**
     * Changes only through setCurActivity, unlike topActivity, which the lifecycle callback
     * updates.
     */
    private static BaseActivity curActivity;

    public static BaseActivity getCurActivity() {
        return curActivity;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public static void setCurActivity(BaseActivity curActivity) {
        App.curActivity = curActivity;
    }

    /**
     * 所有运行的Activity容器
     */
    private static List<BaseActivity> activities = new ArrayList<>();

    /**
     * 将运行中的Activty对象添加到数组
     */
    public static void addActivity(BaseActivity activity) {
        Log.i("App", "addActivity: " + activity.getClass().getSimpleName());
        // Recreates the list if it has been nulled, so adding always works on a non-null list.
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * 将结束的Activty对象清除
     */
    public static void removeActivity(BaseActivity activity) {
        Log.i("App", "removeActivity: " + activity.getClass().getSimpleName());
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Finishes the activity first if it is still running, then drops it; passing an untracked
        // activity only finishes it.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        activities.remove(activity);
    }

    /**
     * 获取activitis
     */
    public static List<BaseActivity> getActivities() {
        // Returns the live list itself, so later adds and removes show up in what callers hold.
        return activities;
    }

    /**
     * 将已运行的Activty全部解除绑定
     */
    public static void removeAllActivity() {
        Log.i("App", "removeAllActivity");
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Finishes each tracked activity not already finishing, then empties the whole list in one
        // step.
        for (BaseActivity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static int getActivitySize() {
        // Reports zero instead of failing when the list is null.
        if (activities == null)
            return 0;
        return activities.size();
    }

}
