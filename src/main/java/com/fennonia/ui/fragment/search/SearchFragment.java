/*
 * Hosts four GoodFragment lists (list types 1 to 4, the last being the VIP list) in a view pager
 * with a custom tab navigator, and starts audio or video call matching from two buttons. Access to
 * the VIP tab depends on isCanHomeVip. Without it, tapping the tab shows a permission dialog, and
 * a swipe that lands on it bounces back to index 2. The pager is also given intercept index 2
 * until a "paySuccess" string event unlocks the tab and, if the user had tapped it, jumps there.
 * Call matching runs through environment and permission checks, a one-time welcome dialog, a coin
 * balance check, a fetch of callable users and runtime permission requests, and ends in
 * CallMatchingActivity.
 */
package com.fennonia.ui.fragment.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.AudioChatUserBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.databinding.FragmentSearchBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.model.impl.VoiceModelImpl;
import com.fennonia.ui.activity.home.CallMatchingActivity;
import com.fennonia.ui.activity.home.FilterActivity;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.WelcomeCallPhoneDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.sys.viewpager.CertainDirectionViewPager;
import com.fennonia.widget.tab.SearchFragmentTab;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> {

    private GoodFragment goodFragment;
    private GoodFragment goodFragment2;
    private GoodFragment goodFragment3;
    private GoodFragment goodFragment4;
    private List<Fragment> fragments;

    private CommonNavigator commonNavigator;

    private AppCompatImageView vipNew;

    /**
     * Set from the permission dialog's callback when the VIP tab is tapped without access. It is
     * reset whenever this fragment's visibility changes or it resumes, and the "paySuccess" event
     * reads it to decide whether to open the VIP tab.
     */
    private boolean isClickTabVip = false;
    /**
     * Whether the VIP tab may be opened; read from PowerHelp in initView and changed afterwards
     * only by the "paySuccess" event.
     */
    private boolean isCanHomeVip = false;
    /**
     * The swipe-triggered permission dialog currently shown, if any; while it is set, another
     * swipe does not open a second one.
     */
    private Alert2Dialog dialog;

    @Override
    protected FragmentSearchBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        setStatusBar(viewBinding.mStatus);
        isCanHomeVip = PowerHelp.getPowerManager().isCanHomeVip();
    }

    @Override
    protected void obtainData() {
        String[] mDataList = new String[]{
                getString(R.string.Featured),
                getString(R.string.Newcomer),
                getString(R.string.active),
                "VIP"
        };

        // Tab order must match mDataList and the index checks below, where index 3 is the VIP
        // list.
        fragments = new ArrayList<>();
        fragments.add(goodFragment = GoodFragment.getFragment(1));
        fragments.add(goodFragment2 = GoodFragment.getFragment(2));
        fragments.add(goodFragment3 = GoodFragment.getFragment(3));
        fragments.add(goodFragment4 = GoodFragment.getFragment(4));

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewBinding.hViewPager.setAdapter(fragmentAdapter);
        // Keeps all four pages attached, so each list keeps its loaded data when the user switches
        // tabs.
        viewBinding.hViewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.hViewPager.setAllowedSwipeDirection(CertainDirectionViewPager.SwipeDirection.left);

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        int dp = (int) getDimension(R.dimen.dp5);
        commonNavigator.setRightPadding(dp);
        commonNavigator.setLeftPadding(dp);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                SearchFragmentTab searchFragmentTab = new SearchFragmentTab(getContext(), mDataList[index]);
                searchFragmentTab.setOnClickListener(v -> {
                    // Tapping the VIP tab without access shows the dialog instead of switching
                    // pages; the dialog's boolean result is stored for the "paySuccess" handler.
                    if(index == 3 && !isCanHomeVip){
                        PowerHelp.getPowerManager().showDialog(6,isClickTabVip-> SearchFragment.this.isClickTabVip = isClickTabVip);
                        return;
                    }

                    viewBinding.hViewPager.setCurrentItem(index);
                });
                return searchFragmentTab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight((int) getDimension(R.dimen.dp3));
                indicator.setLineWidth(getDimension(R.dimen.dp45));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                indicator.setColors(Color.parseColor("#FFE9BF87"));
                return indicator;
            }
        });

        viewBinding.hTabLayout.setNavigator(commonNavigator);
        // Runs after setNavigator, because setVipNew walks down into the navigator's child views.
        setVipNew();
        // -1 is passed when the VIP tab is allowed, and otherwise 2, the index just before it;
        // "paySuccess" later switches it to -1.
        if(isCanHomeVip){
            viewBinding.hViewPager.setNeedInterceptIndex(-1);
        }else {
            viewBinding.hViewPager.setNeedInterceptIndex(2);
        }
    }

    @Override
    protected void initEvent() {
        viewBinding.hViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewBinding.hTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.hTabLayout.onPageSelected(position);
                // A swipe that lands on the VIP tab without access is sent back to index 2 without
                // animation.
                if(position == 3){
                    if(!isCanHomeVip){
                        viewBinding.hViewPager.setCurrentItem(2,false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewBinding.hTabLayout.onPageScrollStateChanged(state);
            }
        });

        // Each callback shows at most one permission dialog: the field stays set until that dialog
        // is dismissed, and if showDialog returns null the next callback tries again.
        viewBinding.hViewPager.setOnCertainDirectionListener(() -> {
            if(dialog == null){
                dialog = PowerHelp.getPowerManager().showDialog(6,isClickTabVip-> SearchFragment.this.isClickTabVip = isClickTabVip);
                if(dialog != null){
                    dialog.setOnDismissListener(dialog->{
                        SearchFragment.this.dialog = null;
                    });
                }
            }
        });

        viewBinding.hFilter.setOnClickListener(v -> startActivity(FilterActivity.class));
        viewBinding.callPhone.setOnClickListener(callListener);
        // The media type is stored as each button's tag, and the shared callListener reads it back
        // to tell audio from video.
        viewBinding.callPhone.setTag(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        viewBinding.callVideo.setOnClickListener(callListener);
        viewBinding.callVideo.setTag(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
    }

    /**
     * Read once when the fragment is created, defaulting to true; it is set to false in memory and
     * in SP together when the welcome dialog is first shown.
     */
    private boolean isFirstCall = SP.getBoolean(App.getContext(), "firstCallPhone", true);

    /**
     * isAudio, userList and myUserInfo carry the pending call's state from startMatching to
     * authorizationSuccess, which runs after the permission requests.
     */
    private boolean isAudio;
    private ArrayList<AudioChatUserBean> userList;
    private AudioChatUserBean myUserInfo;

    private final OnClickListenerEx callListener = new OnClickListenerEx() {
        private UserModel userModel;

        @Override
        public void onOverClick(View view) {

            RongCallKit.CallMediaType callMediaType = (RongCallKit.CallMediaType) view.getTag();
            if (!RongCallKit.checkEnvironment(getActivity(), callMediaType)) {
                return;
            }

            // Kept in a field because the asynchronous callbacks and authorizationSuccess read it
            // later.
            isAudio = callMediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO;

            if (!PowerHelp.getPowerManager().isCanCallPhone(getContext(), isAudio)) {
                return;
            }

            // On the first call the welcome dialog is shown instead of matching directly, and
            // matching starts from the dialog's listener. If the configured minimum for this media
            // type is 0 or less, nothing happens and the flag stays set, so the next tap tries
            // again.
            if (isFirstCall) {
                SugarConst.getCallPhoneCoin((audioMinNeedCoin, audioCallTime, videoMinNeedCoin, videoCallTime) -> {
                    // The config arrives asynchronously, so the fragment may be finishing or
                    // detached by then.
                    if (isFinishing() || getContext() == null) {
                        return;
                    }

                    int minNeedCoin = isAudio ? audioMinNeedCoin : videoMinNeedCoin;

                    if (minNeedCoin <= 0) {
                        return;
                    }

                    isFirstCall = false;
                    SP.putBoolean(App.getContext(), "firstCallPhone", false);

                    WelcomeCallPhoneDialog callPhoneDialog = new WelcomeCallPhoneDialog(getContext(), callMediaType, minNeedCoin);
                    callPhoneDialog.setMatchingListener(v -> startMatching(callMediaType));
                    callPhoneDialog.show();
                });
            } else {
                startMatching(callMediaType);
            }


        }

        // Creates the user model on the first match and reuses it for later taps.
        private void startMatching(RongCallKit.CallMediaType callMediaType) {
            if (userModel == null) {
                userModel = new UserModelImpl();
            }

            // The progress dialog stays up through the balance and config requests and is
            // dismissed in each callback branch below.
            showProgress("", false,true);
            userModel.getWalletCoinNum(new WalletCoinNumCallBack() {
                @Override
                public void getWalletCoinNum(String coinNum) {
                    //先获取配置 打电话需要多少金币
                    SugarConst.getCallPhoneCoin((audioMinNeedCoin, audioCallTime, videoMinNeedCoin, videoCallTime) -> {
                        int minNeedCoin = isAudio ? audioMinNeedCoin : videoMinNeedCoin;
                        if (minNeedCoin > 0) {
                            // Compares the balance with the minimum for the chosen media type. For
                            // example, a balance of "30" against a minimum of 50 gives 30 < 50,
                            // which shows the recharge alert; its right button opens
                            // MyCoinActivity.
                            if (NumberUtils.toInt(coinNum) < minNeedCoin) {
                                dismissProgress();
                                if (isFinishing() || getContext() == null) {
                                    return;
                                }
                                AlertHelp.showTitleRight(getContext(), isAudio ? "\n您当前金币余额不足，请充值后再进行语音电话" : "\n您当前金币余额不足，请充值后再进行视频电话", "考虑一下", "马上充值", (View v) -> {
                                    MyCoinActivity.startActivity(getContext());
                                });
                            } else {
                                //获取可拨打列表
                                new VoiceModelImpl().getAudioChatUsers(isAudio,(responseList, responseMyInfo) -> {
                                    dismissProgress();

                                    // Matching continues only when at least one callable user and
                                    // the caller's own info came back; otherwise the tap ends once
                                    // the progress dialog closes.
                                    if (!CollectionUtils.isEmpty(responseList) && responseMyInfo!= null) {
                                        userList = responseList;
                                        myUserInfo = responseMyInfo;
                                        // Request code 6 covers the audio-recording permissions,
                                        // and authorizationSuccess continues from it.
                                        requestPermissions(6,recordAudios);

                                    }

                                });
                            }
                        } else {
                            // A minimum of 0 or less stops here, just as the first-call path does
                            // nothing in that case.
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void getWalletCoinNumFail() {
                    dismissProgress();
                }
            });
        }
    };


    /**
     * Audio calls need only the recording permission (code 6) before opening CallMatchingActivity.
     * Video calls then also request the camera (code 2) and open it from that second grant, using
     * the state stored by startMatching.
     */
    @Override
    protected void authorizationSuccess(int requestCode) {
        if(requestCode == 6){
            if(isAudio){
                CallMatchingActivity.startThis(getContext(), userList, myUserInfo, isAudio);
            }else {
                requestPermissions(2,cameras);
            }
        }else if(requestCode == 2){
            CallMatchingActivity.startThis(getContext(), userList, myUserInfo, isAudio);
        }
    }

    public void goTop() {
        try {
            // Exceptions are printed and ignored, for example when fragments is still null because
            // obtainData has not run.
            GoodFragment item = (GoodFragment) fragments.get(viewBinding.hViewPager.getCurrentItem());
            if (item != null) {
                item.goTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a badge image to the navigator's title row once. The casts assume the navigator's first
     * child holds a view whose second child is the LinearLayout of tab titles. Clipping is turned
     * off at each level from hTabLayout down, so the badge, pulled 20dp left by its negative
     * margin, can draw over the preceding title; inserting at index 4 places it after the fourth
     * child.
     */
    private void setVipNew() {

        if (vipNew == null) {
            viewBinding.hTabLayout.setClipChildren(false);
            commonNavigator.setClipChildren(false);
            ViewGroup childAt1 = (ViewGroup) commonNavigator.getChildAt(0);
            childAt1.setClipChildren(false);
            ViewGroup viewGroup2 = (ViewGroup) childAt1.getChildAt(0);
            viewGroup2.setClipChildren(false);
            LinearLayout viewGroup3 = (LinearLayout) viewGroup2.getChildAt(1);
            viewGroup3.setClipChildren(false);
            vipNew = new AppCompatImageView(getContext());
            vipNew.setImageResource(R.mipmap.ic_tuijian_vip_gengyouchengyi);
            vipNew.setAdjustViewBounds(true);
            // -2 is LayoutParams.WRAP_CONTENT, so the width follows the image at the fixed 16dp
            // height, with adjustViewBounds keeping its aspect ratio.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, (int) getDimension(R.dimen.dp16));
            layoutParams.leftMargin = (int) -getDimension(R.dimen.dp20);
            viewGroup3.addView(vipNew, 4, layoutParams);
        }

    }

    /**
     * Only the first list (type 1) is asked to reload.
     */
    public void requestData() {
        if (goodFragment != null) {
            goodFragment.requestData();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pending tap on the VIP tab is forgotten whenever visibility changes, so a later
        // "paySuccess" jumps to it only if the tab was tapped again.
        isClickTabVip = false;
        if (isVisibleToUser && viewBinding != null) {
            viewBinding.perfectRl.refreshStatus();
            // fragments stays null until obtainData builds the tabs.
            if (CollectionUtils.isEmpty(fragments)) {
                return;
            }
            GoodFragment item = (GoodFragment) fragments.get(viewBinding.hViewPager.getCurrentItem());
            // Re-arms the current list's event so that its next interaction is reported again.
            item.setEvent(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isClickTabVip = false;
        viewBinding.perfectRl.refreshStatus();
    }

    /**
     * 处理字符串事件
     *
     * @param type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String type) {

        // "newest" and "recommend" select tabs 1 and 0 without animation; strings other than the
        // four cases are ignored.
        switch (type) {
            case "newest":
                viewBinding.hViewPager.setCurrentItem(1, false);
                break;
            case "recommend":
                viewBinding.hViewPager.setCurrentItem(0, false);
                break;
            case "changedData":
                viewBinding.perfectRl.refreshStatus();
                break;
            case "paySuccess":
                // Unlocks the VIP tab for the rest of this fragment's life, and moves there only
                // if the last tap on it opened the permission dialog and its callback returned
                // true.
                isCanHomeVip = true;
                viewBinding.hViewPager.setNeedInterceptIndex(-1);
                if (isClickTabVip) {
                    viewBinding.hViewPager.setCurrentItem(3, false);
                }
                break;

        }
    }
}
