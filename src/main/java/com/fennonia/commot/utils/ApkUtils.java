/*
 * Asks ActivityManager about running tasks and processes. It can tell whether a package owns a
 * task, tell whether this app's main process is in the foreground, and bring this app's task to
 * the front. The two task methods look at no more than 100 tasks, and all three query methods
 * return false or do nothing when the system gives back a null list. startApp is separate: it
 * launches a component the way the launcher does, carrying one string extra.
 */
package com.fennonia.commot.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 应用进程与任务栈状态
 */
public class ApkUtils {

    /**
     * 任务栈中是否有该包名的页面
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks the system returns are examined.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) return false;
        for (ActivityManager.RunningTaskInfo info : tasks) {
            // packageName must not be null. A task matches when either its top or its base
            // activity belongs to the package, so a task started elsewhere but now showing this
            // package also counts.
            if ((info.topActivity != null && packageName.equals(info.topActivity.getPackageName()))
                    || (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the application's default process name counts, so
            // a separate ":remote"-style process of this app being foreground does not.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把本应用的任务栈切到前台
     */
    public static void setTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) return;
        for (ActivityManager.RunningTaskInfo info : tasks) {
            // Unlike isAppRunning, only topActivity is checked; the first matching task is moved
            // forward and the loop stops, which needs the REORDER_TASKS permission.
            if (info.topActivity != null && context.getPackageName().equals(info.topActivity.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * 启动应用，msg 作为 "SugarJG" 传给启动页
     */
    public static void startApp(Context context, ComponentName componentName, String msg) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        // NEW_TASK lets a non-activity context start it; together with MAIN/LAUNCHER,
        // RESET_TASK_IF_NEEDED makes an existing task come forward as after a launcher tap instead
        // of stacking another launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The launch activity must read the same extra key; msg may be null.
        intent.putExtra("SugarJG", msg);
        context.startActivity(intent);
    }

}
