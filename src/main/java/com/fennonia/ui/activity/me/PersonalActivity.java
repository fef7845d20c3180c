/*
 * Shows one user's profile page, built from a single getUserInfo response that fills the photo
 * banner, basic info, certifications, introduction, specialties and the chat, like and toolbar
 * controls. The owner's view and a visitor's view differ throughout, depending on isMySelf.
 * Private photos are marked inside the photos list by the blurStr prefix; that mark drives both
 * the blur handling and the sliding unlock button on the banner. Viewing certifications, contact
 * details or private media goes through showLookAccountDialog, which fetches the remaining counts
 * when needed, then getPeopleApprove, whose result returns through the UnLockInterestsCallBack
 * methods. The like button toggles at once and rolls back on failure, and destroy reports how long
 * another user's page stayed open.
 */
package com.fennonia.ui.activity.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.HobbyLabelBean;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.bean.PersonalCertificationBean;
import com.fennonia.commot.bean.UserDetailsBean;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.listener.OnPageChangeListener;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityPersonalBasisBinding;
import com.fennonia.databinding.ActivityPersonalBinding;
import com.fennonia.databinding.ActivityPersonalCertificationBinding;
import com.fennonia.databinding.ActivityPersonalIntroduceBinding;
import com.fennonia.databinding.ActivityPersonalSpecialtyBinding;
import com.fennonia.databinding.ItemHobby2Binding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.VideoPlayActivity;
import com.fennonia.ui.activity.dynamic.DynamicLabelActivity;
import com.fennonia.ui.activity.dynamic.DynamicListActivity;
import com.fennonia.ui.activity.home.ReportReasonsActivity;
import com.fennonia.ui.adapter.PersonalCertificationAdapter;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.AuthDialog;
import com.fennonia.ui.dialog.DialogAccount;
import com.fennonia.ui.dialog.GoldGiftDialog;
import com.fennonia.ui.dialog.RealPeopleDialog;
import com.fennonia.ui.dialog.VideoDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;
import com.fennonia.widget.imagewatcher.helper.GlideSimpleLoader;
import com.fennonia.widget.sys.viewpager.banner.loader.GlideImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UnLockInterestsCallBack so that userModel.unLockInterests can report each unlock
 * outcome back to this page; the handlers that follow dismiss the progress indicator shown by
 * getPeopleApprove.
 */
public class PersonalActivity extends ToolbarBaseActivity1<ActivityPersonalBinding> implements UnLockInterestsCallBack {
    /**
     * 高斯模糊标识符
     */
    public final static String blurStr = "Banner" + "Blur";

    /**
     * userId
     */
    private String userId = "";
    /**
     * 是否为自己
     */
    private boolean isMySelf;

    /**
     * Set in initView; destroy turns the time since then into the minutes reported for the visit.
     */
    private long startTime;

    /**
     * Created in initView; it supplies the remaining unlock counts (getLookAuthCount) and performs
     * the unlocks (unLockInterests) whose results come back to this activity.
     */
    private UserModel userModel;
    /**
     * 用户的数据
     */
    private UserDetailsBean userDetailsBean;

    /**
     * 正常状态夜只有的最小行数
     */
    private final int minLine = 3;

    /**
     * 此用户是否我已拉黑
     */
    private boolean isOnBlack;

    /**
     * 照片
     */
    private List<String> photos = new ArrayList<>();
    /**
     * 查看联系方式的剩余次数
     */
    private int remainingTimes = -200;
    /**
     * 查看认证条数需要的次数
     */
    private int authTimes = -200;
    /**
     * 查看私密相册需要的次数
     */
    private int priTimes = -200;

    /**
     * 轮播图加载
     */
    private GlideImageLoader glideImageLoader;
    /**
     * Loader for the full-screen viewer opened from banner clicks; setOtherLayout gives it the
     * same cancel-blur flag as glideImageLoader, while onPrivateSpace builds its own
     * GlideSimpleLoader(true) instead of using this one.
     */
    private GlideSimpleLoader glideSimpleLoader;

    /**
     * 已添加的爱好行
     */
    private final List<View> hobbyViews = new ArrayList<>();

    /**
     * Puts the target id into the userId extra that initView reads. NEW_TASK allows callers to
     * start the page from a non-activity Context, and CLEAR_TOP clears activities above an
     * existing instance of this page in the task.
     */
    public static void startThis(Context context, String userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPersonalBinding setContentBinding() {
        return ActivityPersonalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Start of the viewing period that destroy reports.
        startTime = System.currentTimeMillis();
        //toolbar 背景为透明色,左边按钮为白色
        setBaseTitle("");
        ((RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
        // With the BELOW rule removed just above, the content starts under the toolbar and the
        // photo banner shows behind it, so the back arrow uses the white drawable; reload sets the
        // same icon again.
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        //判断是否是自己
        userId = getIntent().getStringExtra("userId");
        // The owner's view applies when the extra matches SugarConst.USER_USERID; this flag then
        // picks edit or chat and like controls, blur handling, wording, and whether a visit is
        // reported.
        isMySelf = SugarConst.USER_USERID.equals(userId);

        userModel = new UserModelImpl();
        // The banner loader receives isMySelf, the same flag that setOtherLayout later passes to
        // setCancelBlur.
        glideImageLoader = new GlideImageLoader(isMySelf);
        glideSimpleLoader = new GlideSimpleLoader();
        // The banner starts on the still-empty photos list with manual paging, and setOtherLayout
        // later calls update with the real list. Both listeners read the photos field when they
        // fire, so they see the list that setOtherLayout rebuilt.
        viewBinding.pBanner.setImages(photos)
                .isAutoPlay(false)
                .setImageLoader(glideImageLoader)
                .setOnBannerListener((position) -> {
                    //可能存在空分页
                    List<Uri> uriList = new ArrayList<>();
                    // Only non-empty URL strings become viewer URIs; private entries are parsed as
                    // they stand, with the blurStr prefix still attached.
                    for (String str : photos) {
                        if (!str.equals("")) {
                            uriList.add(Uri.parse(str));
                        }
                    }
                    // The clicked banner position is passed through unchanged as the viewer's
                    // starting index.
                    showPhoto(position, uriList, glideSimpleLoader);
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    // Holds the current slide animation of the unlock button, so that a new slide
                    // can end the old one before starting.
                    private ObjectAnimator animator;

                    @Override
                    public void onPageSelected(int position) {
                        // Stores the page index on the unlock button; after an unlock,
                        // onPrivateSpace reads it back to open the viewer at this page.
                        viewBinding.lookPrivateLook.setTag(position);
                        // The owner never sees the unlock button, on any page.
                        if (isMySelf) {
                            viewBinding.lookPrivateLook.setVisibility(View.GONE);
                            return;
                        }
                        // A blurStr prefix marks a private photo, which needs the unlock button.
                        // The button's selected state records that it is shown or sliding in.
                        if (photos.get(position).startsWith(blurStr)) {
                            // Slide distance: the button enters from dp180 to the right of its
                            // resting position.
                            float w = getDimension(R.dimen.dp180);
                            // The button is animated in only from GONE or during a slide-out, so
                            // swiping between two private photos does not replay the slide.
                            if (viewBinding.lookPrivateLook.getVisibility() == View.GONE || !viewBinding.lookPrivateLook.isSelected()) {
                                // Ending a running slide-out jumps it to its end, and that end
                                // listener sets GONE; the VISIBLE set just below then overrides
                                // it.
                                if (animator != null) {
                                    if (animator.isRunning()) {
                                        animator.end();
                                    }
                                    animator = null;
                                }
                                viewBinding.lookPrivateLook.setSelected(true);
                                viewBinding.lookPrivateLook.setVisibility(View.VISIBLE);
                                // A 300 ms slide from translationX dp180 back to 0.
                                animator = ObjectAnimator.ofFloat(viewBinding.lookPrivateLook, "translationX", w, 0);
                                animator.setDuration(300);
                                animator.start();
                            }
                        } else {
                            // On a non-private page, only a button that is shown and selected
                            // slides out; a hidden button is left alone.
                            if (viewBinding.lookPrivateLook.getVisibility() == View.VISIBLE) {
                                if (viewBinding.lookPrivateLook.isSelected()) {
                                    float w = getDimension(R.dimen.dp180);
                                    if (animator != null) {
                                        if (animator.isRunning()) {
                                            animator.end();
                                        }
                                    }
                                    animator = null;
                                    // Cleared before the slide-out so that the next private page
                                    // treats the button as not shown and slides it in again.
                                    viewBinding.lookPrivateLook.setSelected(false);
                                    animator = ObjectAnimator.ofFloat(viewBinding.lookPrivateLook, "translationX", 0, w);
                                    animator.setDuration(300);
                                    // The button becomes GONE only after the slide finishes, so it
                                    // stays visible while it moves off screen.
                                    animator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            viewBinding.lookPrivateLook.setVisibility(View.GONE);
                                        }
                                    });
                                    animator.start();
                                }
                            }
                        }
                    }
                })
                .start();
        //生成key,存入此activity对象,用于融云跳转聊天,finish
        String key = "Personal-" + userId;
        // SugarConst.activityMap keeps one page per user id. An older page for the same id is
        // finished and its entry is replaced by this one.
        if (SugarConst.activityMap.containsKey(key)) {
            Activity activity = SugarConst.activityMap.get(key);
            // The stored activity may be null or already finishing; only a live one is finished.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            SugarConst.activityMap.remove(key);
        }
        // Registered under the key so that a later page for the same user can find and finish this
        // one.
        SugarConst.activityMap.put(key, this);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        //判断黑名单状态(单聊)
        RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // Only IN_BLACK_LIST counts as blocked. The answer arrives asynchronously, so a
                // menu opened earlier still offers the add-to-blacklist entry.
                isOnBlack = (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST);
            }

