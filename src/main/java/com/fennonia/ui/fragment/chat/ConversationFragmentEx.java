/*
 * Extends the RongIM conversation screen with permission checks, gift features, onboarding
 * overlays and a permission flow for sending photos. initFragment reads the peer id and
 * conversation type from the launch Uri. It then starts three async loads: a server check on
 * whether gifts are allowed, and two extra emoticon tabs. The chat-room guide starts only after
 * all three have finished. Send, photo and camera taps first pass through PowerHelp.checkCanChat,
 * and the photo path runs through requestPermissions, the settings screen and onActivityResult
 * before images reach the base class. RefreshGift events mark gift messages in the adapter, and
 * focusGiftItem later scans that adapter to place the receive-gift overlay.
 */
package com.fennonia.ui.fragment.chat;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.event.RefreshGift;
import com.fennonia.commot.developers.rong.emoji.GifEmojiManager;
import com.fennonia.commot.developers.rong.emoji.GifEmojiTab;
import com.fennonia.commot.developers.rong.emoji.HiWordsManager;
import com.fennonia.commot.developers.rong.emoji.HiWordsTab;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.UserCommonSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ProcessingImageUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.GuideChatRoomGiftBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.chat.AppointmentActivity;
import com.fennonia.ui.activity.chat.PictureSelectorActivityEx;
import com.fennonia.ui.adapter.MessageListAdapterEx;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.DialogAccount;
import com.fennonia.ui.dialog.GoldGiftDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.guide.ChatRoomGuideView;
import com.fennonia.widget.guide.ReceiveGiftGuideView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.common.RLog;
import io.rong.imkit.InputBar;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragmentEx extends ConversationFragment {


    /**
     * Created lazily in requestPermissions' onComplete and cleared in onDestroyView, so a pending
     * permission result is dropped once the view is gone.
     */
    private Handler mHandler;
    private AppCompatImageView lookAccount;
    /**
     * Non-null only after the giftStatus response has attached the guide overlay; checkReq and
     * checkGuide do nothing while it is null.
     */
    ChatRoomGuideView chatRoomGuideView;
    private UserModel userModel;
    private Alert2Dialog alertDialog;
    /**
     * Parsed from the last path segment of the launch Uri in initFragment and used when sending
     * text and reading drafts.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Where the camera writes its picture, as returned by MatisseHelp.startTakePicture; saved and
     * restored across instance state so onActivityResult can still find the file after the
     * fragment is recreated.
     */
    private Uri imageUri;
    RongExtension rongExtension;
    /**
     * Empty until initFragment copies the Uri's targetId query parameter, which is null if the Uri
     * lacks that parameter.
     */
    private String mTargetId = "";

    /**
     * Remembers which photo action was requested so authorizationSuccess can resume the same one
     * after a permission round trip.
     */
    private boolean isCamera =false;
    private OnShowAnnounceListener onShowAnnounceListener;
    /**
     * Set back to -200 at the end of each showLookAccountDialog pass, after a successful unlock
     * and in onPause, so a fetched count lives for only one dialog.
     */
    private int remainingTimes =-200; //查看联系方式的剩余次数

    /**
     * 聊天室引导
     */
    boolean isShowGuide=true;
    /**
     * Each flag becomes true only when its list arrives non-empty; checkReq needs both, so an
     * empty emoji or word list keeps the chat-room guide from starting.
     */
    private boolean isReqEndGif=false,isReqEndHi=false;
    /**
     * Loaded from SP in onCreateView, cleared before the first gift search, and persisted as false
     * once a gift message is found.
     */
    private boolean isShowReceiveGuide=true;// 是否显示引导
    /**
     * Assigned in onResolveAdapter; refreshGift and focusGiftItem read messages through it.
     */
    private MessageListAdapterEx adapter;
    private ListView listView;


    /**
     * Returns the id parsed in initFragment instead of the base class value, so it is empty before
     * initFragment runs.
     */
    @Override
    public String getTargetId() {
        return mTargetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; every findViewById below depends on that view
        // tree.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration enables the RefreshGift subscriber and is undone in onDestroyView.
        EventBusUtils.register(this);
        lookAccount = findViewById(view, R.id.lookAccount);
        rongExtension = view.findViewById(R.id.rc_extension);
        rongExtension.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_EXTENSION);
        // The message ListView sits inside rc_layout_msg_list, so it is looked up in two steps.
        listView = findViewById(findViewById(view, R.id.rc_layout_msg_list), R.id.rc_list);
        userModel = new UserModelImpl();
        rongExtension.findViewById(R.id.rc_photo_toggle).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                // The picker opens only if the permission check reports true; a false status
                // leaves the tap without effect here.
                PowerHelp.getPowerManager().checkCanChat(mTargetId, status -> {
                    if (status){
                        startPhoto(false);
                    }
                });
            }
        });
        rongExtension.findViewById(R.id.rc_camera_toggle).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                PowerHelp.getPowerManager().checkCanChat(mTargetId, status -> {
                    if (status){
                        startPhoto(true);
                    }
                });
            }
        });

        lookAccount.setOnClickListener(v -> {
            MobClickAgentUtils.onEvent("BJ3_1_2","点击会话页面联系方式按钮");
            showLookAccountDialog();
        });

        // Defaults to true when the key has never been written, so a fresh install shows the
        // receive-gift guide once.
        isShowReceiveGuide = SP.getBoolean(App.getContext(), "isShowReceiveGuide", true);
        return view;
    }

    /**
     * Runs on the main thread. It finds gift messages whose keyId matches the event.
     * Each match is marked "haveReceive" in storage first, and in memory only when the storage
     * call reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGift(RefreshGift refreshGift) {

        // Events for other peers are ignored. A matching gift card or gold gift is found by
        // comparing keyId across every adapter row.
        if (refreshGift.getUserId().equals(mTargetId)) {

            String keyId = refreshGift.getKeyId();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                UIMessage message = adapter.getItem(i);
                String objectName = message.getObjectName();
                String keyId1 = null;
                // Only these two object names carry a keyId; other rows keep keyId1 null and are
                // skipped.
                if ("app:giftCardiac".equals(objectName)) {
                    GiftCardiacMessage content = (GiftCardiacMessage) message.getContent();
                    keyId1 = content.getKeyId();
                } else if ("app:GoldGift".equals(objectName)) {
                    GiftMessage content = (GiftMessage) message.getContent();
                    keyId1 = content.getKeyId();
                }

                if (keyId1 != null) {
                    if (keyId1.equals(keyId)) {
                        // 找到消息,更新
                        int messageId = message.getMessageId();
                        RongIM.getInstance().setMessageExtra(messageId, "haveReceive", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (aBoolean) {
                                    if (adapter != null) {
                                        // The in-memory extra must match the stored value, because
                                        // selectNextGiftItem treats an empty extra as an unclaimed
                                        // gift.
                                        message.setExtra("haveReceive");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });

                    }
                }
            }
        }

    }
    /**
     * 查看联系方式
     */

    public void showLookAccountDialog(){
        // Without the right, PowerHelp shows its own prompt and no count is fetched.
        if (!PowerHelp.getPowerManager().isCanLookAccount()){
            PowerHelp.getPowerManager().showDialog(3,11);
            return;
        }
        final ToolbarBaseActivity activity = (ToolbarBaseActivity) App.getCurActivity();
        // First pass: show progress, fetch the count, then re-enter this method with the count
        // cached so the other branch picks the dialog.
        if (remainingTimes == -200) {//等于-200代表还没请求过剩余次数

            activity.showProgress("", false, true);
            // The lambda parameter shadows the field, which is why the store uses
            // this.remainingTimes; a negative result only hides the progress.
            userModel.getLookAuthCount(1, mTargetId, (remainingTimes, omiga1, vip) -> {
                if (remainingTimes >= 0) {

                    this.remainingTimes = remainingTimes;
                    showLookAccountDialog();
                } else {
                    activity.dismissProgress();
                }
            });

        } else {
            // Counts come in only when they are 0 or more, so this branch means none left. A
            // readVIPStatus() other than 1 shows the count dialog with 0 and leads to the VIP
            // screen; otherwise confirming spends coins via getPeopleApprove(2).
            if (remainingTimes <= 0) {//剩余次数为0，提示开通会员或金币解锁
                if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                    activity.dismissProgress();
                    AlertHelp.showCountUnLock(getContext(), 2, 5, 0, (confirm, item) -> {
                        if (confirm) {
                            PowerHelp.getPowerManager().startVipActivity(true);
                        }
                    });
                } else {
                    activity.dismissProgress();
                    AlertHelp.showCoinUnLock(getActivity(), 2, 5, (confirm, item) -> {
                        if (confirm) {
                            getPeopleApprove(2);
                        }
                    });
                }
            } else {
                activity.dismissProgress();
                // Example: a fetched count of 3 shows the dialog with 3, and confirming spends one
                // use via getPeopleApprove(1).
                AlertHelp.showCountUnLock(getContext(), 2, 5, remainingTimes, (confirm, item) -> {
                    if (confirm) {
                        getPeopleApprove(1);
                    }
                });
            }
        }


        // Runs after whichever branch above, so the next tap always refetches the count. The first
        // pass is unaffected because it still holds -200 while its request is pending.
        if (remainingTimes != -200){
            remainingTimes = -200;
        }


    }



    /**
     * type selects how the unlock is paid for (1 from the count, 2 from coins, as passed by
     * showLookAccountDialog); the progress shown here is hidden on success or failure.
     */
    private void getPeopleApprove(int type) {
        ToolbarBaseActivity toolbarBaseActivity = (ToolbarBaseActivity) App.getCurActivity();
        toolbarBaseActivity.showProgress("", false, true);
        userModel.unLockInterests(type, mTargetId, 5, new UnLockInterestsCallBack() {

            @Override
            public void onUnLockAccount(String wechat, String qqStatus, String omiga, int specialCarStatus, int vip, int omigaCoin) {
                toolbarBaseActivity.dismissProgress();
                MobClickAgentUtils.onEvent("BJ3_1_2_1","会话页面查看联系方式成功");
                remainingTimes = -200;
                DialogAccount dialogAccount = new DialogAccount(getContext());
                dialogAccount.setContent(qqStatus, wechat, omiga);
                dialogAccount.show();
            }

            @Override
            public void onUnLockFail(int errorCode, int vip) {
                toolbarBaseActivity.dismissProgress();
            }

            // The callback interface serves other unlock kinds too; those methods are left empty
            // here.
            @Override
            public void onPrivateSpace(int isOpen, int yaoQiuCount) {
            }

            @Override
            public void onUnLockVideoAuth(String msg, int videoAuthStatus, int agoraUid, int isInvite) {
            }

            @Override
            public void onUnLockChat(int code, int chatAuthStatus, int isInvite) {
            }

            @Override
            public void onUnLockOtherAuth(JSONObject jsonObject, int companyAuth, int enterpriseAuth, int eliteAuth) {
            }
        });
    }


    @Override
    protected void initFragment(Uri uri) {
        // The base class handles the Uri first; the overrides below only add target-specific UI.
        super.initFragment(uri);

        if (uri != null) {
            this.mTargetId = uri.getQueryParameter("targetId");
            // The segment is upper-cased to match enum names. For example, "private" becomes
            // PRIVATE, and an unknown segment makes valueOf throw IllegalArgumentException.
            this.mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));

        }


        // For this one fixed target id the contact button is hidden and the chat-room guide is
        // disabled, and no giftStatus request is made.
        if ("e7523c3d5d2446829e77d44c317f3311".equals(mTargetId)) {
            lookAccount.setVisibility(View.GONE);
            isShowGuide = false;
        } else {

            // For this SugarConst.sugarForm value the button still takes up layout space but is
            // not drawn.
            if ("oppo".equals(SugarConst.sugarForm)) {
                lookAccount.setVisibility(View.INVISIBLE);
            } else {
                lookAccount.setVisibility(View.VISIBLE);
            }

            // Rounded left corners with a 55dp radius and a fixed ARGB colour given as a packed
            // int; the animated GIF is then loaded into the same view.
            lookAccount.setBackground(UIUtil.getRoundLeftDrawable(UIUtil.dip2px(55f), null, 1036634569));
            Glide.with(this).asGif().load(R.drawable.look_account).into(lookAccount);

            // 查询是否支持赠送礼物
            LinkedHashMap<String, Object> param = new LinkedHashMap<>();
            param.put("aimUserId", mTargetId);

            OkHttpUtils.get("v16/user/giftStatus", param, new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {

                    // The response can arrive after the screen closes, so nothing is touched once
                    // the activity is gone or finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject parseObject = JSON.parseObject(response);
                    int giftStatus = parseObject.getIntValue("giftStatus");
                    // Only giftStatus 0 enables the gift features; a missing field also reads as 0
                    // through getIntValue.
                    if (giftStatus == 0) {
                        ImageView appointment = getView().findViewById(R.id.appointment);
                        appointment.setOnClickListener(new OnClickListenerEx() {
                            @Override
                            public void onOverClick(View view) {
                                AppointmentActivity.startThis(getActivity(), mTargetId);
                            }
                        });
                        appointment.setVisibility(View.VISIBLE);
                        appointment.setImageResource(R.mipmap.ic_xiaoxi_quyueta);

                        // 打开礼物按钮
                        ImageView appSendGift = rongExtension.findViewById(R.id.rc_send_gift);
                        View spaceGift = rongExtension.findViewById(R.id.spaceGift);
                        appSendGift.setVisibility(View.VISIBLE);
                        spaceGift.setVisibility(View.VISIBLE);
                        appSendGift.setImageResource(R.mipmap.ic_sixin_liwu);
                        appSendGift.setOnClickListener(new OnClickListenerEx() {

                            // Created on the first tap and reused afterwards; the target id is set
                            // again before each show.
                            private GoldGiftDialog goldGiftDialog;

                            @Override
                            public void onOverClick(View v) {

                                if (!PowerHelp.getPowerManager().isCanSendGift(getContext())) return;
                                if (goldGiftDialog == null) {
                                    goldGiftDialog = new GoldGiftDialog(getContext());
                                }
                                goldGiftDialog.setUserId(mTargetId);
                                goldGiftDialog.showEx();
                            }
                        });

                        // 检查是否添加礼物引导页
                        UserCommonSp.getSingleton().chatRoomGiftGuide(mTargetId, added -> {
                            RelativeLayout rootView = (RelativeLayout) getView();
                            if (!added && rootView != null) {
                                // 添加引导页面
                                // 获取 iconLayout 顶部的位置
                                int height = rongExtension.findViewById(R.id.iconLayout).getTop();
                                binding = GuideChatRoomGiftBinding.inflate(LayoutInflater.from(getContext()));
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                );
                                layoutParams.addRule(RelativeLayout.ABOVE, R.id.rc_extension);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                // The overlay sits above rc_extension, and the negative margin
                                // pulls it down by iconLayout's top offset. For example, a top of
                                // 24px overlaps the extension by 24px, so its bottom lines up with
                                // the icon row. dispatchTouchEvent later removes it.
                                layoutParams.bottomMargin = -height;
                                rootView.addView(binding.getRoot(), layoutParams);
                            }
                        });


                        // 进入聊天室的引导
                        isShowGuide = SP.getBoolean(App.getContext(), "ChatRoomGuide", true);
                        if (isShowGuide) {
                            // 给activity添加
                            SwipeBackActivity activity = (SwipeBackActivity) getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                // Swipe-back is turned off while the full-screen guide covers the
                                // activity and turned back on when the last guide step is tapped.
                                activity.setSwipeBackEnable(false);
                                RelativeLayout baseContentRootLayout = activity.baseBinding.getRoot();
                                chatRoomGuideView = new ChatRoomGuideView(getContext());
                                baseContentRootLayout.addView(chatRoomGuideView, new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                                // This attempt goes ahead only if both emoticon tabs have already
                                // loaded; otherwise the later tab callback triggers it.
                                checkReq();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failed request disables the chat-room guide for this screen.
                    isShowGuide = false;
                }
            });

        }

        // Adds a GIF emoticon tab tagged with the target id; this is one of the three loads
        // checkReq waits for.
        GifEmojiManager.getInstance().getGifEmoji(gifEmojis -> {
            if (!CollectionUtils.isEmpty(gifEmojis) && rongExtension != null) {
                GifEmojiTab gifEmojiTab = new GifEmojiTab(gifEmojis);
                gifEmojiTab.setTargetId(mTargetId);
                rongExtension.addEmoticonTab(gifEmojiTab, "GifEmojiTab");

                isReqEndGif = true;
                checkReq();
            }
        });

        // 加载打招呼文字
        HiWordsManager.getInstance().getWords(words -> {

            if (!CollectionUtils.isEmpty(words) && rongExtension != null) {
                HiWordsTab hiWordsTab = new HiWordsTab(words);
                hiWordsTab.setListener(word -> {
                    // 添加文字到输入框
                    EditText mInputEditText = rongExtension.getInputEditText();
                    if (mInputEditText == null) return;
                    // The chosen greeting is appended to whatever is already typed, and the cursor
                    // is moved to the end of the combined text.
                    String s = StringUtils.getTextString(mInputEditText) + word;
                    mInputEditText.setText(s);
                    mInputEditText.setSelection(s.length(), s.length());
                });
                rongExtension.addEmoticonTab(hiWordsTab, "HiWordsTab");

                isReqEndHi = true;
                checkReq();
            }
        });
    }

    /**
     * All of these must hold: the fragment is attached, the activity is live, the guide view
     * exists and both tabs are ready. Whichever load finishes last starts the guide.
     */
    private void checkReq() {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing() &&
                chatRoomGuideView != null && isReqEndGif && isReqEndHi) {
            // The draft text is not used; the guide waits for this call in either outcome, then
            // starts after a 500ms delay through the base class handler, if there is one.
            RongIMClient.getInstance().getTextMessageDraft(mConversationType, mTargetId, new RongIMClient.ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.postDelayed(() -> {
                            checkGuide();
                        }, 500);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.postDelayed(() -> {
                            checkGuide();
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Runs the two-step chat-room guide. It opens the emoticon panel through the extension state
     * and shows step one after 400ms. A tap closes the panel and shows step two after another
     * 400ms, and a second tap removes the guide.
     */
    private void checkGuide() {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        if (chatRoomGuideView != null) {
            View rc_emoticon_toggle=rongExtension.findViewById(R.id.rc_emoticon_toggle);
            rongExtension.getRongExtensionState().onClick(rongExtension,rc_emoticon_toggle);
            rongExtension.postDelayed(() ->{
                        // Measured while the emoticon panel is open; the final step compares this
                        // height with the height after the panel closes.
                        int width = chatRoomGuideView.getWidth();
                        int height = chatRoomGuideView.getHeight();
                        if (chatRoomGuideView != null) {
                            chatRoomGuideView.showGuide1(width, height);
                            chatRoomGuideView.setOnClickListener(new OnClickListenerEx() {
                                @Override
                                public void onOverClick(View view) {
                                    // 收起表情面板
                                    rongExtension.postDelayed(() -> {
                                        rongExtension.getRongExtensionState().onClick(rongExtension,rc_emoticon_toggle);
                                        chatRoomGuideView.showGuide2(chatRoomGuideView.getHeight(), 2);
                                        chatRoomGuideView.setOnClickListener(new OnClickListenerEx() {
                                            @Override
                                            public void onOverClick(View view) {
                                                // Example: a height of 1800 with the panel open and
                                                // 2000 after it closes gives top 200, so the
                                                // animation runs translationY from 0 to -40 over
                                                // 300ms.
                                                int top = chatRoomGuideView.getHeight() - height;
                                                chatRoomGuideView.removeAllViews();
                                                ((RelativeLayout) chatRoomGuideView.getParent()).removeView(chatRoomGuideView);
                                                isShowGuide = false;
                                                SwipeBackActivity swipeActivity = (SwipeBackActivity) getActivity();
                                                if (swipeActivity != null) swipeActivity.setSwipeBackEnable(true);
                                                ObjectAnimator oa = ObjectAnimator.ofFloat(chatRoomGuideView, "translationY", 0f, -top / 5f);
                                                oa.setDuration(300);
                                                oa.setInterpolator( new AccelerateInterpolator());
                                                oa.start();
                                            }
                                        });
                                    }, 400);
                                }
                            });
                        }

                    }
                    , 400);
        }
    }

    /**
     * While the gift-guide overlay is attached, the first touch removes it, clears binding and
     * returns false. Otherwise it returns true and changes nothing.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (binding != null) {
            RelativeLayout rootView = (RelativeLayout) getView();
            if (rootView != null) {
                rootView.removeView(binding.getRoot());
            }
            binding = null;
            return false;
        }
        return true;
    }

    /**
     * 找到最新收到礼物的那一个
     */
    public void focusGiftItem() {

        // Both are set only after the base class has built the list and adapter.
        if (listView == null || adapter == null) {
            return;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        int count = adapter.getCount();

        // Header rows are subtracted to turn list positions into adapter indexes, clamped to [0,
        // count-1].
        int fv = Math.max(0, firstVisiblePosition - listView.getHeaderViewsCount());
        int endPosition = Math.min(count - 1, lastVisiblePosition - listView.getHeaderViewsCount());
        // If not every message is visible, the search starts after the first visible row, or from
        // 0 when the list already shows the last row, and falls back to the whole list, scrolling
        // to the hit. Example: no headers, rows 5..9 visible of 20 searches [6,20) first, then
        // [0,20).
        if (endPosition - fv + 1 < count) {
            if (!selectNextGiftItem(endPosition < count - 1 ? fv + 1 : 0, count, true)) {
                selectNextGiftItem(0, count, true);
            }
        } else {
            // Everything is on screen, so the whole list is searched without scrolling.
            selectNextGiftItem(0, count, false);
        }

    }

    /**
     * 在 [start, end) 中从后往前查找未领取的礼物消息并显示引导
     */
    private boolean selectNextGiftItem(int start, int end, boolean visible) {

        // Scans backwards, so the most recent match wins; the loop leaves i at start-1 when
        // nothing matches.
        int i = end - 1;
        for (; i >= start; i--) {
            UIMessage item = adapter.getItem(i);
            // Only gold gifts received from the peer whose extra is still empty count, which
            // excludes those marked "haveReceive" by refreshGift.
            if (item.getMessageDirection() != Message.MessageDirection.SEND) {
                String objectName = item.getObjectName();
                String extra = item.getExtra();
                if ("app:GoldGift".equals(objectName) && TextUtils.isEmpty(extra)) {
                    break;
                }
            }
        }
        if (i < start) {
            i = -1;
        }

        if (i >= 0) {

            // Converted back to a list position by adding header rows, because setSelection and
            // findView work on list positions.
            int position = i + listView.getHeaderViewsCount();
            // The guide is marked as shown before any UI work, so a later send does not trigger
            // another search.
            SP.putBoolean(App.getContext(), "isShowReceiveGuide", false);
            isShowReceiveGuide = false;
            if (getActivity()!=null) {
                // focusGiftItem can be reached from a worker thread after the 800ms wait in
                // onEventMainThread, so view changes are moved to the UI thread.
                getActivity().runOnUiThread(() -> {
                    try {
                        if (visible) {
                            listView.setSelection(position);
                        }
                        // Posting waits for the list to lay out after setSelection, so the row's
                        // position and size are current when measured.
                        listView.post(() -> {

                            // 判断显示引导图片
                            View viewAt = findView(position, listView);
                            if (viewAt != null) {
                                View rcContent = viewAt.findViewById(R.id.rc_content);
                                View rcLeft = viewAt.findViewById(R.id.rc_left);

                                int top = viewAt.getTop();
                                int width = rcContent.getWidth();
                                int height = rcContent.getHeight();
                                // The guide is placed using the row's top, the left edge and width
                                // of rc_left, and the size of rc_content.
                                final int rightPadding = rcLeft.getLeft();
                                final int rcIconWidth = rcLeft.getWidth();

                                // 给activity添加
                                SwipeBackActivity activity = (SwipeBackActivity) getActivity();
                                if (activity == null || activity.isFinishing()) return;
                                activity.setSwipeBackEnable(false);
                                RelativeLayout baseContentRootLayout = activity.baseBinding.getRoot();
                                ReceiveGiftGuideView receiveGiftGuideView = new ReceiveGiftGuideView(getContext());
                                baseContentRootLayout.addView(receiveGiftGuideView, new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                                // Both branches add the content layout's top to convert the row
                                // top into activity root coordinates before showing the guide.
                                if (position == 1) {
                                    // 第一个条目,就需要加top
                                    top += activity.baseBinding.baseContentLayout.getTop();
                                    receiveGiftGuideView.showGuide(top, rightPadding, rcIconWidth, width, height);
                                } else {
                                    top += activity.baseBinding.baseContentLayout.getTop();
                                    receiveGiftGuideView.showGuide(top, rightPadding, rcIconWidth, width, height);
                                }

                                // Tapping the overlay removes it and restores swipe-back, which
                                // was disabled while it covered the screen.
                                receiveGiftGuideView.setOnClickListener(v -> {
                                    // 移除
                                    baseContentRootLayout.removeView(receiveGiftGuideView);
                                    activity.setSwipeBackEnable(true);
                                });

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            return true;
        } else {
            // No match leaves the saved flag unchanged; the in-memory flag is reloaded from SP so
            // a later send can try again.
            isShowReceiveGuide = SP.getBoolean(App.getContext(), "isShowReceiveGuide", true);
        }
        return false;
    }

    /**
     * Returns the attached child when the position is on screen; otherwise the adapter builds a
     * new view that is not attached to the list.
     */
    private View findView(int position, ListView listView) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return listView.getChildAt(position - firstVisiblePosition);
        }
        // 获取
        Adapter adapter = listView.getAdapter();
        return adapter.getView(position, null, listView);
    }

    /**
     * 消息事件
     */
    @Override
    public void onEventMainThread(Message message) {
        // The base class handles the message first; the extra work below applies only to messages
        // this user sent.
        super.onEventMainThread(message);
        boolean isSelfMsg = message.getMessageDirection() == Message.MessageDirection.SEND;
        if (isSelfMsg) {
            // 记录已给对方发送消息
            TimeHelp.getInstance().addBusyMessage(message.getTargetId());
            // The flag is cleared before the wait, so only one gift search runs even if several
            // messages are sent quickly.
            if (isShowReceiveGuide) { // 显示礼物引导
                // 关闭软键盘
                UIUtil.softInputHideOrShow(getActivity(), false);
                isShowReceiveGuide = false;
                // 延时800ms,让soft下滑一段时间之后再处理
                ThreadUtils.executeSubThread(()->{
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    focusGiftItem();
                });
            }
        }

    }


    @Override
    public void onWarningDialog(String msg) {
        // Warnings from the base class are suppressed when the conversation Uri ends in
        // "chatroom".
        if (!"chatroom".equals(getUri().getLastPathSegment())) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public void onShowStarAndTabletDialog(String greetingMessage) {

    }

    @Override
    public void onShowAnnounceView(String title,String content) {
        // Forwarded only when a listener was set through setOnShowAnnounceBarListener; otherwise
        // the announcement is dropped.
        if (onShowAnnounceListener!=null){
            onShowAnnounceListener.onShowAnnounceView(title,content);
        }
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener onShowAnnounceListener) {
        this.onShowAnnounceListener = onShowAnnounceListener;
    }

    /**
     * 界面进入后台
     */
    @Override
    public void onPause() {
        super.onPause();
        // Invalidates the cached count, so returning to the screen always refetches it.
        remainingTimes = -200;
        // The human-evaluation listener is cleared only when the activity is finishing, not on
        // every pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginGroup) {
        // Only when the panel is collapsed, meaning it is about to open, the list scrolls down
        // after 100ms. Example: 52 rows with one header and one footer gives setSelection(50), the
        // last message row.
        if (!rongExtension.isExtensionExpanded()){
            listView.postDelayed(() -> {
                listView.requestFocusFromTouch();
                listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
            },100);
        }
    }


    @Override
    public void onEmoticonToggleClick(View v, ViewGroup pluginGroup) {
        if (!rongExtension.isExtensionExpanded()){
            listView.postDelayed(() -> {
                listView.requestFocusFromTouch();
                listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
            },100);
        }
    }


    @Override
    public void onResendItemClick(Message message) {
        super.onResendItemClick(message);

    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Keeps the subclass adapter in a field so refreshGift and focusGiftItem can read message
        // rows from it.
        adapter = new MessageListAdapterEx(context);
        return adapter;
    }

    @Override
    public void onSendToggleClick(final View v, final String text) {

        // If the check refuses, the text is put back in the input box with the cursor at its end,
        // and nothing is sent.
        PowerHelp.getPowerManager().checkCanChat(mTargetId, status -> {
            if (!status){
                if (rongExtension!=null && rongExtension.getInputEditText() != null){
                    rongExtension.getInputEditText().setText(text);
                    rongExtension.getInputEditText().setSelection(text.length());
                }
                return;}

            // Text made only of whitespace is logged and not sent.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                TextMessage textMessage = TextMessage.obtain(text);
                JSONObject object = new JSONObject();
                // The extra carries the sender id as a JSON object under "isMySelfSend".
                object.put("isMySelfSend", SugarConst.USER_USERID);
                textMessage.setExtra(object.toJSONString());
                // 获取@人的id加进去
                MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
                if (mentionedInfo != null) {
                    textMessage.setMentionedInfo(mentionedInfo);
                }

                // 获取当前用户信息,然后额外设置一下

                UserInfo contactInfo = RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID);
                textMessage.setUserInfo(contactInfo);
                Message rtmp = Message.obtain(mTargetId, mConversationType, textMessage);

                // The text is passed twice, as the push content and push data arguments; all send
                // callbacks are empty here.
                RongIM.getInstance().sendMessage(rtmp, text, text, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else {
                RLog.e("ConversationFragment", "text content must not be null");
            }
        });


    }


    @Override
    public boolean showMoreClickItem() {
        return false;
    }

    /**
     * Internal request codes (camera 2, external 3, location 4) passed through requestPermissions
     * into authorizationSuccess, permissionManager and detection; they differ from the MANAGER_*
     * codes used for settings-screen results.
     */
    public final int camera = 2;
    public final String[] cameras = {Manifest.permission.CAMERA,};
    public final int external = 3;
    public final String[] externals = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    public final int location = 4; //定位

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output Uri so a capture result after recreation still resolves to
        // the saved file.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MatisseHelp.REQ_TAKING) {
                LinkedHashMap<String,Integer> uris =new LinkedHashMap<>();
                uris.put("file://" +ProcessingImageUtils.getRealFilePath(imageUri),1);
                onImageResult(uris, true);
            } else if (requestCode == 35) {
                if (data != null) {
                    boolean aBoolean = data.getBooleanExtra("sendOrigin",false);
                    String img = data.getStringExtra("android.intent.extra.RETURN_RESULT");
                    Logger.e("mediaList: "+img);
                    JSONObject objects = JSON.parseObject(img);
                    LinkedHashMap<String,Integer> uris =new LinkedHashMap<>();
                    for (String key:objects.keySet()){
                        Integer  value = objects.getInteger(key);
                        File file =new File(key);
                        Logger.e("key: "+key+"  value: "+value+"   "+file.exists());
                        uris.put(key,value);
                    }
                    onImageResult(uris, aBoolean);
                }
            }
        }


        // Runs whatever the result code is: returning from the app settings screen rechecks the
        // permission group that was sent there.
        if (requestCode == MANAGER_CAMERA) { //相机权限管理
            detection(camera, cameras);
        } else if (requestCode == MANAGER_EXTERNAL) { //sd 卡管理
            detection(external, externals);
        } else if (requestCode == MANAGER_LOCATION) { //定位权限
            detection(location, locations);
        }


    }


    /**
     * 权限同意后继续操作
     *
     * @param requestCode
     */
    protected void authorizationSuccess(int requestCode) {
        // Location grants fall through without action; camera or storage grants re-enter
        // startPhoto with the remembered choice, which checks the next permission group.
        if (requestCode == camera || requestCode == external) {
            startPhoto(isCamera);
        }
    }


    /**
     * Permissions are checked in a fixed order, camera then storage, and both are needed even for
     * the album. Example: with both missing, camera is requested, the grant re-enters here,
     * storage is requested, and the next re-entry launches the camera or picker.
     */
    public void startPhoto(boolean isCamera) {
        this.isCamera = isCamera;
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(camera, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(external, externals);
        } else if (isCamera) { //拍照
            imageUri = MatisseHelp.startTakePicture(this, true);
        } else { //相册
            startActivityForResult(new Intent(getContext(),PictureSelectorActivityEx.class),35);
        }
    }

    public final String[] locations = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};


    /**
     * A denial outranks a grant, and a denial without rationale outranks one with. 1 means
     * granted, -1 means denied but a rationale can still be shown, and -2 means permanently
     * denied, which opens the settings prompt. 400 from onError matches no branch, so only the
     * toast appears.
     */
    public void requestPermissions(final int requestCode, String... permissions) {

        // A null or empty list means everything is already granted, so success is reported at once
        // without any request.
        List<String> deniedPermissions = getDeniedPermissions(permissions);

        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            String[] strings = deniedPermissions.toArray(new String[deniedPermissions.size()]);

            // A one-element array lets the anonymous observer update the combined result. Example:
            // camera granted then storage refused with rationale gives 1 then -1, so
            // authorizationFailure runs.
            final int[] code = {0};
            new RxPermissions(getActivity()).requestEach(strings).subscribe(new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {


                }

                @Override
                public void onNext(Permission permission) {
                    if (permission.granted) {
                        if (code[0] == 0) code[0] = 1;
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        if (code[0] != -2) code[0] = -1;
                    } else {
                        code[0] = -2;
                    }

                }

                @Override
                public void onError(Throwable e) {
                    code[0] = 400;
                    ToastUtils.show(getContext(), R.string.Grant_error);
                }

                @Override
                public void onComplete() {
                    // 延时处理授权结果
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    // The decision waits 100ms on mHandler; onDestroyView clears that handler's
                    // queue, so a result arriving after the view is gone is not acted on.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (code[0] == 1) {
                                authorizationSuccess(requestCode);
                            } else if (code[0] == -2) {
                                permissionManager(requestCode);
                            } else if (code[0] == -1) {
                                authorizationFailure(requestCode);
                            }
                        }
                    }, 100);
                }
            });
        } else {
            authorizationSuccess(requestCode);
        }
    }


    @Override
    public void onDestroyView() {
        // Undoes the registration from onCreateView and drops any pending permission callbacks
        // before the base class tears the view down.
        EventBusUtils.unregister(this);
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        super.onDestroyView();
    }

    /**
     * 授权失败
     */
    protected void authorizationFailure(int requestCode) {
    }

    /**
     * 无权限,去授权
     *
     * @param requestCode
     */
    protected void permissionManager(int requestCode) {
        // The dialog cannot be dismissed by back or outside taps. Refusing reports a failure, and
        // agreeing opens the app settings screen with the matching MANAGER_* code so
        // onActivityResult can recheck.
        alertDialog = new Alert2Dialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request));
        alertDialog.setNegativeButton("拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizationFailure(requestCode);
            }
        });
        // A request code other than camera, external or location builds the dialog but never shows
        // it.
        if (requestCode == camera) {

            alertDialog.setMessage(getString(R.string.Camera_permissions)).setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAppDetailSetting(MANAGER_CAMERA);
                    alertDialog.dismiss();
                }
            }).show();
        } else if (requestCode == external) {

            alertDialog.setMessage(getString(R.string.Storage_permission)).setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAppDetailSetting(MANAGER_EXTERNAL);
                    alertDialog.dismiss();

                }
            }).show();
        } else if (requestCode == location) {
            alertDialog.setMessage(getString(R.string.Targeting_permissions)).setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAppDetailSetting(MANAGER_LOCATION);
                    alertDialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Called after the user returns from settings. Still-denied permissions give a failure toast;
     * otherwise the settings prompt is dismissed and success resumes the pending action.
     */
    private void detection(int requestCode, String... permissions) {
        List<String> deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ToastUtils.show(getContext(), R.string.Grant_failed);
            authorizationFailure(requestCode);
        } else {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            ToastUtils.show(getContext(), R.string.Grant_success);
            authorizationSuccess(requestCode);
        }


    }


    /**
     * Distinct request codes for the settings screen, so onActivityResult can tell which
     * permission group the user was sent to manage.
     */
    private final int MANAGER_CAMERA = 4081;
    private final int MANAGER_EXTERNAL = 4083;
    private final int MANAGER_LOCATION = 4084;

    /**
     * Opens this app's system details page, where permissions can be changed by hand; the result
     * comes back through onActivityResult with the given code.
     */
    public void startAppDetailSetting(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null rather than an empty list when nothing is denied, and callers test for null.
     * When the fragment has no activity nothing is counted, so the result is also null.
     */
    public List<String> getDeniedPermissions(String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity()!=null && ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {

            return deniedPermissions;
        }
        return null;
    }


    /**
     * Set through setOnShowAnnounceBarListener to receive announcements forwarded by
     * onShowAnnounceView.
     */
    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String title, String content);
    }

    /**
     * Set while the gift guide overlay from initFragment is attached to the root view;
     * dispatchTouchEvent removes the overlay and sets it back to null.
     */
    private GuideChatRoomGiftBinding binding;


}
