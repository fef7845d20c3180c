/*
 * Runs one voice or video matching round: it sends a call request to each candidate in turn,
 * counts down from 30 seconds, and lays out avatars around two concentric circles. The sends are
 * chained: each send callback posts handler message 40013, and that message triggers the next
 * send. The static `isMatching` flag and the random `key` tie all the incoming answer and hang-up
 * messages to this round. Users who successfully received a request are collected so that a cancel
 * can be sent to them when the round ends, whether by an answer, a timeout or destroy.
 */
package com.fennonia.ui.activity.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.AudioChatUserBean;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.developers.rong.message.CallHangUpMessage;
import com.fennonia.commot.developers.rong.message.CallRequestMessage;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityCallMatchingBinding;
import com.fennonia.model.VoiceModel;
import com.fennonia.model.impl.VoiceModelImpl;
import com.fennonia.widget.systemView.MyImageView;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CallMatchingActivity extends ToolbarBaseActivity1<ActivityCallMatchingBinding> {
    private ArrayList<AudioChatUserBean> list;
    private AudioChatUserBean myInfo;
    private boolean isAudio;
    /**
     * Remaining countdown seconds; while above zero, `finish` asks the user to confirm before
     * leaving.
     */
    private int time = 30;
    private String key;
    private VoiceModel voiceModel;
    /**
     * Holds only users whose request send succeeded; answerers and users who hung up are removed
     * so that they are not sent a cancel.
     */
    private List<String> needSendCanCelUserId;//需要需要挂断的用户

    /**
     * Static, so it spans instances; `startThis` sets it and only `cancelMatching` clears it,
     * which blocks a second round from starting while one is active.
     */
    public static boolean isMatching = false;//是否在匹配中

    /**
     * @param list    用户列表
     * @param myInfo  自己的信息
     * @param isAudio 是否是语音
     */
    public static void startThis(Context context, ArrayList<AudioChatUserBean> list, AudioChatUserBean myInfo, boolean isAudio) {
        // Silently ignores an empty candidate list, a null own profile, or a round already in
        // progress.
        if (CollectionUtils.isEmpty(list) || myInfo == null || isMatching) return;
        isMatching = true;
        Intent intent = new Intent(context, CallMatchingActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("myInfo", myInfo);
        intent.putExtra("isAudio", isAudio);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCallMatchingBinding setContentBinding() {
        return ActivityCallMatchingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        UIUtil.setDarkStatusIcon(this, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);

        //调整头部布局
        baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui_bai);
        baseBinding.baseTitle.setTextColor(getResourceColor(R.color.white));

        //调整同心圆月头像大小间距
        int circleH = UIUtil.getUiW2Dp(22);
        ConstraintLayout.LayoutParams circleParams = (ConstraintLayout.LayoutParams) viewBinding.circle.getLayoutParams();
        circleParams.setMarginStart(circleH);
        circleParams.setMarginEnd(circleH);

        int circleH2 = UIUtil.getUiW2Dp(58);
        ConstraintLayout.LayoutParams circleParams2 = (ConstraintLayout.LayoutParams) viewBinding.circle2.getLayoutParams();
        circleParams2.setMarginStart(circleH2);
        circleParams2.setMarginEnd(circleH2);

        voiceModel = new VoiceModelImpl();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
        isAudio = getIntent().getBooleanExtra("isAudio", true);
        list = getIntent().getParcelableArrayListExtra("list");
        myInfo = getIntent().getParcelableExtra("myInfo");
        // Identifies this round; incoming answer and hang-up messages are matched against it.
        key = StringUtils.createRandomCharData(32);
        if (isAudio) {
            setBaseTitle("语音匹配");
        } else {
            setBaseTitle("视频匹配");
        }

        if (!CollectionUtils.isEmpty(list)) {
            needSendCanCelUserId = new ArrayList<>();
            // Starts the serial send chain at index 0; later indices are reached only through
            // handler message 40013.
            sendCallRequest(0, list.size(), list);
        }
        // Posted so that the circle has been laid out and `getWidth` returns its measured size.
        viewBinding.circle.post(this::addHeadView);
        // First countdown tick runs without delay.
        sendBaseHandlerMessage(40011);
    }

    /**
     * Sends to `list[index]` and relies on the callback to schedule `index + 1`, so requests go
     * out one at a time; for 3 users the chain runs indices 0, 1 and 2, then stops when the index
     * reaches 3.
     */
    private void sendCallRequest(int index, final int size, ArrayList<AudioChatUserBean> list) {
        if (CollectionUtils.isEmpty(list)) return;
        if (index >= size) return;
        AudioChatUserBean audioChatUserBean = list.get(index);
        final String userId = audioChatUserBean.getUserId();
        final String name = audioChatUserBean.getName();
        // If matching ended before this step, nothing is sent and the chain stops here.
        if (isMatching) {
            Log.i("aaaaaaaaaaa", "发送来电消息: " + name + " " + userId);
            CallRequestMessage callRequestMessage = CallRequestMessage.obtain(key, myInfo.getHeadPortrait(),
                    myInfo.getName(), myInfo.getAge(), myInfo.getHeight(), isAudio);
            SealManager.getInstance().sendMessage(userId,
                    isAudio
                            ? getResourceString(R.string.rc_voip_audio_call_inviting)
                            : getResourceString(R.string.rc_voip_video_call_inviting)
                    , callRequestMessage, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Records the user for a later cancel only while the round is live;
                            // the next send is delayed 150 ms.
                            if (isMatching) {
                                needSendCanCelUserId.add(userId);
                                Log.i("aaaaaaaaaaa", "发送成功: " + name + " " + userId);
                                android.os.Message msg = new android.os.Message();
                                msg.what = 40013;
                                msg.arg1 = index + 1;
                                msg.arg2 = size;
                                sendBaseHandlerMessage(msg, 150);
                            } else {
                                // The round ended while this send was in flight, so the user
                                // already has a request and is sent an individual cancel right
                                // away.
                                Log.i("aaaaaaaaaaa", "发送成功 匹配已经取消 发送取消消息: " + name + " " + userId);
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.add(userId);
                                voiceModel.sendCallCancelMsg(key, isAudio, jsonArray);
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.i("aaaaaaaaaaa", "发送失败: " + name + " " + userId + "  " + errorCode.getMessage());
                            // A failed send still advances the chain after 100 ms, and the user is
                            // not recorded for cancelling.
                            if (isMatching) {
                                android.os.Message msg = new android.os.Message();
                                msg.what = 40013;
                                msg.arg1 = index + 1;
                                msg.arg2 = size;
                                sendBaseHandlerMessage(msg, 100);
                            }
                        }
                    });
        } else {
            Log.i("aaaaaaaaaaa", "匹配已经取消  不发送来电消息: " + name + " " + userId);
        }

    }

    /**
     * 同意接听
     */
    public void answer(String oldKey, String userId) {
        Log.i("aaaaaaaaaaa", "接收到 电话的邀请: old-" + oldKey + " this-" + key + " isMatching-" + isMatching + " "+needSendCanCelUserId);
        // Same round and still matching: the answerer is taken out of the cancel list, every other
        // reached user is cancelled, and the call starts; `super.finish` skips the confirm dialog.
        if (key.equals(oldKey) && isMatching) {
            //是同一场，并且还在匹配中
            if (!CollectionUtils.isEmpty(needSendCanCelUserId)) {
                needSendCanCelUserId.remove(userId);
            }
            cancelMatching();
            RongCallKit.startSingleCall(getContext(),
                    userId,
                    isAudio ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
            Log.i("aaaaaaaaaaa", "匹配成功  发起打电话: userId-" + userId);
            super.finish();
        } else if (!TextUtils.isEmpty(oldKey) && key.equals(oldKey) && !isMatching) {
            //接到电话邀请 （是同一场，但是已经被别人抢先接听了）
            Log.i("aaaaaaaaaaa", "接到电话邀请 （是同一场，但是已经被别人抢先接听了）" + oldKey);
        } else {
            //当前不在匹配中 需要挂断
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(userId);
            VoiceModelImpl vm = new VoiceModelImpl();
            vm.sendCallCancelMsg(oldKey, isAudio, jsonArray);
            Log.i("aaaaaaaaaaa", "接到电话邀请 （当前不在匹配中，需要挂断）" + jsonArray + "  " + oldKey);
        }
    }

    /**
     * 挂断电话
     */
    public void hangUpMsg(io.rong.imlib.model.Message msg) {
        Log.i("aaaaaaaaaaa", "接收到 挂断电话");
        MessageContent content = msg.getContent();
        if (content instanceof CallHangUpMessage) {
            CallHangUpMessage hangUpMessage = (CallHangUpMessage) content;
            String oldKey = hangUpMessage.getKey();
            Log.i("aaaaaaaaaaa", "CallHangUpMessage: old-" + oldKey + " this-" + key + " isMatching-" + isMatching + " "+needSendCanCelUserId);

            // A hang-up counts only for this round while it is live; the sender is removed from
            // the list so that no cancel is sent to it.
            if (key.equals(oldKey)) {
                if (isMatching) {
                    if (!CollectionUtils.isEmpty(needSendCanCelUserId)) {
                        needSendCanCelUserId.remove(msg.getSenderUserId());
                    }
                }
            }
        }
    }

    /**
     * 取消匹配
     */
    private void cancelMatching() {
        Log.i("aaaaaaaaaaa", "取消匹配: " + isMatching + "  " + needSendCanCelUserId);
        // The flag check makes repeated calls harmless: timeout, answer and destroy can each reach
        // here, but the cancel goes out once.
        if (isMatching) {
            isMatching = false;

            //取消匹配
            if (!CollectionUtils.isEmpty(needSendCanCelUserId)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.addAll(needSendCanCelUserId);
                voiceModel.sendCallCancelMsg(key, isAudio, jsonArray);
            }
        }
    }

    @Override
    public void destroy() {
        // Ensures reached users are cancelled when the screen is torn down by any path.
        cancelMatching();
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; it is routed through `finish` so that the confirm dialog
        // applies.
        if (keyCode == 4) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // After the countdown reaches zero, the timeout path finishes without asking.
        if (time > 0) {
            AlertHelp.showTitleLeft(getContext(),
                    isAudio ? "\n确定取消语音电话？" : "\n确定取消视频电话",
                    "确定", "继续匹配",
                    v -> CallMatchingActivity.super.finish()
            );
        } else {
            super.finish();
        }
    }

    @Override
    public void dealBaseHandlerMsg(android.os.Message msg) {
        if (msg.what == 40011) {
            // With `time` starting at 30, ticks show 30 down to 1; the 31st tick, about 30 seconds
            // in, finds 0, ends the round and schedules a close 2 seconds later.
            if (time <= 0) {
                cancelMatching();
                viewBinding.time.setText("");
                viewBinding.tip.setText("大家都在忙，请待会再来～");
                ToastUtils.show("大家都在忙，请待会再来～");
                sendBaseHandlerMessage(40012, 2000);
                return;
            }
            viewBinding.time.setText(String.format("匹配倒计时：%ss", time));
            time--;
            sendBaseHandlerMessage(40011, 1 * 1000);
        } else if (msg.what == 40012) {
            finish();
        } else if (msg.what == 40013) {
            sendCallRequest(msg.arg1, msg.arg2, list);
        }
    }

    /**
     * 摆放头像
     */
    private void addHeadView() {
        int width = viewBinding.circle.getWidth();
        int headWH = UIUtil.getUiW2Dp(85);
        int headItemWH = UIUtil.getUiW2Dp(40);
        // Padding around the own avatar; the loaded image size is 85 − 2×2 = 81 dp-scaled units.
        int myHeadLayoutWH = UIUtil.getUiW2Dp(2);

        MyImageView headImageView = new MyImageView(getContext());
        headImageView.setBackgroundResource(R.drawable.round_white);
        headImageView.setPadding(myHeadLayoutWH, myHeadLayoutWH, myHeadLayoutWH, myHeadLayoutWH);
        ConstraintLayout.LayoutParams headParams = new ConstraintLayout.LayoutParams(headWH, headWH);
        headParams.startToStart = ConstraintSet.PARENT_ID;
        headParams.endToEnd = ConstraintSet.PARENT_ID;
        headParams.bottomToBottom = ConstraintSet.PARENT_ID;
        headParams.topToTop = ConstraintSet.PARENT_ID;
        viewBinding.getRoot().addView(headImageView, headParams);
        // The centre avatar comes from the stored login avatar, not from `myInfo`.
        String headPortrait = UserLoginSp.getSingleton().readAvatar();
        GlideUtil.loadCircle(getContext(), headPortrait, headWH - myHeadLayoutWH * 2, headImageView);

        if (CollectionUtils.isEmpty(list)) return;
        // Fractions of the circle width give each candidate's centre, measured from the circle's
        // top-left corner.
        float[] xRate = new float[]{
                0.43f, 0.197f, 0.51f, 0.85f, 0.17f, 0.80f, 0.07f, 0.30f, 0.58f, 0.9f
        };
        float[] yRate = new float[]{
                0f, 0.23f, 0.21f, 0.196f, 0.5f, 0.44f, 0.745f, 0.94f, 0.8f, 0.76f
        };

        int[] indexs = getRandomIndex();
        for (int i = 0; i < list.size(); i++) {
            String postHeadImage = list.get(i).getHeadPortrait();
            MyImageView headView = new MyImageView(getContext());
            boolean setAnima = false;
            if (indexs != null) {
                // `setAnima` ends true only if `i` is one of the randomly chosen indices.
                for (int index : indexs) {
                    if (index == i) {
                        setAnima = true;
                    } else {
                        setAnima = false;
                    }
                    if (setAnima) break;
                }
            }
            Log.i("语音匹配", "是否为动画: " + i + "  " + setAnima);
            int wh;
            // Pulsing avatars have a fixed 40 dp-scaled size and scale either 1→0→1 or 0→1→0,
            // forever, with a period between 2000 and 2500 ms.
            if (setAnima) {
                wh = headItemWH;
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animatorOne;
                ObjectAnimator animator_two;
                if (Math.random() < 0.5) {
                    animatorOne = ObjectAnimator.ofFloat(headView, "scaleX", 1f, 0, 1f);
                    animator_two = ObjectAnimator.ofFloat(headView, "scaleY", 1f, 0, 1f);
                } else {
                    animatorOne = ObjectAnimator.ofFloat(headView, "scaleX", 0, 1f, 0);
                    animator_two = ObjectAnimator.ofFloat(headView, "scaleY", 0, 1f, 0);
                }
                animatorOne.setRepeatCount(ObjectAnimator.INFINITE);
                animator_two.setRepeatCount(ObjectAnimator.INFINITE);
                animatorSet.playTogether(animatorOne, animator_two);
                animatorSet.setDuration((long) (Math.random() * 500 + 2000));
                animatorSet.start();
            } else {
                // Static avatars get a random size in [0.4, 1.4) × 40; for example, 0.9 gives 36.
                wh = (int) (headItemWH * (0.4f + Math.random()));
            }
            ConstraintLayout.LayoutParams headItemParams = new ConstraintLayout.LayoutParams(wh, wh);
            headItemParams.startToStart = R.id.circle;
            headItemParams.topToTop = R.id.circle;
            // Subtracting half the size centres the avatar on its point: width 600, rate 0.43 and
            // size 40 give 258 − 20 = 238.
            headItemParams.setMarginStart((int) (width * xRate[i] - wh / 2f));
            headItemParams.topMargin = (int) (width * yRate[i] - wh / 2f);
            viewBinding.getRoot().addView(headView, headItemParams);
            GlideUtil.loadCircle(getContext(), postHeadImage, wh, headView);

        }
    }

    /**
     * Returns `size/2` distinct random indices, so half of the candidates pulse (5 candidates give
     * 2 indices); returns null when there are fewer than 2 candidates.
     */
    private int[] getRandomIndex() {
        int number = list.size() / 2;
        if (number <= 0) return null;
        int[] indexs = new int[number];
        int startIndex = 0;
        Random random = new Random();
        indexs[startIndex] = random.nextInt(list.size());
        startIndex++;
        int old = startIndex;
        boolean isNewIndex = true;
        // A duplicate draw is discarded and drawn again; the loop ends because `size/2` is always
        // smaller than `size`.
        while (startIndex < number) {
            int index = random.nextInt(list.size());
            //判断index是否存在于数组中
            for (int s = 0; s < old; s++) {
                isNewIndex = index != indexs[s];
                if (!isNewIndex) break;
            }
            if (isNewIndex) {
                indexs[startIndex] = index;
                startIndex++;
                old = startIndex;
            }
        }
        return indexs;
    }

}
