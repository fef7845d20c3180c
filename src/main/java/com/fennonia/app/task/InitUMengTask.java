/*
 * Runs Umeng analytics setup in one of two modes. One is pre-initialisation only; the other is a
 * full init with encryption on, logging off, a session timeout and automatic page collection. The
 * default constructor picks the mode from the stored login token, and the other constructor lets
 * the caller force it.
 */
package com.fennonia.app.task;

import android.util.Log;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.jay.launchstarter.Task;

public class InitUMengTask extends Task {
    //为true时只做预初始化,否则完整初始化
    private boolean isPreInit = true;

    public InitUMengTask() {
        // An empty token, as before login, selects pre-init; any stored token selects full init.
        isPreInit = StringUtils.isEmpty(UserLoginSp.getSingleton().readToken());
    }

    public InitUMengTask(boolean isPreInit) {
        this.isPreInit = isPreInit;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        if (isPreInit) {
            UMConfigure.preInit(App.getContext(), App.getContext().getString(R.string.UM_AppKey), SugarConst.sugarForm);
        } else {
            //初始化组件化基础库, 注意：即使您已经在AndroidManifest.xml中配置过appkey和channel值，也需要在App代码中调用初始化接口（如需要使用AndroidManifest.xml中配置好的appkey和channel值，UMConfigure.init调用中appkey和channel参数请置为null）。
            UMConfigure.init(App.getContext(), App.getContext().getString(R.string.UM_AppKey), SugarConst.sugarForm, UMConfigure.DEVICE_TYPE_PHONE, null);

            //加密统计
            UMConfigure.setEncryptEnabled(true);
            //关闭统计日志
            UMConfigure.setLogEnabled(false);

            // 40 * 1000L is 40,000 ms, so a gap of 40 seconds or more is counted as a new session.
            MobclickAgent.setSessionContinueMillis(40 * 1000L);
            UMConfigure.setProcessEvent(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }


        Log.i("Displayed ", "InitUMengTask 初始化完成: " + (System.currentTimeMillis() - startTime) + "   isPreInit: " + isPreInit);
    }
}
