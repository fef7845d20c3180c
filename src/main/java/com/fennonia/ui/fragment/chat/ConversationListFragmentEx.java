package com.fennonia.ui.fragment.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.SettingUtils;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.databinding.LayoutConversationlistHead2Binding;
import com.fennonia.databinding.LayoutConversationlistHeadBinding;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.MessageTopActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.ui.pop.ChatListMorePop;
import com.fennonia.widget.LiaoView;
import com.fennonia.widget.WaterRippleView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The conversation list with a fixed counters header above it, a liaoView header inside the list
 * and a floating ripple view in the corner.
 */
public class ConversationListFragmentEx extends ConversationListFragment {


    private MainActivity mainActivity;
    private LiaoView liaoView;
    private boolean notificationIsOpened;
    private boolean isVisibleToUser;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        focusUnreadItem();
        if (liaoView != null) {
            liaoView.setAttachedToWindow(false);
        }
        // The pop-up holds this view's context; the next view makes its own.
        if (chatListMorePop != null) {
            chatListMorePop.release();
            chatListMorePop = null;
        }
    }

    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mList = findViewById(view, R.id.rc_list);
        // With an empty view set, the ListView is hidden whenever there are no conversations. That
        // would also hide the header added in onAddHeaderView.
        findViewById(view, R.id.rc_conversation_list_empty_layout).setVisibility(View.GONE);
        mList.setEmptyView(null);
        initView(view);
        return view;
    }

    private LayoutConversationlistHeadBinding headMsgBinding;

    private void initView(View view) {
        // The host must be a MainActivity, because the unread counts are pushed to it.
        mainActivity = (MainActivity) getActivity();
        WaterRippleView waterRippleView = new WaterRippleView(getContext());
        final RelativeLayout rl = view.findViewById(R.id.rc_content);
        // The ripple view is a dp100 square pinned to the bottom-end corner, with dp5 margins.
        int i = getResources().getDimensionPixelSize(R.dimen.dp100);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp5));
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp5);
        rl.addView(waterRippleView, layoutParams);

        // mList is passed only to supply layout params. The header goes into rc_layout at index 0,
        // so it sits above the list and does not scroll with it.
        headMsgBinding = LayoutConversationlistHeadBinding.inflate(LayoutInflater.from(getContext()), mList, false);


        // The status bar spacer is only sized on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headMsgBinding.mStatus.getLayoutParams().height = StatusBarUtils.getStatusHeight(getContext());
        }
        headMsgBinding.meLikeLl.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ6_1_1", "点击我喜欢按钮");
                Intent intent = new Intent(getContext(), MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_ME_LIVE);
                startActivity(intent);
            }
        });
        headMsgBinding.likeMeLl.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ6_1_2", "点击喜欢我按钮");
                Intent intent = new Intent(getContext(), MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_LIVE_ME);
                startActivity(intent);
                // Clears the badge and the count in MainActivity at once; the next msgList call
                // overwrites both from the server.
                mainActivity.setLikeMeMsgCount(0);
                headMsgBinding.likeMeUnreadTv.setVisibility(View.GONE);
                headMsgBinding.likeMeIv.setImageResource(R.drawable.ic_hudong_xihuanwo);
            }
        });
        headMsgBinding.lookMeLl.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ6_1_3", "点击看过我按钮");
                Intent intent = new Intent(getContext(), MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_LOOK_ME);
                startActivity(intent);
                mainActivity.setSeeMeMsgCount(0);
                headMsgBinding.lookMeUnreadTv.setVisibility(View.GONE);
                headMsgBinding.lookMeIv.setImageResource(R.drawable.ic_hudong_kanguowo);
            }
        });
        headMsgBinding.sayHello.setOnClickListener(vi -> startActivity(new Intent(getContext(), SayHelloActivity.class)));
        headMsgBinding.more.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Created lazily and reused on later clicks.
                if (chatListMorePop == null) {
                    chatListMorePop = new ChatListMorePop(getContext());
                }
                chatListMorePop.show(v);
            }
        });
        LinearLayout linearLayout = findViewById(view, R.id.rc_layout);
        linearLayout.addView(headMsgBinding.getRoot(), 0);
        // Both calls depend on headMsgBinding, which was set just above.
        setNotifyStatus();
        msgList();
    }

    private NotificationManagerCompat notificationManager;
    private ChatListMorePop chatListMorePop;
    private static final int NOTIFICATION_ACTIVITY = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the notification settings screen opened by SettingUtils.goNotify with this
        // request code.
        if (requestCode == NOTIFICATION_ACTIVITY) {
            //从通知设置返回后刷新状态
            setNotifyStatus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Prompts at most once per calendar day for as long as notifications stay off. The
            // time is saved when the dialog is shown, so cancelling it also counts for that day.
            if (!notificationIsOpened) {
                // This hint can arrive before the fragment is attached, when getContext() is null.
                if (getContext() != null) {
                    //一天就弹一次，弹到开为止
                    if (!TimeUtils.isToday(SysSp.readNotifyTime())) {
                        Alert2Dialog dialog = new Alert2Dialog(getContext());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setTitle(getString(R.string.open_notify)).setTopImg(R.drawable.img_kaiqitongzhi)
                                .setMessage(getString(R.string.open_notify_content))
                                .setPositiveButton(getString(R.string.Immediately_open), getResources()
                                        .getColor(R.color.s_red), vi -> SettingUtils.goNotify(getContext(),
                                        NOTIFICATION_ACTIVITY, this))
                                .setNegativeButton(getString(R.string.mCancel), getContext().getResources()
                                        .getColor(R.color.s_black60), null).show();
                        SysSp.saveNotifyTime(System.currentTimeMillis());
                    }
                }
            }
            // Counts are refreshed on every switch to this page and again in onResume.
            msgList();
        }
        if (liaoView != null) {
            liaoView.setUserVisible(isVisibleToUser);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        setNotifyStatus();
        msgList();
        if (liaoView != null) {
            // onResume and onPause only forward visibility while this page is the visible one.
            // Page switches go through setUserVisibleHint.
            if (isVisibleToUser) {//第一次还没可见
                liaoView.setUserVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liaoView != null) {
            if (isVisibleToUser) {
                liaoView.setUserVisible(false);
            }
        }
    }

    @Override
    protected List<View> onAddHeaderView() {
        List<View> list = super.onAddHeaderView();
        // liaoView is only set once the list asks for headers. Until then it is null, which is why
        // every use checks it.
        LayoutConversationlistHead2Binding binding = LayoutConversationlistHead2Binding.inflate(LayoutInflater.from(getContext()));
        liaoView = binding.liaoView;
        list.add(binding.getRoot());
        return list;
    }

    //通知状态
    private void setNotifyStatus() {
        // onResume and onActivityResult can run before initView has inflated the header.
        if (headMsgBinding == null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(getContext());
        }
        // notificationIsOpened is read by setUserVisibleHint to decide on the prompt. The click
        // listener is set again each time the banner is shown.
        notificationIsOpened = notificationManager.areNotificationsEnabled();
        if (notificationIsOpened) {
            headMsgBinding.notificationRl.setVisibility(View.GONE);
        } else {
            headMsgBinding.notificationRl.setVisibility(View.VISIBLE);
            headMsgBinding.notificationBtn.setOnClickListener(v -> SettingUtils.goNotify(getContext(), NOTIFICATION_ACTIVITY, this));
        }
    }

    //获取消息
    private void msgList() {
        OkHttpUtils.get("user/msgList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive while the header is not yet inflated, or after the
                // fragment has left its activity.
                if (headMsgBinding == null || !isAdded()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue gives 0 for a missing key, which hides the matching badge below.
                int iLikeCount = jsonObject.getIntValue("iLikeCount");
                int likeMeCount = jsonObject.getIntValue("likeMeCount");
                int seeMeCount = jsonObject.getIntValue("seeMeCount");
                int likeMeMsgCount = jsonObject.getIntValue("likeMeMsgCount");
                int seeMeMsgCount = jsonObject.getIntValue("seeMeMsgCount");

                // Labels read as "label | count", e.g. a count of 12 shows "... | 12".
                headMsgBinding.meLikeTv.setText(getString(R.string.me_like) + " | " + iLikeCount);
                headMsgBinding.likeMeTv.setText(getString(R.string.like_me) + " | " + likeMeCount);
                headMsgBinding.lookMeTv.setText(getString(R.string.look_me) + " | " + seeMeCount);

                // MainActivity gets the count even when it is 0, so its own badge clears as well.
                mainActivity.setLikeMeMsgCount(likeMeMsgCount);
                if (likeMeMsgCount > 0) {
                    headMsgBinding.likeMeUnreadTv.setVisibility(View.VISIBLE);
                    headMsgBinding.likeMeUnreadTv.setText("+" + likeMeMsgCount);
                    headMsgBinding.likeMeIv.setImageResource(R.drawable.ic_hudong_xihuanwo_s);
                } else {
                    headMsgBinding.likeMeUnreadTv.setVisibility(View.GONE);
                    headMsgBinding.likeMeIv.setImageResource(R.drawable.ic_hudong_xihuanwo);
                }

                mainActivity.setSeeMeMsgCount(seeMeMsgCount);
                if (seeMeMsgCount > 0) {
                    headMsgBinding.lookMeUnreadTv.setVisibility(View.VISIBLE);
                    headMsgBinding.lookMeUnreadTv.setText("+" + seeMeMsgCount);
                    headMsgBinding.lookMeIv.setImageResource(R.drawable.ic_hudong_kanguowo_s);
                } else {
                    headMsgBinding.lookMeUnreadTv.setVisibility(View.GONE);
                    headMsgBinding.lookMeIv.setImageResource(R.drawable.ic_hudong_kanguowo);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    @Override
    public void onUIConversationCreated(UIConversation uiConversation) {

    }

    @Override
    public void onPortraitItemClick(View view, final UIConversation conversation) {
        Conversation.ConversationType conversationType = conversation.getConversationType();
        Boolean aBoolean = getGatherState(conversationType);
        // Gathered conversation types open the sub-list; every other type opens a private chat.
        if (aBoolean) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversationType);
        } else {
            //设置聊天化之前，都是已读
            conversation.setUnReadMessageCount(0);
            SugarConst.startPrivateChat(conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    /**
     * 头像为默认图时，后台重新拉取名字和头像
     */
    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String targetId) {
        // The filter result does not wait on this. Each call queues a background check, and a head
        // URL containing img_morentouxiang triggers a refetch of the name and head.
        ThreadUtils.executeFixedThread(() -> {
            RongUserSp rongUserSp = RongUserSp.getSingleton();
            String head = rongUserSp.getHeadUrl(targetId);
            if (head != null && head.contains("img_morentouxiang")) {
                rongUserSp.httpNameHead(targetId);
            }
        });
        return super.shouldFilterConversation(conversationType, targetId);
    }

    @Override
    public boolean shouldUpdateConversation(Message message, int position) {
        return super.shouldUpdateConversation(message, position);
    }

}
