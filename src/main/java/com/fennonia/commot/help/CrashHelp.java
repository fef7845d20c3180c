/*
 * Process-wide crash logger that init installs as the default uncaught exception handler. On a
 * crash it logs the throwable. It then writes the thread name and stack trace to a timestamped
 * file under files/crash. Finally it passes the crash to the handler it replaced, so that handler
 * still runs.
 */
package com.fennonia.commot.help;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入 crash 目录，再交给系统默认处理
 */
public class CrashHelp implements Thread.UncaughtExceptionHandler {

    private static final CrashHelp instance = new CrashHelp();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHelp getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is preferred because the handler lives as long as the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A second init does not set this as its own previous handler, which would make
        // uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHelp", "uncaught exception in " + t.getName(), e);
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.exists() || dir.mkdirs()) {
                // The time has one-second resolution. FileWriter overwrites by default, so two
                // crashes in the same second share one file and the later one wins.
                String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
                try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                    writer.println(t.getName());
                    e.printStackTrace(writer);
                }
            }
        } catch (Exception ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
