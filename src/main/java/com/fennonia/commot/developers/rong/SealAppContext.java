package com.fennonia.commot.developers.rong;

import android.content.Context;
import android.text.TextUtils;

import com.fennonia.commot.developers.rong.callback.OnHandlerCallBack;
import com.fennonia.commot.developers.rong.callback.OnReceiveMessageCallBack;
import com.fennonia.commot.dp.RongUserSp;

import io.rong.callkit.help.CallHandlerHelp;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * 融云监听器设置：消息接收、用户信息、输入栏扩展、通话回调。
 */
public class SealAppContext {

    /**
     * Runs once after RongIM.init, on the main thread (the receive callback and the call handler
     * create their Handlers on it).
     */
    public static void init(Context context) {
        RongIM.setOnReceiveMessageListener(new OnReceiveMessageCallBack());

        // The cached name and head are used once both are known; otherwise the user is fetched and
        // RongUserSp refreshes the IM cache when the answer arrives.
        RongIM.setUserInfoProvider(userId -> {
            RongUserSp rongUserSp = RongUserSp.getSingleton();
            if (TextUtils.isEmpty(rongUserSp.getName(userId)) || TextUtils.isEmpty(rongUserSp.getHeadUrl(userId))) {
                rongUserSp.refreshUser(userId);
                return null;
            }
            return rongUserSp.getUserInfo(userId);
        }, true);

        // The default module is replaced, so the input bar carries only SealExtensionModule's plugins.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());

        CallHandlerHelp.getInstance().init(context, new OnHandlerCallBack());
    }
}
