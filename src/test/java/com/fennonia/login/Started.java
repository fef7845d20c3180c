package com.fennonia.login;

import com.fennonia.Harness;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitFaceTask;
import com.fennonia.app.task.InitJPushTask;
import com.fennonia.app.task.InitQNVideoTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.app.task.InitUMengTask;
import com.fennonia.app.task.InitWXTask;

import org.jay.launchstarter.Task;
import org.jay.launchstarter.TaskDispatcher;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/** The app after the agreement was accepted: backend pointed at, time synced and the start-up tasks run, as SplashActivity's Accept does. */
final class Started {
    private Started() {
    }

    static void app() {
        Harness.acceptedApp();
        AtomicBoolean done = new AtomicBoolean();
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher.createInstance().addTask(new InitAppDataTask()).addTask(new InitQNVideoTask()).addTask(new InitJPushTask())
                .addTask(new InitFaceTask()).addTask(new InitUMengTask()).addTask(new InitWXTask()).addTask(new InitRongIMTask())
                .addTask(new Task() {
                    @Override
                    public void run() {
                        done.set(true);
                    }
                }).start();
        Harness.idleUntil(done::get);
    }
}
