/*
 * Sets up RongCloud messaging at launch, but only in the app's main process. In order, it
 * configures the push channels, sets the server hosts and picks the debug or release app key. It
 * then initialises RongIM and the app's SealAppContext helper, and registers the custom message
 * types and their display providers. Every registration comes after RongIM.init in this method.
 * Unlike the other tasks here, it extends MainTask. The elapsed time is logged in every process,
 * even when nothing was set up.
 */
package com.fennonia.app.task;

import android.text.TextUtils;
import android.util.Log;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.commot.developers.rong.SealAppContext;
import com.fennonia.commot.developers.rong.message.CallAnswerMessage;
import com.fennonia.commot.developers.rong.message.CallCancelMessage;
import com.fennonia.commot.developers.rong.message.CallHangUpMessage;
import com.fennonia.commot.developers.rong.message.CallRequestMessage;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.developers.rong.message.HangUpMessage;
import com.fennonia.commot.developers.rong.message.IOSWebPayMessage;
import com.fennonia.commot.developers.rong.message.NoReplyMessage;
import com.fennonia.commot.developers.rong.message.RYLookUserMessage;
import com.fennonia.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.fennonia.commot.developers.rong.message.RefreshGiftMessage;
import com.fennonia.commot.developers.rong.provider.CallEndMessageItemProvider;
import com.fennonia.commot.developers.rong.provider.RYCallCancelMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYGiftCardiacMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYGiftMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYImageMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYLocationMessageItemProvider;
import com.fennonia.commot.developers.rong.provider.RYLookUserMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYPrivatePhotoMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYRefreshGiftMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYTextMessageProvider;
import com.fennonia.commot.developers.rong.provider.RYVoiceMessageProvider;
import com.fennonia.commot.developers.rong.provider.RyNoReplyProvider;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;
import com.umeng.commonsdk.utils.UMUtils;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.pushconfig.PushConfig;

import org.jay.launchstarter.MainTask;

public class InitRongIMTask extends MainTask {

    @Override
    public void run() {

        long startTime = System.currentTimeMillis();

        //仅在主进程初始化
        if (UMUtils.isMainProgress(App.getContext())) {
            // Three channels are turned on by a boolean alone, and three take an ID and key pair
            // from string resources, so changing those credentials means editing resources, not
            // code. This config is in place before RongIM.init runs below.
            RongPushClient.setPushConfig(new PushConfig.Builder()
                    .enableHWPush(true)
                    .enableVivoPush(true)
                    .enableFCM(true)
                    .enableOppoPush(App.getContext().getString(R.string.OPPO_AppKey), App.getContext().getString(R.string.OPPO_AppSecret))
                    .enableMiPush(App.getContext().getString(R.string.MI_AppID), App.getContext().getString(R.string.MI_AppKey))
                    .enableMeiZuPush(App.getContext().getString(R.string.MZ_AppID), App.getContext().getString(R.string.MZ_AppKey))
                    .build()
            );

            // Both host names are fixed in code and set ahead of RongIM.init.
            RongIM.setServerInfo("nav.cn.ronghub.com", "up.qbox.me");

            //自定义了非正式服务器地址时使用调试AppKey
            String baseUrl = SP.getString(App.getContext(), "baseUrlSugar", "");
            // Debug mode needs a stored base URL that is non-empty and differs from
            // OkHttpUtils.formalUrl. If nothing is stored, the release key is used; if the formal
            // URL is stored, the release key is used; any other URL gives the debug key.
            boolean isDebuging = !TextUtils.isEmpty(baseUrl) && !baseUrl.equals(OkHttpUtils.formalUrl);
            String appKey;
            if (isDebuging) {
                appKey = App.getContext().getString(R.string.RY_debug);
            } else {
                appKey = App.getContext().getString(R.string.RY_release);
            }

            //两个参数分别是 上下文、AppKey
            RongIM.init(App.getContext(), appKey);
            // Runs only after RongIM.init has returned, using the same application context.
            SealAppContext.init(App.getContext());
            //添加图片
            RongIM.registerMessageTemplate(new RYImageMessageProvider());
            //添加文字
            RongIM.registerMessageTemplate(new RYTextMessageProvider());
            //添加声音
            RongIM.registerMessageTemplate(new RYVoiceMessageProvider());
            //添加地址
            RongIM.registerMessageTemplate(new RYLocationMessageItemProvider());
            //添加私密照片消息
            RongIM.registerMessageTemplate(new RYPrivatePhotoMessageProvider());
            // Custom message classes are registered as types. Here the type follows its provider,
            // while for GiftCardiacMessage below the type comes first.
            RongIM.registerMessageType(RYPrivatePhotoMessage.class);
            //查看用户消息
            RongIM.registerMessageTemplate(new RYLookUserMessageProvider());
            RongIM.registerMessageType(RYLookUserMessage.class);

            //礼物消息
            RongIM.registerMessageTemplate(new RYGiftMessageProvider());
            RongIM.registerMessageType(GiftMessage.class);

            //心动礼物
            RongIM.registerMessageType(GiftCardiacMessage.class);
            RongIM.registerMessageTemplate(new RYGiftCardiacMessageProvider());
            //刷新礼物管理
            RongIM.registerMessageTemplate(new RYRefreshGiftMessageProvider());
            RongIM.registerMessageType(RefreshGiftMessage.class);


            //电话消息
            RongIM.registerMessageType(CallRequestMessage.class);
            RongIM.registerMessageType(CallCancelMessage.class);
            RongIM.registerMessageTemplate(new RYCallCancelMessageProvider());
            RongIM.registerMessageType(CallHangUpMessage.class);
            RongIM.registerMessageType(CallAnswerMessage.class);
            // CallRequestMessage, CallHangUpMessage and CallAnswerMessage get a type but no
            // provider of their own here. Only the cancel message is paired with one, and this
            // end-of-call provider is registered after the whole group.
            RongIM.registerMessageTemplate(new CallEndMessageItemProvider());

            //单人挂断消息
            RongIM.registerMessageType(HangUpMessage.class);

            // NoReplyMessage is paired with RyNoReplyProvider, while HangUpMessage above and
            // IOSWebPayMessage below are registered as types only.
            RongIM.registerMessageType(NoReplyMessage.class);
            RongIM.registerMessageTemplate(new RyNoReplyProvider());

            //iOS网页支付消息
            RongIM.registerMessageType(IOSWebPayMessage.class);

            // Last step inside the main-process block: it turns on showing message content in push
            // notifications.
            PushCacheHelper.getInstance().setPushContentShowStatus(App.getContext(), true);
        }

        // This line sits outside the if, so other processes also log, with a time that covers only
        // the process check.
        Log.i("Displayed ", "InitRongIMTask 初始化完成 : " + (System.currentTimeMillis() - startTime));
    }
}
