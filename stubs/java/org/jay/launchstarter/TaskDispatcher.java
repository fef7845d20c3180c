/* Stand-in for launchstarter (org.jay.launchstarter), which no registry serves: runs MainTasks on the main thread and
   other Tasks on a background executor, in the order they were added. */
package org.jay.launchstarter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "launchstarter");
        t.setDaemon(true);
        return t;
    });
    private final List<Task> tasks = new ArrayList<>();

    public static void init(Context context) {
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) tasks.add(task);
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Task task : tasks) {
            Runnable r = task::run;
            if (!(task instanceof MainTask)) EXECUTOR.execute(r);
            else if (onMain) r.run();
            else main.post(r);
        }
        tasks.clear();
    }
}