            // On error, isOnBlack keeps its current value, which is false unless addBlack set it.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        //请求数据
        getUserInfo();
    }

    /**
     * Handles toolbar buttons and page views; setOtherLayout wires baseRightTv and baseRightIv to
     * it. Branches that need profile data return early until getUserInfo has filled
     * userDetailsBean.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // The edit button, which setOtherLayout shows only on the owner's page.
            case R.id.baseRightTv:
                //编辑个人信息
                EditDataNewActivity.startThis(getContext());
                break;
            // The more menu, which is shown only for other users' profiles.
            case R.id.baseRightIv:
                if (userDetailsBean == null) {
                    return;
                }
                //打开功能弹框
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
                // The blacklist entry appears only while isOnBlack is false. Confirming asks
                // SealManager to block the user, and its callback sets isOnBlack so that the menu
                // omits the entry next time.
                if (!isOnBlack) {
                    actionSheetDialog.addItem(getString(R.string.add_blacklist), view1 -> new Alert2Dialog(getContext())
                            .setTitle(getString(R.string.After_adding_blacklist))
                            .setPositiveButton(getString(R.string.Determine_black), getResources().getColor(R.color.s_red), view2 -> SealManager.getInstance().addBlack(PersonalActivity.this, userId, () -> {
                                isOnBlack = true;
                            }))
                            .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black60), null).show());
                }
                // Report is always offered; the report screen receives the id and the display name
                // from the loaded profile.
                actionSheetDialog.addItem(getString(R.string.Report), view1 -> {
                    Intent intent = new Intent(getContext(), ReportReasonsActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userDetailsBean.getUser().getName());
                    getContext().startActivity(intent);
                });
                actionSheetDialog.show(getSupportFragmentManager());
                break;
            // Both chat buttons open a private chat using the user's ry id; setOtherLayout shows
            // one or the other depending on whether the liking is mutual.
            case R.id.p_chat:
            case R.id.p_chat2:
                //聊天
                if (userDetailsBean == null) {
                    return;
                }
                // The owner's page never starts a chat with itself.
                if (!isMySelf) {
                    SugarConst.startPrivateChat(2, userDetailsBean.getUser().getRyId(), null);
                }
                break;
            // Like button. Only visitors can like, and setLike blocks repeated taps by disabling
            // the button until the request returns.
            case R.id.p_likeRl:
                //点击喜欢动画
                if (null == userDetailsBean) {
                    return;
                }
                if (!isMySelf) {
                    setLike();
                }
                break;
            // Toggles the introduction between its collapsed minimum height and its full height,
            // and switches the label between view-all and collapse.
            case R.id.introduceLookAll:
                //张开或收起简介
                if (viewBinding.introduceLayout.introduceExpand.isExpand()) {
                    viewBinding.introduceLayout.introduceExpand.collapse();
                    viewBinding.introduceLayout.introduceLookAll.setText(R.string.view_all);
                } else {
                    viewBinding.introduceLayout.introduceExpand.expand();
                    viewBinding.introduceLayout.introduceLookAll.setText(R.string.Collapse);
                }
                break;
            // The unlock button over private banner photos opens dialog type 8, the private album.
            // When PowerHelp.isCanPrivatePhoto returns false, this branch does nothing more.
            case R.id.lookPrivateLook:
                if (PowerHelp.getPowerManager().isCanPrivatePhoto()) {
                    showLookAccountDialog(8);
                }
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getUserInfo() {
        //请求网络
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // Along with the target id, the server receives the current longitude (pox) and latitude
        // (poy) from SugarConst.
        linkedHashMap.put("aimUserId", userId);
        linkedHashMap.put("pox", SugarConst.LONGITUDE);
        linkedHashMap.put("poy", SugarConst.LATITUDE);
        // The same request serves the first load, reload and the changedData event; each
        // successful response replaces the whole profile.
        OkHttpUtils.get(true, "v15/user/getUserInfo",
                linkedHashMap, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        //返回成功:界面回收处理
                        if (isFinishing()) {
                            return;
                        }
                        // Every set*Layout call below reads from this parsed profile.
                        userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // The order is fixed, and setOtherLayout runs last to rebuild the photos
                        // and the chat, like and toolbar controls.
                        setBasisLayout();
                        setCertificationLayout();
                        setIntroduceLayout();
                        setSpecialtyLayout();
                        setOtherLayout();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败:界面回收处理
                        if (isFinishing()) {
                            return;
                        }
                        //显示加载失败界面
                        loadFailedLaout();
                    }
                });
    }

    @Override
    protected void reload() {
        // Restores the white back arrow that initView set, before fetching again.
        baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui_bai);
        getUserInfo();
    }

    /**
     * 设置基本信息
     */
    private void setBasisLayout() {
        // Each section setter returns early until a profile has been parsed.
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();
        ActivityPersonalBasisBinding basisLayout = viewBinding.basisLayout;
        // Clears basisTv and shows the basic-info row; whether the gift button appears is decided
        // next.
        basisLayout.basisTv.setText("");
        basisLayout.basisLl.setVisibility(View.VISIBLE);

        //送礼物:系统用户不显示
        if (userId.equals("e7523c3d5d2446829e77d44c317f3311")) {
            basisLayout.sendGift.setVisibility(View.GONE);
        } else {
            //后台判断
            LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
            paramsMap.put("aimUserId", userId);
            OkHttpUtils.get("v16/user/giftStatus", paramsMap, new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // An empty body or a closing page leaves the gift button untouched.
                    if (TextUtils.isEmpty(response) || isFinishing()) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(response);
                    int giftStatus = jsonObject.getIntValue("giftStatus");
                    // Only a giftStatus of 0 shows the button and attaches its click handler.
                    if (giftStatus != 0) {
                        return;
                    }
                    basisLayout.sendGift.setVisibility(View.VISIBLE);
                    basisLayout.sendGift.setOnClickListener(new OnClickListenerEx() {
                        // Created on the first allowed tap and reused after that; the target id is
                        // set again on every tap.
                        private GoldGiftDialog goldGiftDialog;

                        @Override
                        public void onOverClick(View view) {
                            // PowerHelp decides whether the current user may send a gift; if it
                            // refuses, no dialog opens here.
                            if (PowerHelp.getPowerManager().isCanSendGift(getContext())) {
                                if (goldGiftDialog == null) {
                                    goldGiftDialog = new GoldGiftDialog(getContext());
                                }
                                goldGiftDialog.setUserId(userId);
                                goldGiftDialog.showEx();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }

        //姓名
        basisLayout.name.setMinWidth(0);
        // Resets both minimum widths to 0 so that the name view is sized by its text.
        basisLayout.name.setMinimumWidth(0);
        basisLayout.name.setText(user.getName());
        //vip
        basisLayout.vip.setVisibility(user.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        //认证
        basisLayout.certification.setVisibility(user.getIsApprove() == 1 ? View.VISIBLE : View.GONE);

        //笔记
        String nicknameStr = user.getNickname();
        // The nickname row is hidden when empty; otherwise it shows the note label string followed
        // by the nickname.
        if (TextUtils.isEmpty(nicknameStr)) {
            basisLayout.note.setVisibility(View.GONE);
        } else {
            basisLayout.note.setVisibility(View.VISIBLE);
            nicknameStr = getString(R.string.note) + nicknameStr;
            basisLayout.note.setText(nicknameStr);
        }

        //年龄
        boolean isWoman = (user.getSex()==1);
        // Sex 1 gets the red badge and the female icon; any other value gets the blue badge and
        // the male icon.
        basisLayout.year.setBackgroundResource(isWoman ? R.drawable.round_red : R.drawable.round_blue);
        Drawable drawableYear = ContextCompat.getDrawable(getContext(), isWoman ? R.drawable.ic_zhuye_nv : R.drawable.ic_zhuye_nan);
        basisLayout.year.setCompoundDrawablesWithIntrinsicBounds(drawableYear, null, null, null);
        basisLayout.year.setText(String.valueOf(user.getAge()));
        //身高
        int userUserHeight = user.getHeight();
        // A height of 0 means not filled and hides the field; for example, 170 shows 170cm.
        if (userUserHeight == 0) {
            basisLayout.height.setVisibility(View.GONE);
        } else {
            String heightStr = userUserHeight + "cm";
            basisLayout.height.setVisibility(View.VISIBLE);
            basisLayout.height.setText(heightStr);
        }
        //星座
        String userConstellation = user.getConstellation();
        if (TextUtils.isEmpty(userConstellation)) {
            basisLayout.constellation.setVisibility(View.GONE);
        } else {
            basisLayout.constellation.setVisibility(View.VISIBLE);
            basisLayout.constellation.setText(userConstellation);
        }
        //体重
        int userUserWeight = user.getWeight();
        // A weight of 0 hides the field; for example, 55 shows 55kg.
        if (userUserWeight == 0) {
            basisLayout.weight.setVisibility(View.GONE);
        } else {
            String weightStr = userUserWeight + "kg";
            basisLayout.weight.setVisibility(View.VISIBLE);
            basisLayout.weight.setText(weightStr);
        }

        //userId
        String setUserId = user.getUserId();
        //取用户id的前8位
        if (!StringUtils.isEmpty(setUserId) && setUserId.length() > 8) {
            // Ids longer than 8 characters are cut to their first 8, so a12b34c56d78 becomes
            // ID:A12B34C5 after uppercasing; shorter ids are kept whole.
            setUserId = setUserId.substring(0, 8);
        }
        setUserId = "ID:" + setUserId.toUpperCase();
        basisLayout.userId.setText(setUserId);
        basisLayout.userId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gerenzhuye_idfuzhi, 0);
        // Tapping passes the displayed ID text, shortened, uppercased and prefixed, to
        // UIUtil.copyStr.
        basisLayout.userId.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(basisLayout.userId)));
        //年收入
        StringBuilder annualIncomeStr = new StringBuilder();
        annualIncomeStr.append(getString(R.string.annual_income)).append("  ");
        // The income bounds are used as received; both being 0 or less counts as not filled.
        int low = userPrivate.getAnnualIncomeLow();
        int top = userPrivate.getAnnualIncomeHigh();
        if (low <= 0 && top <= 0) {
            annualIncomeStr.append(getString(R.string.unfilled));
        } else if (low == 0 && top == 10) {
            annualIncomeStr.append(getString(R.string.income_low));
        } else if (low == 300) {
            annualIncomeStr.append(getString(R.string.income_high));
        } else {
            annualIncomeStr.append(low);
            annualIncomeStr.append((char) 126);
            annualIncomeStr.append(top).append(getString(R.string.income_unit));
        }
        basisLayout.annualIncome.setText(annualIncomeStr.toString());

        //地址
        //根据语言,拼装地址****************************************************************************
        String language = SysSp.readLanguage();
        String setLanguage;
        // Maps the stored app language to the key used in the localized name objects: the second
        // entry of Constant.arr_language gives zh, the third gives cht, and anything else gives
        // en.
        if (language.equals(Constant.arr_language[1])) {
            setLanguage = "zh";
        } else if (language.equals(Constant.arr_language[2])) {
            setLanguage = "cht";
        } else {
            setLanguage = "en";
        }
        JSONObject jsonCountry = user.getCountryName();
        // A missing name object yields an empty part, and empty parts are left out of the address.
        String country = jsonCountry != null ? jsonCountry.getString(setLanguage) : "";
        JSONObject jsonProvince = user.getProvinceName();
        String province = jsonProvince != null ? jsonProvince.getString(setLanguage) : "";
        JSONObject jsonCity = user.getCityName();
        String city = jsonCity != null ? jsonCity.getString(setLanguage) : "";

        basisLayout.address.setText("");
        // Parts are joined with a middle dot in country, province, city order; country A, province
        // B and city C give A·B·C.
        if (!StringUtils.isEmpty(country)) {
            basisLayout.address.append(country);
        }
        if (!StringUtils.isEmpty(province)) {
            basisLayout.address.append("·" + province);
        }
        if (!StringUtils.isEmpty(city)) {
            basisLayout.address.append("·" + city);
        }
        basisLayout.address.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_zhuye_dizhi, 0, 0, 0);
    }

    /**
     * 设置认证信息
     */
    private void setCertificationLayout() {
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();
        ActivityPersonalCertificationBinding certificationLayout = viewBinding.certificationLayout;

        // Shows the section. For one particular SugarConst.sugarForm value, the contact-account
        // image, its text and the divider are hidden; the divider check later in this method keeps
        // them hidden for that value.
        certificationLayout.getRoot().setVisibility(View.VISIBLE);
        if ("oppo".equals(SugarConst.sugarForm)) {
            certificationLayout.accountImg.setVisibility(View.GONE);
            certificationLayout.accountTxt.setVisibility(View.GONE);
            certificationLayout.line.setVisibility(View.GONE);
        }
        //我的动态,动态图片最多3张,点进去展示动态
        String userUserDynamicPictures = user.getDynamicPictures();
        // Labeled block: break setDynamicPictures skips the rest of the dynamic-picture setup,
        // while the video part below still runs.
        setDynamicPictures:
        {

            if (TextUtils.isEmpty(userUserDynamicPictures)) {
                certificationLayout.dynamicLayout.setVisibility(View.GONE);
                break setDynamicPictures;
            }
            // Comma-separated URLs, of which only the first three get thumbnails; for example, a,b
            // shows images 1 and 2 and hides image 3.
            String[] dynamicPictureArray = userUserDynamicPictures.split(",");
            List<String> dynamicPictureList = Arrays.asList(dynamicPictureArray);
            if (CollectionUtils.isEmpty(dynamicPictureList)) {
                certificationLayout.dynamicLayout.setVisibility(View.GONE);
                break setDynamicPictures;
            }
            certificationLayout.dynamicLayout.setVisibility(View.VISIBLE);
            boolean isW = true;
            // Sex 1 selects the she wording; the same flag is passed to DynamicListActivity.
            if (user.getSex() != 1) {
                isW = false;
            }
            certificationLayout.dynamicTv.setText(
                    isMySelf ? R.string.you_dynamic : (isW ? R.string.she_dynamic : R.string.he_dynamic));
            int dLength = dynamicPictureList.size();
            if (dLength >= 1) {
                certificationLayout.dynamicImg1.setVisibility(View.VISIBLE);
                GlideUtil.loadRound(getContext(), dynamicPictureList.get(0), R.dimen.dp60, certificationLayout.dynamicImg1);
            } else {
                certificationLayout.dynamicImg1.setVisibility(View.GONE);
            }
            if (dLength >= 2) {
                certificationLayout.dynamicImg2.setVisibility(View.VISIBLE);
                GlideUtil.loadRound(getContext(), dynamicPictureList.get(1), R.dimen.dp60, certificationLayout.dynamicImg2);
            } else {
                certificationLayout.dynamicImg2.setVisibility(View.GONE);
            }
            if (dLength >= 3) {
                certificationLayout.dynamicImg3.setVisibility(View.VISIBLE);
                GlideUtil.loadRound(getContext(), dynamicPictureList.get(2), R.dimen.dp60, certificationLayout.dynamicImg3);
            } else {
                certificationLayout.dynamicImg3.setVisibility(View.GONE);
            }

            final boolean finalIsW = isW;
            // Tapping the strip opens this user's full list of dynamic posts.
            certificationLayout.dynamicLayout.setOnClickListener(v -> DynamicListActivity.startThis(getContext(), finalIsW, userId));

        }
        //视频
        boolean isVideo = false;
        String privateVideoStr = userPrivate.getPrivateVideo();
        // A private video counts only when its URL starts with http and ends with mp4, and
        // SugarConst.isCanVideo must also allow video.
        if (!TextUtils.isEmpty(privateVideoStr) && privateVideoStr.endsWith("mp4") && privateVideoStr.startsWith("http")) {
            isVideo = true;
        }
        if (isVideo && SugarConst.isCanVideo) {
            certificationLayout.videoTv.setVisibility(View.VISIBLE);
            certificationLayout.videoIv.setVisibility(View.VISIBLE);
            certificationLayout.video.setVisibility(View.VISIBLE);
            String privateVideoPictureStr = userPrivate.getPrivateVideoPicture();
            // The owner sees a sharp rounded thumbnail and visitors see a blurred one. The cover
            // picture is used when set; otherwise the video URL itself is loaded.
            if (isMySelf) {
                GlideUtil.loadRound(getContext(), !TextUtils.isEmpty(privateVideoPictureStr) ? privateVideoPictureStr :
                        privateVideoStr, R.dimen.dp60, certificationLayout.video);
            } else {
                GlideUtil.loadBlur(getContext(), !TextUtils.isEmpty(privateVideoPictureStr) ? privateVideoPictureStr :
                        privateVideoStr, R.dimen.dp60, certificationLayout.video, R.dimen.dp5);
            }
            certificationLayout.video.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View view) {
                    // The owner plays the video directly with a fade transition. A visitor without
                    // VIP gets PowerHelp dialog 11, and a VIP visitor goes through the unlock flow
                    // as type 9.
                    if (isMySelf) {
                        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();
                        VideoPlayActivity.startThis(getContext(), userPrivate.getPrivateVideoPicture(),
                                userPrivate.getPrivateVideo(), viewBinding.certificationLayout.video);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        //是否Vip
                        if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                            PowerHelp.getPowerManager().showDialog(11);
                            return;
                        }
                        showLookAccountDialog(9);
                    }
                }
            });
        } else {
            certificationLayout.videoTv.setVisibility(View.GONE);
            certificationLayout.videoIv.setVisibility(View.GONE);
            certificationLayout.video.setVisibility(View.GONE);
        }
        // The divider shows only for builds other than the excluded sugarForm value, and only when
        // the video or the dynamic strip is visible.
        if (!"oppo".equals(SugarConst.sugarForm) && (certificationLayout.video.getVisibility() == View.VISIBLE || certificationLayout.dynamicLayout.getVisibility() == View.VISIBLE)) {
            certificationLayout.line.setVisibility(View.VISIBLE);
        } else {
            certificationLayout.line.setVisibility(View.GONE);
        }
        //获取联系方式,隐藏微信qq等
        if (isMySelf) {
            certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
            certificationLayout.accountTxt.setText(R.string.click_look_account);
        } else {
            certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
            if (user.getSex() == 1) {
                certificationLayout.accountTxt.setText(R.string.get_account);
            } else {
                certificationLayout.accountTxt.setText(R.string.get_account2);
            }
        }

        //认证,学历等
        certificationLayout.authList.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off so the grid scrolls with the page; the five items laid
        // out in four columns fill one full row and a second row with one item.
        certificationLayout.authList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<PersonalCertificationBean> authList = new ArrayList<>();
        boolean b;
        PersonalCertificationBean bean;
        //认证
        b = (!TextUtils.isEmpty(user.getVideoAuth()) && user.getVideoAuth().endsWith(".mp4"))
                || (user.getCheckManually() == 1);
        // Real-person auth counts as verified when the auth video ends in .mp4 or the manual-check
        // flag is 1. Each bean holds an icon, a label, the user's hide flag, the verified state
        // and a type code.
        bean = new PersonalCertificationBean(b ? R.mipmap.ic_renzhengzhongxin_zhenren_yirenzheng : R.mipmap.ic_renzhengzhongxin_zhenren_weirenzheng,
                getString(b ? R.string.auth1 : R.string.auth_no1), user.getHideAuthentication(), b, 0);
        authList.add(bean);
        //学历
        b = (user.getEducationCheck() == 1);
        bean = new PersonalCertificationBean(b ? R.mipmap.ic_renzhengzhongxin_xueli_yirenzheng : R.mipmap.ic_renzhengzhongxin_xueli_weirenzheng,
                getString(b ? R.string.auth2 : R.string.auth_no2), user.getHideEducation(), b, 1);
        authList.add(bean);
        //车辆
        b = (user.getCarCheck() == 1);
        // Type codes do not follow list order: car is type 3 and estate is type 2, and the click
        // handler uses the type rather than the position.
        bean = new PersonalCertificationBean(b ? R.mipmap.ic_renzhengzhongxin_cheliang_yirenzheng : R.mipmap.ic_renzhengzhongxin_cheliang_weirenzheng,
                getString(b ? R.string.auth3 : R.string.auth_no3), user.getHideCar(), b, 3);
        authList.add(bean);
        //房产
        b = (user.getEstateCheck() == 1);
        bean = new PersonalCertificationBean(b ? R.mipmap.ic_renzhengzhongxin_fangchan_yirenzheng : R.mipmap.ic_renzhengzhongxin_fangchan_weirenzheng,
                getString(b ? R.string.auth4 : R.string.auth_no4), user.getHideEstate(), b, 2);
        authList.add(bean);
        //企业
        b = (user.getEnterpriseCheck() == 1);
        bean = new PersonalCertificationBean(b ? R.mipmap.ic_renzhengzhongxin_qiye_yirenzheng : R.mipmap.ic_renzhengzhongxin_qiye_weirenzheng,
                getString(b ? R.string.auth5 : R.string.auth_no5), user.getHideEnterprise(), b, 4);
        authList.add(bean);
        PersonalCertificationAdapter authAdapter = new PersonalCertificationAdapter(getContext(), authList);
        certificationLayout.authList.setAdapter(authAdapter);
        // Taps on unverified items are ignored. The owner unlocks directly with consumption type
        // 1. A visitor must be VIP; a hidden item then goes to AlertHelp.showHideInfo, and a
        // visible one goes to the unlock dialog with the item's type.
        authAdapter.setOnRecyclerItemListener((view, position) -> {
            //结果已填,查看认证
            PersonalCertificationBean item = authAdapter.getItem(position);
            if (!item.isCheck()) {
                return;
            }
            int approve = item.getType();
            if (approve == 0) {
                MobClickAgentUtils.onEvent("BJ3_2_1", "点击个人中心真人认证按钮");
            }
            if (isMySelf) {
                getPeopleApprove(1, approve);
            } else {
                //是否Vip
                if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                    // Real-person auth (type 0) passes 12 as the second dialog argument; every
                    // other type passes -1.
                    int dialogType = approve == 0 ? 12 : -1;
                    PowerHelp.getPowerManager().showDialog(4, dialogType);
                    return;
                }
                if (item.isHide()) {
                    AlertHelp.showHideInfo(getContext(), approve, userId, user.getName());
                } else {
                    showLookAccountDialog(approve);
                }
            }
        });

        //第三方联系方式
        certificationLayout.accountImg.setOnClickListener(v -> {
            // The owner unlocks contact details directly with type 5. A visitor first needs
            // PowerHelp.isCanLookAccount to allow it; otherwise dialog (3, 11) is shown.
            MobClickAgentUtils.onEvent("BJ3_1_1", "点击个人中心联系方式按钮");
            if (isMySelf) {
                getPeopleApprove(1, 5);
            } else {
                if (!PowerHelp.getPowerManager().isCanLookAccount()) {
                    PowerHelp.getPowerManager().showDialog(3, 11);
                    return;
                }
                //查看联系方式
                if (user.getHideSocialAccount() == 0) {
                    // A hideSocialAccount value of 0 means the details are not hidden, so the
                    // unlock dialog for type 5 opens.
                    showLookAccountDialog(5);
                } else {
                    // Hidden details switch the entry to the hidden image and sex-based text, and
                    // the revert below restores the default after 3000 ms.
                    certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_yincanglianxifangshi);
                    if (user.getSex() == 1) {
                        certificationLayout.accountTxt.setText(R.string.hide_account);
                    } else {
                        certificationLayout.accountTxt.setText(R.string.hide_account2);
                    }
                    // Queued handler messages are cleared before the revert is posted, so the 3000
                    // ms delay counts from the latest tap.
                    removeAllHandlerMsg();
                    postRunnable(() -> {
                        // The revert restores the default image and the sex-based wording that
                        // setCertificationLayout set.
                        if (isFinishing()) {
                            return;
                        }
                        certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
                        if (user.getSex() == 1) {
                            certificationLayout.accountTxt.setText(R.string.get_account);
                        } else {
                            certificationLayout.accountTxt.setText(R.string.get_account2);
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * 查看认证、联系方式或私密内容前的解锁弹框
     *
     * @param dialogType 0~4:认证内容 5:第三方联系方式 8:私密相册 9:私密视频
     */
    private void showLookAccountDialog(int dialogType) {
        // Groups dialog types by counter: 0 to 4 use authTimes, 8 and 9 use priTimes, and anything
        // else, such as 5, uses remainingTimes.
        boolean isType = dialogType >= 0 && dialogType <= 4;
        boolean isPrivate = dialogType == 8 || dialogType == 9;
        int typeTimes = isType ? authTimes : (isPrivate ? priTimes : remainingTimes);
        //弹框类型 0:认证内容 2:第三方联系方式 4:私密内容
        int unlockType = isType ? 0 : (isPrivate ? 4 : 2);
        // -200 marks a count that has not been fetched. The counts are fetched, only the relevant
        // one is stored, and the method calls itself to show a dialog. For example, type 9 with
        // priTimes at -200 fetches, stores priTimes 3, calls itself and shows the count dialog
        // with 3.
        if (typeTimes == -200) {
            //获取剩余次数
            showProgress("", false, true);
            boolean finalIsType = isType;
            boolean finalIsPrivate = isPrivate;
            userModel.getLookAuthCount(-1, null, (remainingTimes, authTimes, priTimes) -> {
                // Success is judged by remainingTimes for every type, even when authTimes or
                // priTimes is the value stored; a negative value only dismisses the progress.
                if (remainingTimes >= 0) {
                    //-1 出错,或者其它
                    if (finalIsType) {
                        this.authTimes = authTimes;
                    } else if (finalIsPrivate) {
                        this.priTimes = priTimes;
                    } else {
                        this.remainingTimes = remainingTimes;
                    }
                    showLookAccountDialog(dialogType);
                } else {
                    dismissProgress();
                }
            });
        } else if (typeTimes <= 0) {
            //没有次数
            if (dialogType == 5 && (UserLoginSp.getSingleton().readVIPStatus() != 1)) {
                dismissProgress();
                // Out of counts on contact details without VIP: the count dialog, called with 0,
                // offers VIP, and confirming opens the VIP screen through PowerHelp.
                AlertHelp.showCountUnLock(getContext(), unlockType, 5, 0, (b, type) -> {
                    if (b) {
                        PowerHelp.getPowerManager().startVipActivity(true);
                    }
                });
            } else {
                //没有次数
                dismissProgress();
                // In every other out-of-counts case, confirming the coin dialog unlocks with
                // consumption type 2 and the type the dialog reports.
                AlertHelp.showCoinUnLock(getContext(), unlockType, dialogType, ((b, type) -> {
                    if (b) {
                        getPeopleApprove(2, type);
                    }
                }));
            }
        } else {
            dismissProgress();
            //消耗次数
            AlertHelp.showCountUnLock(getContext(), unlockType, dialogType, typeTimes, ((b, type) -> {
                if (b) {
                    getPeopleApprove(1, type);
                }
            }));
        }
        // After a dialog shown from a known count, that count returns to -200 so the next tap
        // fetches it again. The first call, made at -200, skips this step, which keeps the stored
        // value for the recursive call.
        if (typeTimes != -200) {
            if (isType) {
                this.authTimes = -200;
            } else if (isPrivate) {
                priTimes = -200;
            } else {
                remainingTimes = -200;
            }
        }
    }

    /**
     * 完整信息,确定消耗
     */
    private void getPeopleApprove(int consumitonType, int isApprove) {
        // The progress stays up until an UnLockInterestsCallBack handler dismisses it.
        showProgress("", false, true);
        // consumitonType is 1 on the count path and 2 on the coin path; isApprove is the item or
        // dialog type, such as 0 to 4, 5, 8 or 9.
        userModel.unLockInterests(consumitonType, userId, isApprove, this);
    }

    @Override
    public void onUnLockVideoAuth(String resultUrl, int consumitonType, int isApprove, int isPeople) {
        dismissProgress();
        MobClickAgentUtils.onEvent("BJ3_2_1_1", "个人中心查看真人认证成功");
        // Resets authTimes so the next certification tap fetches the count again.
        authTimes = -200;
        String userVideo = userDetailsBean.getUser().getVideoAuth();
        // An .mp4 auth video plays in VideoDialog; otherwise RealPeopleDialog shows resultUrl, or
        // the stored auth value when resultUrl is empty.
        boolean isV = !TextUtils.isEmpty(userVideo) && userVideo.endsWith(".mp4");
        if (isV) {
            new VideoDialog(getContext(), userVideo).show();
        } else {
            //判断是动物,还是真人
            String userPhoto = TextUtils.isEmpty(resultUrl) ? userVideo : resultUrl;
            RealPeopleDialog realPeopleDialog = new RealPeopleDialog(getContext());
            realPeopleDialog.setHead(userPhoto);
            realPeopleDialog.show();
        }
    }

    @Override
    public void onUnLockOtherAuth(JSONObject otherObj, int consumitonType, int isApprove, int isPeople) {
        dismissProgress();
        // Other certificate types show their returned details in AuthDialog, selected by
        // isApprove.
        authTimes = -200;
        AuthDialog authDialog = new AuthDialog(getContext());
        authDialog.setContent(isApprove, otherObj);
        authDialog.show();
    }

    @Override
    public void onUnLockAccount(String qq, String weChat, String tellPhone, int consumitonType, int isApprove, int isPeople) {
        dismissProgress();
        MobClickAgentUtils.onEvent("BJ3_1_1_1", "个人中心查看联系方式成功");
        // Resets the contact count so it is fetched again next time; DialogAccount receives
        // WeChat, QQ and phone in that order, which differs from the callback's argument order.
        remainingTimes = -200;
        DialogAccount accountDialog = new DialogAccount(getContext());
        accountDialog.setContent(weChat, qq, tellPhone);
        accountDialog.show();
    }

    /**
     * @param consumitonType 查看去类型
     * @param index          私密第几个
     */
    @Override
    public void onPrivateSpace(int consumitonType, int index) {
        dismissProgress();
        priTimes = -200;
        // Type 8 opens the photo viewer at the page index stored on the unlock button, using a
        // loader built with true; any other type plays the private video.
        if (consumitonType == 8) {
            //可能存在空分页
            List<Uri> uriList = new ArrayList<>();
            for (String str : photos) {
                if (!str.equals("")) {
                    uriList.add(Uri.parse(str));
                }
            }
            GlideSimpleLoader glideSimpleLoader = new GlideSimpleLoader(true);
            showPhoto(NumberUtils.toInt(viewBinding.lookPrivateLook.getTag()), uriList, glideSimpleLoader);
        } else {
            UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();
            VideoPlayActivity.startThis(getContext(), userPrivate.getPrivateVideoPicture(),
                    userPrivate.getPrivateVideo(), viewBinding.certificationLayout.video);
        }
    }

    @Override
    public void onUnLockFail(int consumitonType, int isApprove) {
        // Failure only dismisses the progress.
        dismissProgress();
    }

    @Override
    public void onUnLockChat(int consumitonType, int isApprove, int isPeople) {
    }

    /**
     * 个人简介
     */
    private void setIntroduceLayout() {
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        ActivityPersonalIntroduceBinding introduceLayout = viewBinding.introduceLayout;
        introduceLayout.getRoot().setVisibility(View.VISIBLE);
        //简介:男生 女生
        boolean isFemale = (user.getSex() == 1);
        String sameStr = null;
        // sameLabels is the number of labels shared with the viewer; when it is above 0, a
        // visitor's label title gets a suffix that states the number.
        int samNum = user.getSameLabels();
        // The label title's tag holds the pronoun string, which the title click later passes to
        // UserLabelActivity through StringUtils.getTextTag.
        if (isMySelf) {
            introduceLayout.datingPurposeTv.setText(getString(R.string.you_happy));
            introduceLayout.hopeTv.setText(getString(R.string.you_hope));
            introduceLayout.dynamicLabelTv.setText("你的标签");
            introduceLayout.dynamicLabelTv.setTag("你");
        } else {
            if (isFemale) {
                introduceLayout.datingPurposeTv.setText(getString(R.string.she_happy));
                introduceLayout.hopeTv.setText(getString(R.string.she_hope));
                introduceLayout.dynamicLabelTv.setText("她的标签");
                if (samNum > 0) {
                    sameStr = "  (与你有" + samNum + "项相同,快去聊聊你们的共同爱好吧)";
                }
                introduceLayout.dynamicLabelTv.textSize(12, 4, 4);
                introduceLayout.dynamicLabelTv.setTag("她");
            } else {
                introduceLayout.datingPurposeTv.setText(getString(R.string.he_happy));
                introduceLayout.hopeTv.setText(getString(R.string.he_hope));
                introduceLayout.dynamicLabelTv.setText("他的标签");
                if (samNum > 0) {
                    sameStr = "  (与你有" + samNum + "项相同,快去聊聊你们的共同爱好吧)";
                }
                introduceLayout.dynamicLabelTv.setTag("他");
            }
        }
        if (sameStr != null) {
            introduceLayout.dynamicLabelTv.append(sameStr);
            introduceLayout.dynamicLabelTv.textSize(12, 4, 4 + sameStr.length());
        }
        //约会目的标签
        List<LabelBean> datingPurposeTags = user.getAimList();
        // An empty or missing list sets no adapter on that flow layout.
        if (!CollectionUtils.isEmpty(datingPurposeTags)) {
            introduceLayout.datingPurposeTag.setAdapter(new TagAdapter<LabelBean>(datingPurposeTags) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean purposeBean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, introduceLayout.datingPurposeTag, false);
                    tv.setBackgroundResource(R.drawable.round_vip_t20);
                    tv.setTextColor(0xFFE9BF87);
                    tv.setText(purposeBean.getValue());
                    return tv;
                }
            });
        }

        //希望你是标签
        List<LabelBean> wantedList = user.getWantedList();
        if (!CollectionUtils.isEmpty(wantedList)) {
            introduceLayout.hopeTag.setAdapter(new TagAdapter<LabelBean>(wantedList) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean wantedBean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, introduceLayout.hopeTag, false);
                    tv.setBackgroundResource(R.drawable.round_vip_t20);
                    tv.setTextColor(0xFFE9BF87);
                    tv.setText(wantedBean.getValue());
                    return tv;
                }
            });
        }
        //动态标签
        List<LabelBean> dLabel = user.getDynamicLabels();
        if (!CollectionUtils.isEmpty(dLabel)) {
            introduceLayout.dynamicLabelTv.setVisibility(View.VISIBLE);
            introduceLayout.dynamicLabelTag.setVisibility(View.VISIBLE);

            TagAdapter<LabelBean> tagAdapter = new TagAdapter<LabelBean>(dLabel) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean dLabel) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, introduceLayout.dynamicLabelTag, false);
                    // Labels shared with the viewer (same equal to 1) get the filled background
                    // and white text; the others get the light background and the gold text color
                    // 0xFFE9BF87. Every label is shown with a # prefix.
                    int logo = dLabel.getSame();
                    boolean isSame = logo == 1;
                    tv.setBackgroundResource(isSame ? R.drawable.round_vip : R.drawable.round_vip_t20);
                    tv.setTextColor(isSame ? 0xFFFFFFFF : 0xFFE9BF87);
                    tv.setText("#" + dLabel.getValue());
                    return tv;
                }
            };
            introduceLayout.dynamicLabelTag.setAdapter(tagAdapter);

            // Tapping a label opens the page for that label, using its aimId and value.
            introduceLayout.dynamicLabelTag.setOnTagClickListener((view, position, parent) -> {
                LabelBean item = tagAdapter.getItem(position);
                DynamicLabelActivity.startThis(getContext(), item.getAimId(), item.getValue());
                return false;
            });
            //点击标题查看全部标签
            introduceLayout.dynamicLabelTv.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View view) {
                    // Passes the pronoun tag and the shared-label count to the full label list.
                    UserLabelActivity.startThis(getContext(), userId, StringUtils.getTextTag(view), user.getSameLabels());
                }
            });
        } else {
            introduceLayout.dynamicLabelTv.setVisibility(View.GONE);
            introduceLayout.dynamicLabelTag.setVisibility(View.GONE);
        }
        String introduceStr = user.getSelfIntroduction();
        if (StringUtils.isEmpty(introduceStr)) {
            introduceStr = getString(R.string.unfilled);
        }
        introduceLayout.introduce.setText(introduceStr);

        // Posted so that it runs after layout, because the height and line count are known only
        // once the text has been laid out.
        introduceLayout.introduce.post(()->{
            int tvH = introduceLayout.introduce.getHeight(); //高度
            int lineCount = introduceLayout.introduce.getLineCount(); //行数
            int lineH = introduceLayout.introduce.getLineHeight(); //一行的高度

            introduceLayout.introduceExpand.setViewHeight(tvH);
            // More than three lines collapses the view to three line heights and shows view-all;
            // five lines of 40 px give a 120 px minimum. Otherwise the minimum is the full height
            // and the toggle is hidden.
            if (lineCount > minLine) {
                //显示全文
                introduceLayout.introduceLookAll.setVisibility(View.VISIBLE);
                //行高(和行数有关)
                introduceLayout.introduceExpand.setMinHeight(lineH * minLine);
            } else {
                //隐藏全文
                introduceLayout.introduceLookAll.setVisibility(View.GONE);
                introduceLayout.introduceExpand.setMinHeight(tvH);
            }
            introduceLayout.introduceExpand.initExpand(lineCount <= minLine);
        });
    }


    /**
     * 个人专长
     */
    private void setSpecialtyLayout() {
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();

        ActivityPersonalSpecialtyBinding specialtyLayout = viewBinding.specialtyLayout;
        specialtyLayout.getRoot().setVisibility(View.VISIBLE);
        //职业
        String jobStr = userPrivate.getJob();
        if (StringUtils.isEmpty(jobStr)) {
            jobStr = getString(R.string.unfilled);
        }
        // setHtmlColor wraps each value and Html.fromHtml parses it, so the label keeps its own
        // style and only the value is drawn in #1a1a1a.
        specialtyLayout.job.setText(Html.fromHtml(getString(R.string.personal_job) + setHtmlColor(jobStr)));
        //婚姻状况
        String sMarriageStatus = userPrivate.getMaritalStatus();
        if (StringUtils.isEmpty(sMarriageStatus)) {
            sMarriageStatus = getString(R.string.unfilled);
        } else {
            List<String> marriageList = SugarConst.getMarriageList(getContext());
            // The stored value is an index into the localized option list. An index at or beyond
            // the list size falls back to entry 0; for example, 7 with 5 options shows entry 0.
            int index = NumberUtils.toInt(sMarriageStatus);
            sMarriageStatus = marriageList.get(marriageList.size() <= index ? 0 : index);
        }
        specialtyLayout.marriage.setText(Html.fromHtml(getString(R.string.personal_marriage) + setHtmlColor(sMarriageStatus)));

        //是否抽烟
        String sSmoke = userPrivate.getSmoke();
        if (StringUtils.isEmpty(sSmoke)) {
            sSmoke = getString(R.string.unfilled);
        } else {
            List<String> smokeList = SugarConst.getSmokeList(getContext());
            // Same index lookup and fallback as marital status, here against the smoking options;
            // drinking below works the same way.
            int index = NumberUtils.toInt(sSmoke);
            sSmoke = smokeList.get(smokeList.size() <= index ? 0 : index);
        }
        specialtyLayout.smoke.setText(Html.fromHtml(getString(R.string.personal_smoking) + setHtmlColor(sSmoke)));
        //是否喝酒
        String sDrink = userPrivate.getDrink();
        if (StringUtils.isEmpty(sDrink)) {
            sDrink = getString(R.string.unfilled);
        } else {
            List<String> drinkList = SugarConst.getDrinkList(getContext());
            int index = NumberUtils.toInt(sDrink);
            sDrink = drinkList.get(drinkList.size() <= index ? 0 : index);
        }
        specialtyLayout.drink.setText(Html.fromHtml(getString(R.string.personal_drinking) + setHtmlColor(sDrink)));

        //爱好
        //相同爱好数量:他的爱好 她的爱好 你的爱好   ( 与你相同的有2项)
        boolean isFemale = user.getSex() == 1;
        int hobbyStrId = isMySelf ? R.string.you_hobby :
                (isFemale ? R.string.she_hobby : R.string.he_hobby);
        specialtyLayout.hobbySameCount.setText(hobbyStrId);
        // A samHobbyNum of 0 leaves the plain title; 2, for example, appends the formatted
        // same-count string filled with 2.
        String samHobbyAllStr = String.valueOf(userDetailsBean.getSamHobbyNum());
        if (!"0".equals(samHobbyAllStr)) {
            specialtyLayout.hobbySameCount.append(String.format(getString(R.string.hobby_same_count), samHobbyAllStr));
        }

        List<HobbyLabelBean> hobbyList = userPrivate.getHobbyList();
        // Rows added by an earlier call are removed first, so a refresh such as the changedData
        // event does not duplicate them.
        for (View hobbyView : hobbyViews) {
            specialtyLayout.getRoot().removeView(hobbyView);
        }
        hobbyViews.clear();
        if (!CollectionUtils.isEmpty(hobbyList)) {
            for (int i = 0, s = hobbyList.size(); i < s; i++) {
                HobbyLabelBean bean = hobbyList.get(i);
                List<LabelBean> hobby = bean.getList();
                if (!CollectionUtils.isEmpty(hobby)) {
                    // Inflated and attached straight into the section root. Groups with an empty
                    // label list add no row, so the hobbyViews list holds exactly the rows that
                    // were added.
                    ItemHobby2Binding itemHobby = ItemHobby2Binding.inflate(getLayoutInflater(), specialtyLayout.getRoot(), true);
                    hobbyViews.add(itemHobby.getRoot());
                    GlideUtil.load(getContext(), bean.getUrl(), itemHobby.img);
                    itemHobby.tab.setAdapter(new TagAdapter<LabelBean>(hobby) {
                        @Override
                        public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, itemHobby.tab, false);
                            tv.setBackgroundResource(R.drawable.round_vip_t20);
                            tv.setTextColor(getResources().getColor(R.color.s_vip));
                            tv.setText(labelBean.getValue());
                            return tv;
                        }
                    });
                }
            }
        }

    }

    /**
     * Wraps a value in a font tag colored #1a1a1a for Html.fromHtml.
     */
    private String setHtmlColor(String str) {
        return "<font color='#1a1a1a'>" + str + "</font>";
    }

    /**
     * 设置个人相册
     */
    private void setOtherLayout() {
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();
        //头像:
        viewBinding.pLikeIv.setImageResource(android.R.color.transparent);
        viewBinding.pBannerNo.setImageResource(android.R.color.transparent);
        // A new list replaces photos; the banner listeners read the field when they fire, so they
        // use this list.
        photos = new ArrayList<>();
        // Caches the id, avatar, name and nickname in RongUserSp.
        RongUserSp.getSingleton().putAll(user.getUserId(), user.getHeadPortrait(), user.getName(), user.getNickname());
        // Order: the avatar first, then the comma-separated life photos, then the private photos,
        // each prefixed with blurStr. Avatar A, life B,C and private D give [A, B, C,
        // BannerBlurD].
        photos.add(user.getHeadPortrait());
        String mLifePhotos = user.getLifePhotos(); //生活照
        if (!StringUtils.isEmpty(mLifePhotos)) {
            String[] lifeArray = mLifePhotos.split(",");
            photos.addAll(Arrays.asList(lifeArray));
        }
        //私密
        String mPrivatePhotos = userPrivate.getPrivatePhotos(); //私密照
        if (!StringUtils.isEmpty(mPrivatePhotos)) {
            String[] lifeArray = mPrivatePhotos.split(",");
            for (String lifePhoto : lifeArray) {
                photos.add(blurStr + lifePhoto);
                boolean isSelf = isMySelf;
                // Each private photo passes the same isMySelf flag to both loaders.
                glideImageLoader.setCancelBlur(isSelf);
                glideSimpleLoader.setCancelBlur(isSelf);
            }
        }
        // Hands the rebuilt list to the banner; onPageSelected then judges pages by these entries.
        viewBinding.pBanner.update(photos);

        // On the owner's page, both chat buttons and the like area are hidden, the edit button is
        // shown at dp25 height, and the more menu is hidden.
        if (isMySelf) {
            //"发起聊天"图标
            viewBinding.pChatIv.setImageResource(android.R.color.transparent);
            //发起聊天
            viewBinding.pChat.setVisibility(View.GONE);
            viewBinding.pChat2.setVisibility(View.GONE);
            //编辑按钮
            baseBinding.baseRightTv.setVisibility(View.VISIBLE);
            baseBinding.baseRightTv.setText(R.string.edit_data);
            baseBinding.baseRightTv.setTextColor(getResources().getColor(R.color.s_black60));
            baseBinding.baseRightTv.setBackgroundResource(R.drawable.round_black_t20);
            ViewGroup.LayoutParams layoutParams = baseBinding.baseRightTv.getLayoutParams();
            layoutParams.height = (int) getDimension(R.dimen.dp25);
            baseBinding.baseRightTv.setLayoutParams(layoutParams);
            // The edit button's click goes to onClick, where baseRightTv opens the edit screen.
            baseBinding.baseRightTv.setOnClickListener(this::onClick);
            //更多,不要
            baseBinding.baseRightIv.setVisibility(View.GONE);
            viewBinding.pLikeRl.setVisibility(View.GONE);
        } else {
            //聊天
            String likedEach = user.getLikedEach();
            // A likedEach value of 1 shows pChat2 instead of pChat; the raw value is kept in
            // pLike's tag for setLike to read.
            boolean isLikedEach = "1".equals(likedEach);
            viewBinding.pChatIv.setImageResource(android.R.color.transparent);
            //发起聊天
            viewBinding.pChat.setVisibility(isLikedEach ? View.GONE : View.VISIBLE);
            viewBinding.pChat2.setVisibility(!isLikedEach ? View.GONE : View.VISIBLE);
            viewBinding.pLike.setTag(likedEach);
            // An isLiked value of 1 selects the like button and its filled background; the count
            // text comes from likedNum.
            boolean isLiked = user.getIsLiked().equals("1");
            viewBinding.pLike.setSelected(isLiked);
            viewBinding.pLikeStateIv.setBackgroundResource(isLiked ? R.drawable.like_bg_s : R.drawable.like_bg);
            viewBinding.pLike.setText(user.getLikedNum());
            //编辑按钮
            baseBinding.baseRightTv.setVisibility(View.GONE);
            //拉黑 举报
            baseBinding.baseRightIv.setVisibility(View.VISIBLE);
            baseBinding.baseRightIv.setImageResource(R.drawable.ic_shouye_gengduo);
            baseBinding.baseRightIv.setOnClickListener(this::onClick);
            viewBinding.pLikeRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点赞
     */
    private void setLike() {
        if (userDetailsBean == null) {
            return;
        }
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        if (user == null) {
            return;
        }
        // The button stays disabled until the request returns, so a second tap cannot send a
        // conflicting request; both handlers enable it again unless the page is finishing.
        viewBinding.pLikeRl.setEnabled(false);
        boolean isLiked = viewBinding.pLike.isSelected();
        // Hearts fly only when liking, not when removing a like.
        if (!isLiked) {
            startHeart(1);
            startHeart(2);
            startHeart(3);
        }
        // Toggled before the request so the screen responds at once; onFailure restores the
        // captured isLiked.
        viewBinding.pLike.setSelected(!isLiked);
        viewBinding.pLikeStateIv.setBackgroundResource(!isLiked ? R.drawable.like_bg_s : R.drawable.like_bg);
        //请求网络
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("likeUserId", userId);
        // isDeleted 1 removes an existing like, and 0 adds one.
        params.put("isDeleted", isLiked ? 1 : 0);
        OkHttpUtils.postJson(true, "user/isLike", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                viewBinding.pLikeRl.setEnabled(true);
                //成功
                int likeNum = NumberUtils.toInt(user.getLikedNum());
                user.setLikedNum((viewBinding.pLike.isSelected() ? likeNum + 1 : likeNum - 1) + "");
                viewBinding.pLike.setText(user.getLikedNum());
                //相互喜欢即 可以私聊
                int isSafety = NumberUtils.toInt(viewBinding.pLike.getTag());
                if (isSafety == 1) {
                    //状态改变
                    boolean selected = viewBinding.pLike.isSelected();
                    viewBinding.pChat.setVisibility(selected ? View.GONE : View.VISIBLE);
                    viewBinding.pChat2.setVisibility(selected ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                viewBinding.pLikeRl.setEnabled(true);
                // Rolls back to the state captured before the toggle.
                viewBinding.pLike.setSelected(isLiked);
                viewBinding.pLikeStateIv.setBackgroundResource(isLiked ? R.drawable.like_bg_s : R.drawable.like_bg);
            }
        });

    }

    //1 左  2 右  3 中

    /**
     * 点击发送 点赞显示点赞动画
     */
    private void startHeart(int position) {
        // ObjectAnimator.ofFloat with a Path requires API 21, so older devices get no hearts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        //实现点赞目标在屏幕中 左右摆动的效果
        ImageView heartIv = new ImageView(getContext());
        heartIv.setImageResource(R.drawable.ic_zhuye_xin_d);
        // Side hearts are drawn at 75% scale and the center heart at full size.
        heartIv.setScaleX(position == 3 ? 1 : 0.75f);
        heartIv.setScaleY(position == 3 ? 1 : 0.75f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartIv.setLayoutParams(layoutParams);
        // Each heart is a new view centered in pHeartRl and removed when its animation ends.
        viewBinding.pHeartRl.addView(heartIv);

        Path mPath = new Path();
        mPath.moveTo(0, 0);
        float heartMoveX1 = getResources().getDimension(R.dimen.dp50); //往左偏的距离
        float heartMoveY1 = getResources().getDimension(R.dimen.dp40); //底部距离
        float heartMoveX2 = getResources().getDimension(R.dimen.dp25); //左移
        float heartMoveY2 = getResources().getDimension(R.dimen.dp80); //顶部距离
        // The left and right hearts follow a quadratic curve; for the left one the control point
        // is (-dp50, -dp40) and the end point is (-dp25, -dp80). The center heart rises straight
        // up by dp80.
        if (position == 1) {
            //贝塞尔二次曲线
            mPath.quadTo(-heartMoveX1, -heartMoveY1, -heartMoveX2, -heartMoveY2);
        } else if (position == 2) {
            //贝塞尔二次曲线
            mPath.quadTo(heartMoveX1, -heartMoveY1, heartMoveX2, -heartMoveY2);
        } else {
            mPath.lineTo(0, -heartMoveY2);
        }
        // The path's x and y values are written directly to the view's translation X and Y.
        ObjectAnimator heartMove = ObjectAnimator.ofFloat(heartIv, View.TRANSLATION_X, View.TRANSLATION_Y, mPath);
        // The move lasts 1200 ms. The fade from 0.8 to 0 lasts 500 ms and starts after a 500 ms
        // delay equal to its own duration.
        heartMove.setDuration(1200);
        heartMove.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator heartA = ObjectAnimator.ofFloat(heartIv, "alpha", 0.8f, 0f);
        heartA.setDuration(500);
        //根据下标是否设置延时
        if (position == 1) {
            // Move delays stagger the hearts: left 200 ms, right 400 ms, center none.
            heartMove.setStartDelay(200);
            heartA.setStartDelay(heartA.getDuration());
        } else if (position == 2) {
            heartMove.setStartDelay(400);
            heartA.setStartDelay(heartA.getDuration());
        } else {
            heartA.setStartDelay(heartA.getDuration());
        }
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(heartMove).with(heartA);
        animatorSet1.start();
        // Removes the heart view when the set ends, unless the page is finishing.
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isFinishing()) {
                    return;
                }
                viewBinding.pHeartRl.removeView(heartIv);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only visits to other users' pages are reported.
        if (!isMySelf) {
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("seeUserId", userId);
            //统计时间,转成分钟
            long stopTime = (System.currentTimeMillis() - startTime) / 1000 / 60 + 1;
            linkedHashMap.put("stopTime", stopTime);
            // Sent without a callback, so the result is not checked.
            OkHttpUtils.postJson("user/addSeeInfo", linkedHashMap, null);
        }
    }

    /**
     * 处理事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String string) {
        //更改了信息
        if (isMySelf && "changedData".equals(string)) {
            // Runs on the main thread, as the Subscribe annotation sets; only a changedData string
            // on the owner's page fetches the profile again.
            getUserInfo();
        }
    }
}
