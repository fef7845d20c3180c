/*
 * Shows one chat conversation opened from a URI whose last path segment names the conversation
 * type and whose query carries targetId and title. initView parses that URI, swaps out any earlier
 * screen for the same target in the shared SugarConst.activityMap, sets the title, and lets
 * isPushMessage choose between attaching the chat fragment at once and reconnecting first through
 * enterActivity and reconnect. A Handler turns typing-status callbacks into title changes, while
 * obtainData loads blacklist state, the server-side name and alias, and note editing. The
 * right-hand menu, back key and touch dispatch rely on the fragment and on the isOnBlack and
 * isFromPush flags set earlier.
 */
package com.fennonia.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.SettingUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.home.ReportReasonsActivity;
import com.fennonia.ui.activity.me.FeedbackActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.LoadingDialog;
import com.fennonia.ui.dialog.NoteDialog;
import com.fennonia.ui.fragment.chat.ConversationFragmentEx;
import com.fennonia.ui.listener.OnClickListenerEx;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ConversationActivity extends SwipeBackActivity {

    /**
     * Used only as the tag for the android Log lines in reconnect.
     */
    private String TAG = ConversationActivity.class.getSimpleName();
    /**
     * 聊天界面 Fragment
     */
    public ConversationFragmentEx fragment;

    /**
     * Set only when the URI carries isFromPush=true; onKeyDown consumes it once, so the first
     * unhandled back press opens MainActivity instead of closing.
     */
    private boolean isFromPush = false;
    private ActionSheetDialog actionSheetDialog;

    /**
     * What codes for mHandler; handleMessage maps each to a title, and SET_TARGET_ID_TITLE
     * restores the normal conversation title.
     */
    public static final int SET_TARGET_ID_TITLE = 0;
    public static final int SET_TEXT_TYPING_TITLE = 1;
    public static final int SET_VOICE_TYPING_TITLE = 2;
    /**
     * Filled from string resources in initView and shown in place of the title while the other
     * side types or records.
     */
    private String TextTypingTitle = "";
    private String VoiceTypingTitle = "";
    private LoadingDialog mDialog;
    private SharedPreferences sp;
    /**
     * Read from the URI's targetId query parameter; it keys the activityMap entry and every IM and
     * server call made here.
     */
    String mTargetId;

    public String getTargetId(){
        return mTargetId;
    }

    private ImageView iv_arrow;
    private RelativeLayout layout_announce;
    private TextView tv_announce;
    /**
     * Starts as the URI's title parameter; obtainData replaces it with the alias or name from the
     * server, and the report item passes it on.
     */
    private String title;


    /**
     * Written asynchronously by the blacklist query and by the addBlack callback; until either
     * runs it stays false, so the menu still offers adding to the blacklist.
     */
    private boolean isOnBlack = false;
    private Handler mHandler;
    private Conversation.ConversationType mConversationType;
    private AppCompatImageView mRightButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void initView() {
        TextTypingTitle = getString(R.string.The_other_party_is_typing);//"正在输入中...";
        VoiceTypingTitle = getString(R.string.The_other_party_is_speaking);//"正在讲话中...";
        // The "config" preferences hold the loginToken that enterActivity reads.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        mDialog = new LoadingDialog(this);

        layout_announce = findViewById(R.id.ll_annouce);
        iv_arrow = findViewById(R.id.iv_announce_arrow);
        // The announcement bar stays hidden until the fragment reports an announcement through
        // setAnnounceListener.
        layout_announce.setVisibility(View.GONE);
        tv_announce = findViewById(R.id.tv_announce_msg);
        mRightButton = baseBinding.baseRightIv;

        Intent intent = getIntent();
        // Without a data URI there is nothing to parse, so the screen closes and the return keeps
        // the later getData calls from running.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        mTargetId = intent.getData().getQueryParameter("targetId");
        // For targetId "abc" the key is "Conversation-abc"; a still-running screen under that key
        // is finished and replaced, so only the newest screen per target stays registered.
        String sKey = "Conversation-" + mTargetId;
        if (SugarConst.activityMap.containsKey(sKey)) {
            Activity activity = SugarConst.activityMap.get(sKey);
            if (null != activity && !activity.isFinishing())
                activity.finish();
            SugarConst.activityMap.remove(sKey);
        }
        SugarConst.activityMap.put(sKey, this);

        // Upper-cases the last path segment with Locale.US, so ".../conversation/private" gives
        // PRIVATE; Enum.valueOf throws IllegalArgumentException for a segment that matches no
        // type.
        mConversationType = Conversation.ConversationType.valueOf(intent
                .getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");
        // Gives an early title from the URI; obtainData and the typing listener may change it
        // later.
        setActionBarTitle(mConversationType, mTargetId);

        // One fixed target id gets a feedback button and a tappable support address under the
        // title; every other target gets the more-actions icon instead.
        if (!mTargetId.equals("e7523c3d5d2446829e77d44c317f3311")) {// 非系统客服才有右上角
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setAdjustViewBounds(false);
            mRightButton.setImageResource(R.drawable.ic_liaotian_gengduo_da);
            baseBinding.baseTitleTag.setVisibility(View.GONE);
        } else {
            baseBinding.baseRightTv.setVisibility(View.VISIBLE);
            baseBinding.baseRightTv.setText("问题反馈");
            baseBinding.baseRightTv.setDrawableLeftWH((int) getDimension(R.dimen.dp15), (int) getDimension(R.dimen.dp15));
            baseBinding.baseRightTv.setDrawableLeft(R.mipmap.ic_sixin_wentifankui);
            baseBinding.baseRightTv.setCompoundDrawablePadding((int) getDimension(R.dimen.dp6));
            baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    startActivity(FeedbackActivity.class);
                }
            });
            baseBinding.baseTitleTag.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("客服邮箱support@app.example");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff2a6ff0);
            // The first four characters are the label, so the span from 4 to 23 colours exactly
            // the 19-character address that ends the string.
            spannableString.setSpan(foregroundColorSpan, 4, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseBinding.baseTitleTag.setText(spannableString);
            // Tapping the line copies only the address, not the label in front of it.
            baseBinding.baseTitleTag.setOnClickListener(v -> UIUtil.copyStr("support@app.example"));
        }

        // Runs after mDialog and mConversationType are set, because the push and reconnect paths
        // show the dialog and build the fragment from the type.
        isPushMessage(intent);


        // Built without an explicit Looper, so it posts to the looper of the thread running
        // initView; returning true marks each message handled. Any other what value is ignored.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    case SET_TARGET_ID_TITLE:
                        setActionBarTitle(mConversationType, mTargetId);
                        break;
                    case SET_TEXT_TYPING_TITLE:
                        setBaseTitle(TextTypingTitle);
                        break;
                    case SET_VOICE_TYPING_TITLE:
                        setBaseTitle(VoiceTypingTitle);
                }
                return true;
            }
        });

        // The listener is static on RongIMClient, so a later screen replaces it. Only status for
        // this conversation's type and target counts, and just the first entry's content type is
        // checked against the text and voice message tags; other types leave the title unchanged,
        // and an empty set restores the normal title.
        RongIMClient.setTypingStatusListener((type, targetId, typingStatus) -> {
            //当输入状态的会话类型和targetID与当前会话一致时，才需要显示
            Logger.d("监听对方聊天的状态: " + type + "\t" + targetId + "\t" + typingStatus.size());
            if (type.equals(mConversationType) && targetId.equals(mTargetId)) {
                //有用户正在输入时显示输入状态
                if (typingStatus.size() > 0) {
                    Iterator<TypingStatus> iterator = typingStatus.iterator();
                    String typingContentType = iterator.next().getTypingContentType();

                    //对方会话界面正在输入
                    MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                    MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                    if (typingContentType.equals(textTag.value())) {
                        //对方会话界面文字状态
                        mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                    } else if (typingContentType.equals(voiceTag.value())) {
                        //对方会话界面语音状态
                        mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                    }

                } else {
                    //对方会话界面显示正常状态
                    mHandler.sendEmptyMessage(SET_TARGET_ID_TITLE);
                }

            }
        });
    }

    @Override
    protected void receiveGift(UserInfo userInfo) {
        // Gifts from the user being chatted with skip the base handling; those from any other
        // sender still go to super.
        if (!userInfo.getUserId().equals(mTargetId)) {
            super.receiveGift(userInfo);
        }
    }

    @Override
    protected void obtainData() {
        //设置当前的黑名单状态
        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus >() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // True only for IN_BLACK_LIST; an error leaves the previous value in place.
                isOnBlack = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ryId", mTargetId);
        // userStatus 0 means the account is usable: the alias wins over the name for the title and
        // icon, name and alias are cached. 1 shows a banned toast and any other value a
        // deactivated toast; both drop the cached user and close the screen. Empty responses and
        // failures change nothing.
        OkHttpUtils.get("v10/user/findUserNameHead", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int userStatus = jsonObject.getIntValue("userStatus");
                    if (userStatus == 0) {
                        String ryName = jsonObject.getString("name");
                        String ryAlias = jsonObject.getString("nickname");
                        if (!TextUtils.isEmpty(ryAlias)) {
                            title = ryAlias;
                        } else {
                            title = ryName;
                        }
                        String ryIcon = jsonObject.getString("headPortrait");
                        // The response arrives asynchronously, so the title is set only while the
                        // screen is not finishing.
                        if (!isFinishing())
                            setBaseTitle(title);
                        RongUserSp.getSingleton().putAll(mTargetId, ryIcon, ryName, ryAlias);
                    } else {
                        if (userStatus == 1) {
                            ToastUtils.show(getString(R.string.Has_been_banned));
                        } else ToastUtils.show(R.string.Deactivated_account);
                        RongUserSp.getSingleton().removeUser(mTargetId);
                        if (!isFinishing())
                            finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });


        // The same fixed target id gets no note editing; for all others the title shows an edit
        // icon and becomes tappable.
        if (!"e7523c3d5d2446829e77d44c317f3311".equals(mTargetId)) {
            //修改备注
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.ic_liaotian_xiugaibeizhu);
            baseBinding.baseTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            baseBinding.baseTitle.setCompoundDrawablePadding((int) getDimension(R.dimen.dp5));
            // The note dialog opens only when PowerHelp reports canChat true; otherwise the tap
            // does nothing.
            baseBinding.baseTitle.setOnClickListener(v -> PowerHelp.getPowerManager().checkCanChat(mTargetId, canChat -> {
                if (canChat) new NoteDialog(ConversationActivity.this)
                        .setEditNote(mTargetId)
                        .setOnStringListener(nickname -> {

                            final LinkedHashMap<String, Object> params1 = new LinkedHashMap<>();
                            params1.put("nickname", nickname);
                            params1.put("mdUserId", mTargetId);

                            OkHttpUtils.get(true, "v10/user/editNickname", params1, new OkHttpUtils.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String response) {

                                    //修改成功
                                    RongUserSp rongUserSp = RongUserSp.getSingleton();
                                    // After the server accepts the change, the new alias is cached
                                    // with empty icon and name arguments, and the title shows the
                                    // alias or, when it was cleared, the cached name.
                                    rongUserSp.putAll(mTargetId, "", "", nickname);

                                    setBaseTitle(TextUtils.isEmpty(nickname) ? rongUserSp.getName(mTargetId) : nickname);
                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            });

                        }).show();
            }));
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(getContext());
        // The reminder appears at most once a day: notifications must be off and the stored time
        // must not be today, and the time is saved right after showing, so a second visit the same
        // day skips it.
        if (!manager.areNotificationsEnabled() && !TimeUtils.isToday(SysSp.readNotifyTime())) {
            //没有开启通知权限
            Alert2Dialog alertDialog = new Alert2Dialog(getContext());
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog
                    .setTitle(getString(R.string.open_notify))
                    .setTopImg(R.drawable.img_kaiqitongzhi)
                    .setMessage(getString(R.string.open_notify_content))
                    .setPositiveButton(getString(R.string.Immediately_open),
                            getResources().getColor(R.color.s_red),
                            v -> SettingUtils.goNotify(getContext(), -1, null)
                    )
                    .setNegativeButton(getString(R.string.mCancel),
                            getContext().getResources().getColor(R.color.s_black60),
                            null).show();

            SysSp.saveNotifyTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void initEvent() {

        // The back arrow finishes directly, so it skips the push and location-sharing handling
        // that onKeyDown applies to the hardware back key.
        getBaseBack().setOnClickListener(v -> finish());

        mRightButton.setOnClickListener(v -> {

            // The sheet is rebuilt on every tap, so the blacklist item reflects isOnBlack as it
            // stands at that moment.
            actionSheetDialog = new ActionSheetDialog();
            //Menu
            //Visited Home
            actionSheetDialog.addItem(getString(R.string.look_home_page),
                    new OnClickListenerEx() {
                        @Override
                        public void onOverClick(View v) {
                            //看了TA的主页
                            MobClickAgentUtils.onEvent("BJ9_7", "聊天跳转个人主页");
                            PersonalActivity.startThis(getContext(), mTargetId);
                        }
                    });


            // Once isOnBlack is true the blacklist item is left out; the addBlack callback sets
            // the flag, so the next opening of the menu hides it.
            if (!isOnBlack)
                //feature add to black list
                actionSheetDialog.addItem(getString(R.string.add_blacklist),
                        view -> {
                            //add to blacklist
                            new Alert2Dialog(getContext())
                                    .setTitle(getString(R.string.After_adding_blacklist))
                                    .setPositiveButton(getString(R.string.Determine_black),
                                            getResources().getColor(R.color.s_red),
                                            v1 -> {
                                                //确定添加到黑名单
                                                SealManager.getInstance().addBlack(ConversationActivity.this, mTargetId, () -> {
                                                    isOnBlack = true;
                                                });
                                            }
                                    )
                                    .setNegativeButton(getString(R.string.mCancel),
                                            getResources().getColor(R.color.s_black60),
                                            null).show();

                        });
            //Report
            actionSheetDialog.addItem(getString(R.string.Report),
                    view -> {
                        //举报
                        Intent intent = new Intent(getContext(), ReportReasonsActivity.class);
                        intent.putExtra("userId", mTargetId);
                        // Passes the current title, which is the URI title until obtainData
                        // replaces it with the server alias or name.
                        intent.putExtra("userName", title);
                        getContext().startActivity(intent);

                    });
            actionSheetDialog.show(getSupportFragmentManager());

        });
    }

    /**
     * Called from enterFragment once the fragment exists; nothing is registered without it.
     */
    private void setAnnounceListener() {
        // With no fragment yet, no announcement listener is registered and the bar stays hidden.
        if (fragment != null) {
            fragment.setOnShowAnnounceBarListener(new ConversationFragmentEx.OnShowAnnounceListener() {
                @Override
                public void onShowAnnounceView(String text, final String url) {

                    // Every announcement shows the bar; it becomes clickable and shows the arrow
                    // only when a non-empty url comes with it.
                    layout_announce.setVisibility(View.VISIBLE);
                    tv_announce.setText(text);
                    layout_announce.setClickable(false);
                    if (!TextUtils.isEmpty(url)) {
                        iv_arrow.setVisibility(View.VISIBLE);
                        layout_announce.setClickable(true);
                        layout_announce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String sUrl = url;
                                if (!TextUtils.isEmpty(sUrl)) {
                                    if (!sUrl.toLowerCase(Locale.US).startsWith("http")
                                            && !sUrl.toLowerCase(Locale.US).startsWith("https")) {
                                        sUrl = "http://" + sUrl;
                                    }
                                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                                    // Limiting the intent to this app's package means only a
                                    // webview handler declared in this app receives the url.
                                    intent.setPackage(v.getContext().getPackageName());
                                    intent.putExtra("url", sUrl);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                    } else {
                        iv_arrow.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Decision tree: a rong-scheme URI with isFromPush "true" shows the dialog, marks the push and
     * reconnects. Other rong URIs carrying that parameter go to MainActivity for
     * system-conversation paths, and otherwise reconnect when disconnected or attach the fragment
     * at once. URIs without it reconnect after a delay when disconnected, else attach the fragment
     * directly.
     */
    private void isPushMessage(Intent intent) {
        if (intent == null || intent.getData() == null)
            return;
        //push
        if (intent.getData().getScheme().equals("rong")
                && intent.getData().getQueryParameter("isFromPush") != null) {

            //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {

                if (mDialog != null && !mDialog.isShowing())
                    mDialog.show();
                isFromPush = true;
                enterActivity();
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                    if (mDialog != null && !mDialog.isShowing())
                        mDialog.show();
                    // System-conversation paths never attach a fragment here: MainActivity is
                    // started with systemconversation=true and App.removeAllActivity is then
                    // called.
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intents = new Intent(getContext(), MainActivity.class);
                        intents.putExtra("systemconversation", true);
                        startActivity(intents);
                        App.removeAllActivity();
                    } else {
                        enterActivity();
                    }
                } else {
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intents = new Intent(getContext(), MainActivity.class);
                        intents.putExtra("systemconversation", true);
                        startActivity(intents);
                        App.removeAllActivity();
                    } else {
                        enterFragment(mConversationType, mTargetId);
                    }
                }
            }
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                if (mDialog != null && !mDialog.isShowing())
                    mDialog.show();
                // The reconnect attempt is delayed by 300 ms while the loading dialog shows.
                postRunnable(() -> enterActivity(), 300);

            } else {
                enterFragment(mConversationType, mTargetId);
            }
        }


    }

    private void enterActivity() {

        // A missing token reads as the empty string; only the literal "default" leads to the login
        // screen, and any other value, empty included, goes to reconnect.
        String token = sp.getString("loginToken", "");

        if (token.equals("default")) {
            //used for login.

            Logger.e("ConversationActivity push", "push2");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // After starting the login screen, App.removeAllActivity is called.
            App.removeAllActivity();
        } else {
            Logger.e("ConversationActivity push", "push3");
            reconnect(token);
        }
    }

    private void reconnect(String token) {

        // Both success and error dismiss the dialog and attach the fragment, so the conversation
        // is shown whatever the connect outcome; onDatabaseOpened does nothing.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "---onSuccess--" + s);
                Logger.e("ConversationActivity push", "push4");
                if (ConversationActivity.this.mDialog != null) {
                    ConversationActivity.this.mDialog.dismiss();
                }
                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                Log.e(TAG, "---onError--" + e);
                if (ConversationActivity.this.mDialog != null) {
                    ConversationActivity.this.mDialog.dismiss();
                }

                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }


        });

    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         会话 Id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // Each call creates a new fragment and overwrites the field that touch dispatch, the back
        // key and the announcement listener use.
        fragment = new ConversationFragmentEx();

        Uri uri = null;
        String rongPackage = getApplicationInfo().packageName;
        uri = Uri.parse("rong://" + rongPackage).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
        // Only customer-service conversations get the announcement listener; other types never
        // show the bar.
        if (mConversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            setAnnounceListener();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, which can
        // happen when this runs from the asynchronous connect callbacks.
        transaction.commitAllowingStateLoss();
    }

    private void setActionBarTitle(Conversation.ConversationType conversationType, String mTargetId) {
        // A null type leaves the title untouched; each known type picks its own title source, and
        // any unmatched type falls back to a generic label.
        if (conversationType == null) {
            return;
        }
        Logger.d("conversationType: " + conversationType);

        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            setPrivateActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            setGroupActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            setDiscussionActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {
            setBaseTitle(title);
        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            setBaseTitle("系统消息");
        } else if (conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
            setAppPublicServiceActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
            setPublicServiceActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            setBaseTitle("意见反馈");
        } else {
            setBaseTitle("聊天");
        }
    }

    private void setGroupActionBar(String mTargetId) {
        // Group titles use the URI or server title, falling back to the raw target id when it is
        // empty.
        if (!TextUtils.isEmpty(title)) {
            setBaseTitle(title);
        } else {
            setBaseTitle(mTargetId);
        }
    }

    private void setPrivateActionBar(String mTargetId) {
        if (!TextUtils.isEmpty(title)) {
            // The literal text "null" as a title falls back to the name cached by
            // RongUserInfoManager; if no user is cached the title is not changed. An empty title
            // shows the target id.
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if (userInfo != null) {
                        setBaseTitle(userInfo.getName());
                    }
                }
            } else {
                setBaseTitle(title);
            }
        } else {
            setBaseTitle(mTargetId);
        }
    }

    private void setAppPublicServiceActionBar(String mTargetId) {
        if (null == mTargetId)
            return;
        // The profile lookup is asynchronous; the title changes on success and errors leave it as
        // it was.
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE,
                mTargetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                    @Override
                    public void onSuccess(PublicServiceProfile publicServiceProfile) {
                        setBaseTitle(publicServiceProfile.getName());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private void setPublicServiceActionBar(String mTargetId) {
        if (null == mTargetId)
            return;
        // Same pattern as the app public service lookup, but with the PUBLIC_SERVICE type.
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE,
                mTargetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                    @Override
                    public void onSuccess(PublicServiceProfile publicServiceProfile) {
                        setBaseTitle(publicServiceProfile.getName());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private void setDiscussionActionBar(String mTargetId) {
        // With no id a generic discussion label is shown without any lookup.
        if (null == mTargetId) {
            setBaseTitle("讨论组");
            return;
        }
        RongIM.getInstance().getDiscussion(mTargetId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                setBaseTitle(discussion.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Only NOT_IN_DISCUSSION changes the title and invalidates the options menu; other
                // errors are ignored.
                if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                    setBaseTitle("不在讨论组中");
                    supportInvalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 501 from any activity started from here leads to App.removeAllActivity.
        if (resultCode == 501) {
            App.removeAllActivity();
        }

    }

    /**
     * 触摸事件先交给聊天 Fragment 处理，被其拦截时不再继续分发
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Defaults to true so that without a fragment events reach the normal dispatch; when the
        // fragment returns false the event stops here and false is returned.
        boolean fragmentHandled = true;
        if (null != fragment) {
            fragmentHandled = fragment.dispatchTouchEvent(event);
        }
        if (!fragmentHandled) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void destroy() {
        // Read before super.destroy runs, so the comparison sees the map entry as it stood when
        // destroy began.
        boolean isCurrent = SugarConst.activityMap.get("Conversation-" + mTargetId) == this;
        super.destroy();
        // Clearing the static listener stops it from holding on to this finished activity. It is
        // cleared only while this screen is still the registered one for its target id.
        if (isCurrent)
            RongIMClient.setTypingStatusListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the fragment does not consume the back key, a push launch opens MainActivity once
        // and location sharing asks for confirmation; both return early. In every other case,
        // including a null fragment or a fragment that handled the press, the screen finishes.
        // Other keys return false.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (null != fragment && !fragment.onBackPressed()) {
                if (isFromPush) {
                    // Clearing the flag first means the next unhandled back press finishes the
                    // screen instead of opening MainActivity again.
                    isFromPush = false;
                    startActivity(MainActivity.class);
                    return true;
                } else if (fragment.isLocationSharing()) {
                    fragment.showQuitLocationSharingDialog(this);
                    return true;
                } else if (mConversationType.equals(Conversation.ConversationType.CHATROOM)) {
                } else if (mConversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {

                }
            }
            finish();
            return true;
        }
        return false;
    }

}
