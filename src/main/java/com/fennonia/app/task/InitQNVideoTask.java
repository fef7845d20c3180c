/*
 * Single-step launch task that passes the application context to PLShortVideoEnv.init; unlike the
 * other tasks here, it logs no timing.
 */
package com.fennonia.app.task;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.fennonia.app.App;

import org.jay.launchstarter.Task;

// 初始化七牛短视频
public class InitQNVideoTask extends Task {

    @Override
    public void run() {
        PLShortVideoEnv.init(App.getContext());
    }
}
