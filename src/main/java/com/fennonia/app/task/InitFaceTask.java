/*
 * Startup task that runs the face detection manager's init and logs the elapsed milliseconds at
 * info level.
 */
package com.fennonia.app.task;

import android.util.Log;

import com.baidu.aip.face.FaceDetectManager;

import org.jay.launchstarter.Task;

// 初始化人脸识别
public class InitFaceTask extends Task {

    @Override
    public void run() {
        // Start time, used only for the elapsed figure in the log.
        long startTime = System.currentTimeMillis();
        FaceDetectManager.init();
        Log.i("Displayed ", "InitFaceTask 初始化完成 : " + (System.currentTimeMillis() - startTime));
    }
}
