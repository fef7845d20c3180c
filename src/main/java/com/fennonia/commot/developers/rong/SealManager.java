/*
 * Shared helper for private one-to-one chat: sending messages, server-side blacklist changes, a
 * bulk cleanup of stale conversations, and recovery of calls left open in the local call cache.
 * The cleanup runs as a chain of asynchronous history queries whose results are processed on a
 * single background thread. Each conversation ends in checkSingleUserEnd, which counts finished
 * users and calls the registered OnDelFinishListener callbacks once all are done. The
 * isEnableClickDel flag blocks a second cleanup until the current one completes. checkCall
 * reconciles each cached call with the server status, hangs up calls still open, and writes a
 * call-ended record into the chat.
 */
package com.fennonia.commot.developers.rong;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.developers.rong.message.HangUpMessage;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.VoiceModel;
import com.fennonia.model.impl.VoiceModelImpl;

import io.rong.callkit.help.CallCacheHelp;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SealManager {
    private static SealManager sealManager;

    private SealManager() {
    }

    /**
     * Created on the first call and reused afterwards, so the listeners and cleanup state below
     * are shared by all callers.
     */
    public static SealManager getInstance() {
        if (sealManager == null) {
            sealManager = new SealManager();
        }
        return sealManager;
    }

    public void sendMessage(String targetId, MessageContent messageContent) {
        sendMessage(targetId, null, messageContent, null);
    }

    public void sendMessage(String targetId, String pushContent, MessageContent messageContent) {
        sendMessage(targetId, pushContent, messageContent, null);
    }

    /**
     * Attaches the stored user info of the current user id to the content and sends it as a
     * private message to targetId. pushContent is passed as both the push text and the push data.
     * A null caller callback is allowed, since each forwarding method checks it before use.
     */
    public void sendMessage(String targetId, String pushContent, MessageContent messageContent, IRongCallback.ISendMessageCallback iSendMessageCallback) {

        messageContent.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);

        RongIM.getInstance().sendMessage(message, pushContent, pushContent, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (iSendMessageCallback != null) {
                    iSendMessageCallback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (iSendMessageCallback != null) {
                    iSendMessageCallback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (iSendMessageCallback != null) {
                    iSendMessageCallback.onError(message, errorCode);
                }
            }
        });
    }

    /**
     * 添加聊天对象到黑名单
     */
    public void addBlack(Activity activity, String blackId, OnSealManagerListener onSealManagerListener) {
        // Posts {"blackId": blackId} as JSON to the add endpoint. On success it shows a toast and
        // then notifies the listener if one was given. A failure produces no toast and no listener
        // call.
        LinkedHashMap<String, Object> objectObjectLinkedHashMap = new LinkedHashMap<>();
        objectObjectLinkedHashMap.put("blackId", blackId);
        OkHttpUtils.postJson(true, "user/addBlacklist", objectObjectLinkedHashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(activity, R.string.add_to_blacklist);
                if (onSealManagerListener != null) {
                    onSealManagerListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void removeBlack(Activity activity, String blackId, OnSealManagerListener onSealManagerListener) {

        // Same request shape as addBlack, but sent to the remove endpoint and shown with its own
        // toast text.
        LinkedHashMap<String, Object> objectObjectLinkedHashMap = new LinkedHashMap<>();
        objectObjectLinkedHashMap.put("blackId", blackId);
        OkHttpUtils.postJson(true, "user/removeBlacklist", objectObjectLinkedHashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(activity, R.string.Remove_the_blacklist);


                if (onSealManagerListener != null) {
                    onSealManagerListener.onSuccess();
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void getBlackStatus(String blackId) {
        RongIM.getInstance().getBlacklistStatus(blackId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {

                } else if (blacklistStatus == RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST) {

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public interface OnSealManagerListener {
        void onSuccess();
    }



    /**
     * Listeners told when a cleanup run ends. The list is created lazily, so removing a listener
     * before any add does nothing.
     */
    private List<OnDelFinishListener> listeners;

    public void addDelFinishListener(OnDelFinishListener onDelFinishListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(onDelFinishListener);
    }

    public void removeDelFinishListener(OnDelFinishListener onDelFinishListener) {
        if (listeners != null) {
            listeners.remove(onDelFinishListener);
        }
    }

    public interface OnDelFinishListener {
        void onEnd();
    }


    private Executor executor;

    /**
     * The single-thread executor is created on first use. Queued history checks run one after
     * another in submission order, never alongside each other.
     */
    private void executeSubThread(Runnable runnable) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(runnable);
    }

    /**
     * Two days in milliseconds: 1000*60*60*24*2 = 172,800,000. This still fits in an int before it
     * is widened in the long comparison.
     */
    private final long day2 = 1000 * 60 * 60 * 24 * 2;
    /**
     * Number of conversations in the current run. The run is finished when delRecords holds this
     * many distinct user ids.
     */
    private int delRecordsSumCount = 0;
    private List<String> delRecords;
    /**
     * True when no cleanup is running. It is cleared at the start of a run and set again when
     * every conversation is settled, or when the list query fails or returns nothing.
     */
    private boolean isEnableClickDel = true;


    /**
     * Deletes private conversations whose first fetched message is older than two days and in
     * which messages never went both ways. It returns at once while an earlier run is active. The
     * outcome is reported only through OnDelFinishListener.onEnd.
     */
    public void delTwoDayNoChatRecords() {
        if (!isEnableClickDel) return;
        isEnableClickDel = false;
        Log.i("ChatListMorePop", "删除记录（对方没有恢复过我，我也没有回复过对方）");
        //获取单聊会话列表
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> list) {

                // A null list counts as empty, which ends the run at once with the flag reset and
                // the listeners called.
                int size = (list == null ? 0 : list.size());
                Log.i("ChatListMorePop", "onSuccess: " + size);

                if (size > 0) {
                    // The total must be set and delRecords reset before any check starts, because
                    // checkSingleUserEnd compares against them.
                    delRecordsSumCount = size;
                    delRecords = new ArrayList<>();
                    if (size == 1) {
                        Conversation conversation = list.get(0);
                        String userId = "";
                        // The other party is the target when the current user sent the last
                        // message, and the sender otherwise.
                        if (conversation.getSenderUserId().equals(SugarConst.USER_USERID)) {
                            userId = conversation.getTargetId();
                        } else {
                            userId = conversation.getSenderUserId();
                        }
                        //该账号的会话不删除
                        if ("e7523c3d5d2446829e77d44c317f3311".equals(userId)) {
                            // The exempt account still counts as finished, so a run with only this
                            // conversation ends here without deleting anything.
                            checkSingleUserEnd(userId, false);
                            return;
                        }
                        checkMsg(userId);
                    } else {
                        // With more than one conversation, the loop moves to the background
                        // thread. Each checkMsg only starts an asynchronous query, so the checks
                        // for different users may finish in any order.
                        executeSubThread(() -> {
                            for (Conversation conversation : list) {
                                String userId = "";
                                if (conversation.getSenderUserId().equals(SugarConst.USER_USERID)) {
                                    userId = conversation.getTargetId();
                                } else {
                                    userId = conversation.getSenderUserId();
                                }
                                //该账号的会话不删除
                                if (!"e7523c3d5d2446829e77d44c317f3311".equals(userId)) {
                                    checkMsg(userId);
                                } else {
                                    checkSingleUserEnd(userId, false);
                                }
                            }
                        });
                    }
                } else {
                    isEnableClickDel = true;
                    callFinish();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("ChatListMorePop", "onError: " + errorCode.getMessage());
                // No conversation gets checked after a failure, so the flag is reset here or every
                // later run would stay blocked.
                isEnableClickDel = true;
                callFinish();
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    private void checkMsg(String userId) {
        // First pass for one user: asks for up to 2 history messages starting from id -1, then
        // decides whether to delete the conversation, keep it, or page further.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 2, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                executeSubThread(() -> {
                    int size = (messages == null ? 0 : messages.size());
                    if (size == 0) {
                        checkSingleUserEnd(userId, true);
                    } else {
                        Message msg = messages.get(0);
                        // The conversation counts as stale when the first returned message was
                        // received more than 172,800,000 ms ago. Otherwise it is kept.
                        boolean isDel = System.currentTimeMillis() - msg.getReceivedTime()
                                > day2;
                        if (isDel) {

                            // A stale conversation with a single message cannot hold messages in
                            // both directions, so it is deleted.
                            if (size == 1) {
                                checkSingleUserEnd(userId, true);
                            } else {
                                boolean isBoth = false;
                                int receiveCount = 0;
                                int sendCount = 0;
                                for (Message msgg : messages) {
                                    // RECEIVE messages are counted in receiveCount and all others
                                    // in sendCount. Seeing both marks a two-way chat, which is
                                    // kept.
                                    boolean isMine = Message.MessageDirection.RECEIVE == msgg.getMessageDirection();
                                    if (isMine) {
                                        receiveCount++;
                                    } else {
                                        sendCount++;
                                    }
                                    if (receiveCount > 0 && sendCount > 0) {
                                        //如果都有
                                        isBoth = true;
                                    }
                                }

                                // Example: two stale received messages give receiveCount 2 and
                                // sendCount 0, so paging continues from the last message's id with
                                // those counts.
                                if (!isBoth) {
                                    Message msg1 = messages.get(size - 1);
                                    checkMsg(userId, msg1.getMessageId(), receiveCount, sendCount);
                                } else {
                                    checkSingleUserEnd(userId, false);
                                }

                            }
                        } else {
                            checkSingleUserEnd(userId, false);
                        }
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                checkSingleUserEnd(userId, false);
            }
        });
    }

    private void checkMsg(String userId, int startMsgId, int receiveCount, int sendCount) {
        // Paging pass: fetches up to 20 messages from startMsgId and adds their directions to the
        // carried counts. It recurses while pages come back full and no two-way exchange has been
        // found.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, startMsgId, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                executeSubThread(() -> {

                    int size = (messages == null ? 0 : messages.size());
                    // With nothing counted yet and at most one new message, the chat is deleted
                    // without counting this page.
                    if (size <= 1 && receiveCount == 0 && sendCount == 0) {
                        checkSingleUserEnd(userId, true);
                    } else {
                        // A page of exactly 20 may mean more messages remain. A shorter page is
                        // the last one.
                        boolean isContinue = size >= 20;
                        int _receiveCount = receiveCount;
                        int _sendCount = sendCount;
                        if (size > 0) {
                            boolean isBoth = false;
                            for (Message msg : messages) {
                                boolean isMine = Message.MessageDirection.RECEIVE == msg.getMessageDirection();
                                if (isMine) {
                                    _receiveCount += 1;
                                } else {
                                    _sendCount += 1;
                                }
                                if (_receiveCount > 0 && _sendCount > 0) {
                                    //如果都有
                                    isBoth = true;
                                    // Counting stops at the first sign of both directions, since
                                    // that alone is enough to keep the chat.
                                    break;
                                }
                            }
                            if (isBoth) {
                                isContinue = false;
                            }
                        }
                        if (isContinue) {
                            Message msg = messages.get(size - 1);
                            checkMsg(userId, msg.getMessageId(), _receiveCount, _sendCount);
                        } else {
                            // Final decision on the totals: both directions keep the conversation,
                            // and one direction only deletes it. Example: carried counts 2 and 0
                            // plus a short page of 3 received messages give 5 and 0, so the chat
                            // is deleted.
                            boolean isBoth = _receiveCount > 0 && _sendCount > 0;
                            if (isBoth) {
                                checkSingleUserEnd(userId, false);
                            } else {
                                checkSingleUserEnd(userId, true);
                            }

                        }
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed query keeps the conversation but still counts it as finished, so the
                // run can complete.
                checkSingleUserEnd(userId, false);
            }
        });
    }

    /**
     * Synchronized because it is called both from SDK callbacks and from the background thread,
     * and it changes delRecords and the flag. A user id is recorded once even if reported twice.
     * When the records reach delRecordsSumCount, the flag is reset and the listeners run. Example:
     * with 3 conversations, the run finishes on the third distinct id.
     */
    private synchronized void checkSingleUserEnd(String userId, boolean isDel) {
        if (isDel) {
            //删除
            removeMsg(userId);
        }
        // Reports that arrive while no run is active only delete and log. They are not recorded.
        if (!isEnableClickDel) {
            if (!delRecords.contains(userId)) {
                delRecords.add(userId);
            }
            if (delRecords.size() >= delRecordsSumCount) {
                isEnableClickDel = true;
                callFinish();
            }
        }
        Log.i("ChatListMorePop", "单条数据检测完毕：" + userId + "  " + "isDel: " + isDel + "  sum: " + delRecordsSumCount + "  cur: " + (delRecords.size()) + "  isEnable: " + isEnableClickDel);
    }

    /**
     * Notifies each registered listener on the calling thread, which may be the background thread.
     * Null entries are skipped.
     */
    private void callFinish() {
        //执行回调
        if (!CollectionUtils.isEmpty(listeners)) {
            for (OnDelFinishListener listener : listeners) {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }
    }


    private void removeMsg(String userId) {

        // Removes the conversation from the list and deletes its stored messages, with no
        // completion callbacks.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, null);
        RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, userId, null);
    }






    /**
     * Handles calls still cached locally as in progress. Each cached call id is looked up on the
     * server, removed from the cache, and recorded in the chat as ended.
     */
    public void checkCall() {
        VoiceModel voiceModel = new VoiceModelImpl();

        //查找本地是否有在通话的记录
        Map callIds = CallCacheHelp.getInstance().getCallIds(App.getContext());
        if (!CollectionUtils.isEmpty(callIds)) {
            // Keys are call ids. Each value is a JSON string holding senderId, targetId,
            // selfUserId and type.
            Set<String> strings = (Set<String>) callIds.keySet();
            for (String callId : strings) {
                voiceModel.getVoiceChatStatus(callId, (isChatting, voiceTime) -> {
                    // When the server no longer reports an active chat, the other side is taken to
                    // have hung up. Otherwise this side hangs up now.
                    boolean remoteHangUp = !isChatting;
                    CallCacheHelp.getInstance().removeCall(App.getContext(), callId);

                    Object nickName = callIds.get(callId);
                    Log.i("aaaaaaaaaaa", "检查是否存在未挂断的电话: callIds-" + callId + "  " + nickName);
                    if (nickName != null) {
                        JSONObject jsonObject = JSON.parseObject(String.valueOf(nickName));
                        String senderId = jsonObject.getString("senderId");
                        String targetId = jsonObject.getString("targetId");
                        String callUserId = jsonObject.getString("selfUserId");
                        int callType = jsonObject.getIntValue("type");

                        if (!remoteHangUp) {
                            // The call is still active on the server, so the peer gets a hang-up
                            // message for this call id and the call is settled.
                            sendMessage(targetId, HangUpMessage.obtain(callId));
                            voiceModel.hangUpSettlement(callId, null);
                        }
                        RongCallCommon.CallDisconnectedReason reason = remoteHangUp ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP : RongCallCommon.CallDisconnectedReason.HANGUP;//远端挂断，自己挂断
                        // Type 1 maps to audio. Any other value, including a missing field read as
                        // 0 by getIntValue, maps to video.
                        RongCallCommon.CallMediaType type = callType == 1 ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
                        String extra = "";
                        // Duration text: 3725 seconds gives 1:02:05, and 125 seconds gives 02:05.
                        // A zero duration shows the reject text matching who hung up instead.
                        if (voiceTime > 0L) {
                            if (voiceTime >= 3600L) {
                                extra = String.format("%d:%02d:%02d", voiceTime / 3600L, voiceTime % 3600L / 60L, voiceTime % 60L);
                            } else {
                                extra = String.format("%02d:%02d", voiceTime % 3600L / 60L, voiceTime % 60L);
                            }
                        } else {
                            if (reason == RongCallCommon.CallDisconnectedReason.HANGUP) {
                                extra = App.getContext().getResources().getString(R.string.rc_voip_mo_reject);
                            } else {
                                extra = App.getContext().getResources().getString(R.string.rc_voip_mt_reject);
                            }
                        }
                        // Without a sender id, no call record is inserted, even though the cache
                        // entry has already been removed.
                        if (!TextUtils.isEmpty(senderId)) {
                            CallSTerminateMessage callSTerminateMessage = new CallSTerminateMessage();
                            callSTerminateMessage.setReason(reason);
                            callSTerminateMessage.setMediaType(type);
                            callSTerminateMessage.setExtra(extra);
                            if (senderId.equals(callUserId)) {//表示呼人 打出
                                //  MO：我打给别人 MT：别人打给我
                                callSTerminateMessage.setDirection("MO");
                                // The outgoing record is written into the targetId conversation as
                                // already sent.
                                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, callSTerminateMessage, null);
                            } else { //表示被呼 呼入
                                callSTerminateMessage.setDirection("MT");
                                // The incoming record is inserted into the targetId conversation
                                // from senderId, with received status 0.
                                Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
                                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, senderId, receivedStatus, callSTerminateMessage, null);
                            }
                        }
                    }
                });
            }
        } else {
            Log.i("aaaaaaaaaaa", "检查是否存在未挂断的电话: callIds == null");
        }

    }
}
