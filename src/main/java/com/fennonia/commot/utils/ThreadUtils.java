/*
 * Holds the main-thread Handler and three executors, each created when the class loads, and hands
 * Runnables to one of them. Nothing in this class shuts the executors down.
 */
package com.fennonia.commot.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与后台线程池
 */
public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most 3 tasks run at once; extra tasks wait in an unbounded queue.
     */
    private static final ExecutorService fixedThread = Executors.newFixedThreadPool(3);
    /**
     * Starts a new thread whenever none is idle, so the number of threads is not capped.
     */
    private static final ExecutorService subThread = Executors.newCachedThreadPool();
    private static final ExecutorService downloadThread = Executors.newFixedThreadPool(2);

    public static void executeMainThread(Runnable runnable) {
        // Always queued, so the runnable runs later even when the caller is already on the main
        // thread.
        mainHandler.post(runnable);
    }

    public static void executeFixedThread(Runnable runnable) {
        fixedThread.execute(runnable);
    }

    public static void executeSubThread(Runnable runnable) {
        subThread.execute(runnable);
    }

    public static void executeDownloadThread(Runnable runnable) {
        downloadThread.execute(runnable);
    }

}
