package com.fennonia.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.entity.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.AppBean;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.developers.baidu.BDLocationUtils;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.listener.OnPageChangeListener;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.LocationUtils;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.net.NetWorkState;
import com.fennonia.databinding.ActivityMainBinding;
import com.fennonia.databinding.GuideCallPhoneBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.adapter.ConversationListAdapterEx;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.ui.dialog.AppUpdateDialog;
import com.fennonia.ui.fragment.DynamicFragment;
import com.fennonia.ui.fragment.HomeFragment;
import com.fennonia.ui.fragment.MeFragment;
import com.fennonia.ui.fragment.chat.ConversationListFragmentEx;
import com.fennonia.ui.fragment.search.SearchFragment;
import com.fennonia.ui.notify.NotificationManager;
import com.fennonia.widget.guide.DynamicGuideView;
import com.umeng.commonsdk.utils.UMUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ToolbarBaseActivity1<ActivityMainBinding> implements IUnReadMessageObserver, SealManager.OnDelFinishListener {

    private AnimatorSet animatorSetStart, animatorSetGone;
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private DynamicFragment dynamicFragment;
    private ConversationListFragmentEx conversationListFragment;
    private int unreadLikeMeCount = 0;
    private int unreadSeeMeCount = 0;
    private int unreadMessageCount = 0;
    private int delayMillis = 1;
    private AppUpdateDialog appUpdateDialog;
    private UserModel userModel;
    private BDLocationUtils bdLocationUtils;
    private List<String> tab = new ArrayList<>();
    private SysModel sysModel;

    @Override
    protected ActivityMainBinding setContentBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        intent(intent);
        // connect() reads getIntent() only when it connects, so an already connected app opens the
        // sender's chat here.
        if (intent.getBooleanExtra("isGoConversation", false) && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            SugarConst.startPrivateChat(this, intent.getStringExtra("senderId"), intent.getStringExtra("senderName"), false);
        }
    }

    private void intent(Intent intent) {
        //注册后主动打招呼
        boolean isRegister = intent.getBooleanExtra("isRegister", false);
        if (isRegister) {
            startActivity(SayHelloActivity.class);
        }
        //跳到网页
        final String toUrl = intent.getStringExtra("toUrl");
        if (!TextUtils.isEmpty(toUrl))
            WebActivity.startThis(this, toUrl);
        // Jump to the message tab only if no specific sender was given. Otherwise the private chat
        // is opened once RongIM has connected.
        if (intent.getBooleanExtra("isGoConversation", false) && TextUtils.isEmpty(intent.getStringExtra("senderId"))) {
            getHomeTabBus(new HomeTabBus(3));
        }
        NotificationManager.clickNotify(this, intent.getStringExtra("SugarJG"));
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // These globals are filled before the models and tab fragments are created below.
        OkHttpUtils.tokenFailureLogin = true;
        SugarConst.USER_TOKEN = UserLoginSp.getSingleton().readToken();
        SugarConst.USER_IsBoy = UserLoginSp.getSingleton().readIsBoy();
        SugarConst.USER_USERID = UserLoginSp.getSingleton().readUserId();
        sysModel = new SysModelImpl();
        userModel = new UserModelImpl();
        initTabPager();
        intent(getIntent());

        // The boolean is stored under a key that is itself read from "sysTime". When it is true,
        // the app opens on tab 1.
        if (SP.getBoolean(getContext(), SP.getString(getContext(), "sysTime", ""), false)) {
            getHomeTabBus(new HomeTabBus(1));
        }
    }

    @Override
    protected void obtainData() {
        // Marks BDLocationUtils.isOne when no coordinates are known yet.
        if (SugarConst.LONGITUDE == 0 || SugarConst.LATITUDE == 0) {
            BDLocationUtils.isOne = true;
        }
        sysModel.uploadStartInfo();
        sysModel.special();
        userModel.likeUserOnline();
        getAppVersionInfo();
        connect(UserLoginSp.getSingleton().readRyToken());
        bindPushId();
        // When sugarForm contains "qq", location is never requested, only checked. Otherwise the
        // permission prompt is shown at most once per calendar day, tracked by the "per_location"
        // timestamp. Both paths report request code 4.
        if (!TextUtils.isEmpty(SugarConst.sugarForm) && SugarConst.sugarForm.contains("qq")) {
            List<String> permissions = getDeniedPermissions(locations);
            if (permissions != null && permissions.size() > 0) {
                authorizationFailure(4);
            } else {
                authorizationSuccess(4);
            }
        } else {
            if (!TimeUtils.isToday(SP.getLong(getContext(), "per_location", 0))) {
                SP.putLong(getContext(), "per_location", System.currentTimeMillis());
                requestPermissions(4, true, locations);
            } else {
                List<String> permissions = getDeniedPermissions(locations);
                if (permissions != null && permissions.size() > 0) {
                    authorizationFailure(4);
                } else {
                    authorizationSuccess(4);
                }
            }
        }
        // The image folder is cleared on a background thread, so startup is not blocked on file
        // I/O.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //删除多余图片
                FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
            }
        }.start();
    }

    @Override
    protected void initEvent() {
        // Unread changes are observed for private conversations only.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.PRIVATE);
        SealManager.getInstance().addDelFinishListener(this);
        viewBinding.mViewpager.setOnPageChangeListener(new OnPageChangeListener() {

            // The guide appears only when the stored "isShowCallGuide" is false. It is written
            // true on first display, so it is shown at most once.
            private boolean isShowCallGuide = SP.getBoolean(App.getContext(), "isShowCallGuide", true);

            @Override
            public void onPageSelected(int position) {
                if (!isShowCallGuide && position == 1) {
                    isShowCallGuide = true;
                    SP.putBoolean(App.getContext(), "isShowCallGuide", true);
                    GuideCallPhoneBinding binding = GuideCallPhoneBinding.inflate(LayoutInflater.from(getContext()), viewBinding.getRoot(), true);
                    binding.getRoot().setOnClickListener(v -> {
                        // The first tap switches the guide to the video-call page. The next tap
                        // removes the overlay.
                        if (binding.callVideo.getVisibility() != View.VISIBLE) {
                            binding.callVideo.setVisibility(View.VISIBLE);
                            binding.callPhone.setVisibility(View.INVISIBLE);
                            binding.content.setText("视频电话，遇到你喜欢的人～");
                        } else {
                            viewBinding.getRoot().removeView(binding.getRoot());
                        }
                    });
                }
            }
        });
        viewBinding.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewBinding.mViewpager.setCurrentItem(i, false);
                startTabTv(i);
            }

            @Override
            public void onTabReselect(int i) {
                // Reselecting a tab scrolls search or dynamic to the top, or jumps to the first
                // unread conversation. Tabs 0 and 4 do nothing.
                if (i == 1) {
                    if (searchFragment != null)
                        searchFragment.goTop();
                } else if (i == 2) {
                    if (dynamicFragment != null)
                        dynamicFragment.goTop();
                } else if (i == 3) {
                    if (conversationListFragment != null)
                        conversationListFragment.focusUnreadItem();
                }
            }
        });
    }

    public void addDynamicGuideView(Rect rect1, Rect rect2, Rect rect3, Rect rect4) {
        DynamicGuideView dynamicGuideView = new DynamicGuideView(getContext());
        dynamicGuideView.setRect(rect1, rect2, rect3, rect4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewBinding.getRoot().addView(dynamicGuideView, layoutParams);
        dynamicGuideView.setOnDismissListener(dialogInterface -> {
            viewBinding.getRoot().removeView(dynamicGuideView);
        });
    }

    //tab
    private void initTabPager() {
        // Tab order is fixed at 0 home, 1 search, 2 dynamic, 3 messages, 4 me. HomeTabBus indexes,
        // onTabReselect and the badge margins all depend on it.
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        tab.add(getString(R.string.Homepage));
        fragments.add(homeFragment = new HomeFragment());
        entities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_shouye), ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_shouye_s)));
        tab.add(getString(R.string.search));
        fragments.add(searchFragment = new SearchFragment());
        entities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_sousuo), UIUtil.tintDrawable(R.mipmap.ic_tab_sousuo, Color.parseColor("#99191919"))));
        tab.add(getString(R.string.dynamic));
        fragments.add(dynamicFragment = new DynamicFragment());
        entities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_dongtai), UIUtil.tintDrawable(R.mipmap.ic_tab_dongtai, Color.parseColor("#99191919"))));
        tab.add(getString(R.string.message_list));
        if (conversationListFragment == null) {
            conversationListFragment = new ConversationListFragmentEx();
            conversationListFragment.setAdapter(new ConversationListAdapterEx(this));
        }
        // The conversation list URI is applied later, when the handler processes message 4.
        sendBaseHandlerMessage(4);
        fragments.add(conversationListFragment);
        entities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_liaotian), UIUtil.tintDrawable(R.mipmap.ic_tab_liaotian, Color.parseColor("#99191919"))));
        tab.add(getString(R.string.my));
        fragments.add(new MeFragment());
        entities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_wode), UIUtil.tintDrawable(R.mipmap.ic_tab_wode, Color.parseColor("#99191919"))));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewBinding.mViewpager.setAdapter(adapter);
        // The limit equals the tab count, so every tab fragment is kept alive. The references held
        // in the fields stay in use.
        viewBinding.mViewpager.setOffscreenPageLimit(fragments.size());
        viewBinding.mTabLayout.setTabData(entities);
        viewBinding.mMessageNum.measure(0, 0);
        int measuredWidth = viewBinding.mMessageNum.getMeasuredWidth();
        int tabWidth = UIUtil.getScreenWidth(getContext()) / tab.size();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.mMessageNum.getLayoutParams();
        // Centres the message badge over tab index 3. For example, on a 1080 px screen with five
        // tabs, tabWidth is 216, and 216 * 4 - 108 = 756 is the centre of that tab. With a 40 px
        // badge the margin is 736.
        layoutParams.leftMargin = (int) ((tabWidth * (tab.size() - 1)) - (tabWidth / 2f) - (measuredWidth / 2f));
        viewBinding.mMessageNum.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewBinding.mMeNum.getLayoutParams();
        // Same centring, for the last tab (index 4). With the numbers above, 216 * 5 - 108 - 20 =
        // 952.
        layoutParams1.leftMargin = (int) ((tabWidth * (tab.size() - 0)) - (tabWidth / 2f) - measuredWidth / 2f);
        viewBinding.mMeNum.setLayoutParams(layoutParams1);
    }

    private void startTabTv(int i) {
        // Stop any show or hide animation still running before a new tab title starts. Cancelling
        // the show set marks it cancelled, so its end callback does not queue a stale hide.
        if (animatorSetGone != null) {
            animatorSetGone.cancel();
            animatorSetGone = null;
        }
        if (animatorSetStart != null) {
            animatorSetStart.cancel();
            animatorSetStart = null;
        }
        viewBinding.mTabTv.setText(tab.get(i));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewBinding.mTabTv.measure(w, h);
        int moveY = (int) (viewBinding.mTabTv.getMeasuredHeight() + getDimension(R.dimen.dp10));
        int tabWidth = StatusBarUtils.getScreenWidth(this) / tab.size();
        // Left edge that centres the title over tab i. For example, with i = 2, tabWidth 216 and a
        // 60 px wide title: 432 + 108 - 30 = 510.
        int moveX = i * tabWidth + (tabWidth / 2) - (viewBinding.mTabTv.getMeasuredWidth() / 2);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationY", 0f, -moveY);
        // X is animated from moveX to moveX, so the title holds its horizontal position while only
        // Y and alpha change.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationX", moveX, moveX);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewBinding.mTabTv, "alpha", 0.3f, 1);
        animatorSetStart = new AnimatorSet();
        animatorSetStart.play(objectAnimatorY).with(objectAnimatorX).with(objectAnimatorAlpha);
        animatorSetStart.setDuration(500);
        animatorSetStart.start();
        // A one-element array, so the anonymous listener can flip the flag. An AnimatorSet calls
        // onAnimationEnd even after cancel(), so without this flag a cancelled show would still
        // start the hide animation.
        final boolean[] isCancel = {false};
        animatorSetStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel[0] = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCancel[0])
                    gonePagerTitle(moveX, moveY);
            }
        });
    }

    private void gonePagerTitle(int moveX, int moveY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationY", -moveY, 0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationX", moveX, moveX);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(viewBinding.mTabTv, "alpha", 1, 0);
        animatorSetGone = new AnimatorSet();
        animatorSetGone.play(animator).with(animatorX).with(animatorAlpha);
        // The hide runs 1000 ms after the show ends. The title rises for 500 ms, stays for 1 s,
        // then falls and fades for 500 ms.
        animatorSetGone.setStartDelay(1000);
        animatorSetGone.setDuration(500);
        animatorSetGone.start();
        animatorSetGone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared on end, so the next startTabTv does not try to cancel a finished set.
                animatorSetGone = null;
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Undoes both registrations made in initEvent.
        SealManager.getInstance().removeDelFinishListener(this);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
    }

    @Override
    public void onBackPressed() {
        // Back sends the app to the home screen instead of finishing this activity.
        Intent n = new Intent(Intent.ACTION_MAIN);
        n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        n.addCategory(Intent.CATEGORY_HOME);
        startActivity(n);
    }

    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A photo-related back handler gets the key first and consumes it when it returns true.
        if (handleBackPressedPhoto())
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            // Back must be pressed twice within 2000 ms. The first press only shows a toast and
            // records the time.
            if ((currentTimeMillis - mExitTime) > 2000) {
                ToastUtils.show("再按一次退出APP");
                mExitTime = currentTimeMillis;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        if (requestCode == 3) {
            if (appUpdateDialog != null) {
                appUpdateDialog.download();
            }
        }
        if (requestCode == 4) {
            // If both GPS and location services are off, permissionManager(41) handles it and no
            // location is requested.
            if (!LocationUtils.isGpsEnabled(this) && !LocationUtils.isLocationEnabled(this)) {
                permissionManager(41);
                return;
            }
            bdLocationUtils = BDLocationUtils.getInstance(this);
            bdLocationUtils.doLocation();
            // No coordinates yet, so wait for the first fix. The callback unregisters itself, so
            // the refresh runs only once. With known coordinates, the tabs refresh after 300 ms
            // through message 2.
            if (SugarConst.LONGITUDE == 0 || SugarConst.LATITUDE == 0) {
                bdLocationUtils.setOnBDCallBack(() -> {
                    bdLocationUtils.setOnBDCallBack(null);
                    if (homeFragment != null) {
                        homeFragment.requestData();
                    }
                    if (searchFragment != null) {
                        searchFragment.requestData();
                    }
                });
            } else {
                sendBaseHandlerMessage(2, 300);
            }
        }
    }

    @Override
    protected void authorizationFailure(int requestCode) {
        super.authorizationFailure(requestCode);
        // Without location permission, the home and search tabs still load their data.
        if (requestCode == 4) {
            if (homeFragment != null) {
                homeFragment.requestData();
            }
            if (searchFragment != null) {
                searchFragment.requestData();
            }
        }
    }

    private boolean isCallDetectionApp = false;

    //版本更新
    private void getAppVersionInfo() {
        // Prevents overlapping version checks. The flag is cleared in both callbacks, so a later
        // check can run.
        if (isCallDetectionApp) return;
        isCallDetectionApp = true;
        OkHttpUtils.get("user/getAppVersionInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                isCallDetectionApp = false;
                if (isFinishing()) return;
                // A failed check leaves this flag true. postNetState then retries the check when
                // the network comes back.
                SugarConst.isDetectionAppUpdateFail = false;
                if (!StringUtils.isEmpty(s)) {
                    AppBean bean = JSON.parseObject(s, AppBean.class);
                    int app = PhoneUtils.getVersionCode(getContext());
                    if (bean.getAppCode() > app) {
                        // The dialog is shown only when the server's appCode is higher than the
                        // installed version code, and either SysSp.readIsPrompt() is false or the
                        // update is forced (isForce == 1).
                        if (!SysSp.readIsPrompt() || bean.getIsForce() == 1) {
                            appUpdateDialog = new AppUpdateDialog(getContext())
                                    .setAppBean(bean)
                                    .setOnDownloadListener(() -> requestPermissions(3, externals));
                            appUpdateDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String e) {
                isCallDetectionApp = false;
                SugarConst.isDetectionAppUpdateFail = true;
            }
        });
    }

    private void bindPushId() {
        if (!isFinishing()) {
            String registrationId = JPushInterface.getRegistrationID(this);
            if (TextUtils.isEmpty(registrationId)) {
                // The registration ID can still be empty right after start. Message 3 calls
                // bindPushId again every 500 ms until an ID is available or the activity is
                // finishing.
                sendBaseHandlerMessage(3, 500);
            } else {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("registrationId", registrationId);
                params.put("userId", SugarConst.USER_USERID);
                OkHttpUtils.get("user/bindPushId", params, null);
            }
        }
    }

    private void connect(String token) {
        // Connect only from the main process.
        if (UMUtils.isMainProgress(App.getContext())) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // A successful connect resets the reconnect backoff.
                    delayMillis = 1;
                    //移除会话
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "e7523c3d5d2446829e77d44c317f3310", null);
                    //固定会话列表
                    RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "e7523c3d5d2446829e77d44c317f3311", true, null);
                    // When a senderId is present, the chat opens here, after the connection
                    // exists. intent() only switches to the conversation tab when senderId is
                    // empty.
                    if (getIntent().getBooleanExtra("isGoConversation", false)) {
                        SugarConst.startPrivateChat(getIntent().getStringExtra("senderId"), getIntent().getStringExtra("senderName"));
                    }
                    SealManager.getInstance().delTwoDayNoChatRecords();
                    SealManager.getInstance().checkCall();
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    // 连接融云失败
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        // 从 App 服务获取新 Token
                        sendBaseHandlerMessage(1, delayMillis * 1000);
                    } else {
                        ToastUtils.show("连接融云失败  code: " + errorCode.getValue());
                        Logger.e("连接融云失败  code: " + errorCode.getValue());
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }
    }

    public void getRyToken() {
        OkHttpUtils.get("user/getRyInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject object = JSON.parseObject(s);
                String ryToken = object.getString("ryToken");
                UserLoginSp.getSingleton().saveRyToken(ryToken);
                connect(ryToken);
            }

            @Override
            public void onFailure(int i, String e) {
            }
        });
    }

    public void setMeSumUnRead(int sumUnRead) {
        // Zero or below hides the badge. 100 or more shows "99+".
        if (sumUnRead <= 0) {
            viewBinding.mMeNum.setVisibility(View.INVISIBLE);
        } else if (sumUnRead < 100) {
            viewBinding.mMeNum.setVisibility(View.VISIBLE);
            viewBinding.mMeNum.setText(String.valueOf(sumUnRead));
        } else {
            viewBinding.mMeNum.setVisibility(View.VISIBLE);
            viewBinding.mMeNum.setText("99+");
        }
    }

    @Override
    public void onCountChanged(int i) {
        unreadMessageCount = i;
        isHaveUnread();
    }

    public void setLikeMeMsgCount(int likeMeCount) {
        unreadLikeMeCount = likeMeCount;
        isHaveUnread();
    }

    public void setSeeMeMsgCount(int seeMeCount) {
        unreadSeeMeCount = seeMeCount;
        isHaveUnread();
    }

    private void isHaveUnread() {
        // The message-tab badge combines chat, like-me and see-me unread counts. Totals of 100 or
        // more show "99+".
        int sumUnRead = unreadMessageCount + unreadLikeMeCount + unreadSeeMeCount;
        if (sumUnRead == 0) {
            viewBinding.mMessageNum.setVisibility(View.INVISIBLE);
        } else if (sumUnRead > 0 && sumUnRead < 100) {
            viewBinding.mMessageNum.setVisibility(View.VISIBLE);
            viewBinding.mMessageNum.setText(String.valueOf(sumUnRead));
        } else {
            viewBinding.mMessageNum.setVisibility(View.VISIBLE);
            viewBinding.mMessageNum.setText("99+");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(final String s) {
        // A token-failure event logs the user out.
        if ("tokeFailure".equals(s)) {
            SugarConst.quit(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeTabBus(HomeTabBus s) {
        int index = s.getTabIndex();
        // Nothing happens when the binding is null.
        if (viewBinding != null) {
            viewBinding.mTabLayout.setCurrentTab(index);
            viewBinding.mViewpager.setCurrentItem(index, false);
            // Switching to dynamic through the bus also scrolls it to the top.
            if (index == 2) {
                if (dynamicFragment != null)
                    dynamicFragment.goTop();
            }
            startTabTv(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postNetState(NetWorkState net) {
        if (SugarConst.isDetectionAppUpdateFail && net != NetWorkState.NONE) {
            getAppVersionInfo();
        }
    }

    @Override
    public void dealBaseHandlerMsg(Message msg) {
        switch (msg.what) {
            case 1://融云
                // Exponential backoff for reconnecting. Message 1 is posted with the current
                // delayMillis times 1000, and only then is delayMillis doubled here. Successive
                // token errors therefore wait 1, 2, 4, 8, 16, 32, 32… seconds. A successful
                // connect resets delayMillis to 1.
                delayMillis = delayMillis * 2;
                if (delayMillis >= 32) {
                    delayMillis = 32;
                }
                getRyToken();
                break;
            case 2:
                if (homeFragment != null) {
                    homeFragment.requestData();
                }
                if (searchFragment != null) {
                    searchFragment.requestData();
                }
                break;
            case 3:
                bindPushId();
                break;
            case 4:
                if (conversationListFragment != null) {
                    Uri uri = Uri.parse("rong://" + getContext().getPackageName()).buildUpon()
                            .appendPath("conversationlist")
                            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build();
                    conversationListFragment.setUri(uri);
                }
                break;
        }
    }

    @Override
    public void onEnd() {

    }
}
