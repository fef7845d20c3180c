/*
 * Creates the WeChat API object and stores it in the static App.wxApi, so other code shares one
 * instance. It then registers the app ID read from resources on that same object, so creation must
 * come first.
 */
package com.fennonia.app.task;

import android.util.Log;

import com.fennonia.R;
import com.fennonia.app.App;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jay.launchstarter.Task;

public class InitWXTask extends Task {

    @Override
    public void run() {

        long startTime = System.currentTimeMillis();
        //初始化微信api
        App.wxApi = WXAPIFactory.createWXAPI(App.getContext(), null);
        //注册到微信
        App.wxApi.registerApp(App.getContext().getResources().getString(R.string.wechat_AppId));

        Log.i("Displayed ", "InitWXTask 初始化完成 : " + (System.currentTimeMillis() - startTime));
    }
}
