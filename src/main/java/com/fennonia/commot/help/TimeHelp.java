/*
 * Keeps an app-wide clock seeded from the server and advanced locally, and uses it to time out
 * chat partners marked as busy. synTime fetches the server timestamp; on success a Handler message
 * ticks updateTime every 10 seconds, which adds 10 seconds to the stored value and runs
 * checkBusyMessage. After 20 minutes of ticks, updateTime calls synTime again instead of queuing
 * another tick, and a failed fetch retries through the same Handler after 1.5 seconds. The first
 * successful fetch also starts several config loads and notifies registered TimeHaveCallBack
 * listeners, and OkHttpUtils reads getTimeS to stamp its requests.
 */
package com.fennonia.commot.help;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.developers.rong.emoji.GifEmojiManager;
import com.fennonia.commot.developers.rong.emoji.HiWordsManager;
import com.fennonia.commot.developers.rong.message.NoReplyMessage;
import com.fennonia.commot.dp.UserCommonSp;
import com.fennonia.commot.help.listener.TimeHaveCallBack;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.model.SysModel;
import com.fennonia.model.impl.SysModelImpl;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class TimeHelp {

    /**
     * Handler message codes that select between a server sync and a local tick in
     * MyHandler.handleMessage.
     */
    private static final int SYN_TIME = 20210120;
    private static final int UPDATE_TIME = 20210121;

    private static TimeHelp timeHelp;

    /**
     * 20 minutes in milliseconds; at 10 seconds per tick, updateTime resyncs after 120 ticks.
     */
    private final int delaySynTime = 20 * 60 * 1000;
    private final int delayUpdateTime = 10 * 1000;

    private long curUpdateSumTime = 0;//统计同步时间后  从0开始计算累计多少个10秒了
    private long timestamp = 0;//获取的时间戳

    private boolean isRequestedTime = false;//是否请求过时间戳
    private List<TimeHaveCallBack> callBacks;

    /**
     * Keyed by user id; each value is the clock time in seconds when that user's busy notice was
     * first recorded.
     */
    private LinkedHashMap<String, Long> busyMap = new LinkedHashMap<>();//对方在忙

    /**
     * True while a time request is in flight, so repeated synTime calls return early; both the
     * success and failure paths reset it.
     */
    private boolean isCall = false;

    public static TimeHelp getInstance() {
        if (timeHelp == null) {
            timeHelp = new TimeHelp();
        }
        return timeHelp;
    }

    private TimeHelp() {
    }

    /**
     * Starts the busy timer for a user unless the id is empty, the no-reply tip was already shown
     * for them, or a timer is already running; a repeat call keeps the first time. Before the
     * first sync getTimeS returns 0, so the stored start is 0.
     */
    public void addBusyMessage(String userId) {
        Log.i("aaaaaaa", "对方在忙: " + userId);
        if (TextUtils.isEmpty(userId) || UserCommonSp.getSingleton().isTipOverBusy(userId)) return;
        if (busyMap.containsKey(userId)) return;
        Log.i("aaaaaaa", "对方在忙: put-" + userId);
        busyMap.put(userId, getTimeS());
    }

    public void removeBusyMessageAll() {
        Log.i("aaaaaaa", "对方在忙: removeBusyMessageAll");
        busyMap.clear();
    }

    /**
     * Runs on each 10-second tick. A user whose elapsed seconds reach SugarConst.busy_message_time
     * is marked in UserCommonSp and gets a NoReplyMessage inserted locally as incoming in the
     * private conversation. Example: start 1000, now 1300, limit 300 gives 300 >= 300, so it
     * fires. Removal waits for removeList because removing keys while iterating the key set would
     * throw ConcurrentModificationException.
     */
    public void checkBusyMessage() {
        if (CollectionUtils.isEmpty(busyMap)) return;
        // Without a logged-in user id nothing is checked, and entries stay in the map until a
        // later tick.
        if (TextUtils.isEmpty(SugarConst.USER_USERID)) return;
        Set<String> set = busyMap.keySet();
        List<String> removeList = null;
        for (String userId : set) {
            Long value = busyMap.get(userId);
            long lastTime = value == null ? 0 : value;//最后一次对方在忙的时间
            long nowTime = getTimeS();//当前时间
            long t = nowTime - lastTime;
            Log.i("aaaaaaa", "对方在忙: 检测  " + t + ">=" + SugarConst.busy_message_time + "  userId-" + userId);
            if (t >= SugarConst.busy_message_time) {
                if (removeList == null) {
                    removeList = new ArrayList<>();
                }
                removeList.add(userId);
                UserCommonSp.getSingleton().putTipOverBusy(userId);

                NoReplyMessage noReplyMessage = NoReplyMessage.obtain();
                Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userId, SugarConst.USER_USERID, receivedStatus, noReplyMessage, null);
            }
        }
        if (!CollectionUtils.isEmpty(removeList)) {
            for (String str : removeList) {
                busyMap.remove(str);
            }
        }
    }

    /**
     * 单次 注册 获取 系统时间
     */
    public void addTimeHaveCallBack(TimeHaveCallBack timeHaveCallBack) {
        if (timeHaveCallBack == null) return;
        if (callBacks == null) {
            callBacks = new ArrayList<>();
        }
        callBacks.add(timeHaveCallBack);
        Log.i("TimeHelp", "addTimeHaveCallBack：" + isRequestedTime);
        // Listeners added after the first sync are called at once; earlier ones wait for haveTime.
        // A listener stays in the list until it is removed.
        if (!isRequestedTime) return;
        timeHaveCallBack.onHaveTime();
    }

    public void removeTimeHaveCallBack(TimeHaveCallBack timeHaveCallBack) {
        if (timeHaveCallBack == null) return;
        if (callBacks != null) callBacks.remove(timeHaveCallBack);
        Log.i("TimeHelp", "removeTimeHaveCallBack");
    }

    private void haveTime() {
        if (isRequestedTime) {
            if (callBacks != null && callBacks.size() > 0) {
                // Iterates a copy so a listener may remove itself inside onHaveTime.
                for (TimeHaveCallBack timeHaveCallBack : new ArrayList<>(callBacks)) {
                    timeHaveCallBack.onHaveTime();
                }
            }
        }
    }

    /**
     * 获取毫秒
     */
    public long getTimeMS() {
        return timestamp;
    }

    /**
     * 获取S
     */
    public long getTimeS() {
        // Whole seconds, truncated; 0 until the first successful sync.
        return timestamp / 1000;
    }

    public void synTime() {
        if (isCall) return;
        isCall = true;
        // Stops local ticking while the fetch runs; success restarts it from the fresh server
        // value.
        getHandler().removeMessages(UPDATE_TIME);
        OkHttpUtils.get("user/getSysTimeNow", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                isCall = false;
                JSONObject jsonObject = JSON.parseObject(response);
                // The server value replaces the locally advanced one; curUpdateSumTime is reset
                // only in updateTime, just before that method calls synTime.
                timestamp = jsonObject.getLongValue("timestamp");

                // First success only: mark the clock ready, load gold-switch state, special and
                // global config, GIF emoji and hi-words, then notify listeners.
                if (!isRequestedTime) {
                    isRequestedTime = true;

                    SugarConst.goldSwitchStatus(null);

                    SysModel sysModel = new SysModelImpl();
                    sysModel.special();
                    sysModel.getGlobalConfig();

                    GifEmojiManager.getInstance().getGifEmoji(null);
                    HiWordsManager.getInstance().getWords(null);
                    haveTime();
                    Log.i("TimeHelp", "第一次 获取到服务时间: " + timestamp);
                } else {
                    Log.i("TimeHelp", "获取到服务时间: " + timestamp);
                }
                boolean send = getHandler().sendEmptyMessageDelayed(UPDATE_TIME, delayUpdateTime);
                Log.i("TimeHelp", "发送延迟更新: " + send + "  " + getHandler());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.i("TimeHelp", "获取失败");
                isCall = false;
                // Retries through SYN_TIME after 1.5 seconds, repeating on each failure; no tick
                // is queued until a fetch succeeds.
                getHandler().sendEmptyMessageDelayed(SYN_TIME, 1500);
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs TimeHelp.
     */
    private final MyHandler handler = new MyHandler(this);

    private MyHandler getHandler() {
        return handler;
    }

    private void updateTime() {
        curUpdateSumTime += delayUpdateTime;
        timestamp += delayUpdateTime;

        Log.i("TimeHelp", "本地增加之后的时间: " + timestamp);
        checkBusyMessage();//检测对方在忙
        // Resync once 20 minutes of ticks have accumulated; otherwise remove any pending tick
        // first so only one is queued.
        if (curUpdateSumTime >= delaySynTime) {
            curUpdateSumTime = 0;
            Log.i("TimeHelp", "需要同步服务器时间");
            synTime();
        } else {
            getHandler().removeMessages(UPDATE_TIME);
            getHandler().sendEmptyMessageDelayed(UPDATE_TIME, delayUpdateTime);
        }
    }

    private static class MyHandler extends Handler {

        private final TimeHelp timeHelp;

        public MyHandler(TimeHelp timeHelp) {
            this.timeHelp = timeHelp;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Exceptions from a sync or tick are printed instead of propagating into the looper.
            try {
                if (timeHelp != null) {
                    switch (msg.what) {
                        case SYN_TIME:
                            timeHelp.synTime();
                            break;
                        case UPDATE_TIME:
                            timeHelp.updateTime();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
