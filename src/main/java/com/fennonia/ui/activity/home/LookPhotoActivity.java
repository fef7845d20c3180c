/*
 * Shows a user's photos in a swipeable pager, and lets the viewer unlock that user's private
 * photos. obtainData fetches the user's profile and builds one list of photo strings, with private
 * ones marked by a "BannerBlur" prefix. That list feeds the pager adapter, the indicator dots and
 * the lock checks in onPageSelected. The private-photo button opens showLookAccountDialog, which
 * fetches and caches unlock counts and offers a count-based or coin-based unlock. A confirmed
 * unlock goes to getPeopleApprove and then opens the full photo viewer. On destroy, the viewing
 * time in minutes is reported to the server.
 */
package com.fennonia.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.listener.OnPageChangeListener;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.PhotoPagerAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.imagewatcher.helper.GlideSimpleLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LookPhotoActivity extends SwipeBackActivity {

    private LinearLayout lpIndicator;
    private ViewPager lpViewpager;
    private AppCompatTextView lpName;
    private String userId, name;
    private List<ImageView> indicatorImages;
    private int lastPosition = 0;
    private ArrayList<String> url;
    private AppCompatTextView pLookPrivateLook;
    /**
     * When true, onPageSelected keeps the unlock button hidden and the adapter gets the flag;
     * nothing shown here sets it to true.
     */
    private boolean canPrivatePhoto = false;

    /**
     * -200 means "not yet fetched". showLookAccountDialog fetches counts when it sees -200, and
     * puts -200 back after each dialog so every click fetches fresh counts.
     */
    private int remainingTimes = -200;
    private int authTimes = -200;
    private int priTimes = -200;

    private UserModel userModel;

    private GlideSimpleLoader loader;

    /**
     * Set in initView and read in destroy to work out how long the page was open.
     */
    private long startTime;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_look_photo);
    }

    @Override
    protected void initView() {
        UIUtil.setDarkStatusIcon(this, false);
        setStatusBar(R.id.lp_status);
        startTime = System.currentTimeMillis();
        lpName = findViewById(R.id.lp_name);
        pLookPrivateLook = findViewById(R.id.lookPrivateLook);
        lpIndicator = findViewById(R.id.lp_indicator);
        lpViewpager = findViewById(R.id.lp_viewpager);
        indicatorImages = new ArrayList<>();
        userModel = new UserModelImpl();
    }

    @Override
    protected void obtainData() {
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        lpName.setText(name);

        // Both network callbacks dismiss this progress dialog, so it never stays up after the
        // request ends.
        showProgress("", false, true);
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("userId", userId);
        OkHttpUtils.get(true, "v9/user/getStrokeUserInfo", param, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                JSONObject jsonObject = JSON.parseObject(result);

                // The order here (head portrait, then life photos, then private photos) fixes the
                // page indices, and those indices also index indicatorImages.
                url = new ArrayList<>();
                String headPhoto = jsonObject.getString("headPortrait");
                String photos = jsonObject.getString("lifePhotos");
                String privatePhotos = jsonObject.getString("privatePhotos");

                url.add(headPhoto);
                if (!StringUtils.isEmpty(photos)) {
                    // A value such as "a.jpg,b.jpg" adds two entries, in the order the server gave
                    // them.
                    Collections.addAll(url, photos.split(","));
                }

                if (!StringUtils.isEmpty(privatePhotos)) {
                    String[] purl = privatePhotos.split(",");
                    for (String s : purl) {
                        // The prefix marks a locked page, so "p1.jpg" is stored as
                        // "BannerBlurp1.jpg". onPageSelected and createIndicator find private
                        // pages only by this prefix.
                        s = "BannerBlur" + s;
                        url.add(s);
                    }
                }

                PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), url, canPrivatePhoto);
                lpViewpager.setAdapter(photoPagerAdapter);
                // A limit equal to the page count keeps every page's fragment alive while swiping.
                lpViewpager.setOffscreenPageLimit(url.size());

                // The dots are built after the adapter, giving one entry per page; onPageSelected
                // indexes them by position.
                createIndicator();
            }

            @Override
            public void onFailure(int code, String s) {
                dismissProgress();
            }
        });
    }

    @Override
    protected void initEvent() {
        lpViewpager.setOnPageChangeListener(new OnPageChangeListener() {

            // A single animator shared by slide-in and slide-out, so a new transition can end the
            // one still running.
            private ObjectAnimator animator;

            @Override
            public void onPageSelected(int position) {
                indicatorImages.get(lastPosition).setSelected(false);
                indicatorImages.get(position).setSelected(true);
                lastPosition = position;

                if (canPrivatePhoto) {
                    pLookPrivateLook.setVisibility(View.GONE);
                    return;
                }

                // True when the selected page is a private photo, going by the prefix added in
                // obtainData.
                boolean unLock = url.get(position).startsWith("BannerBlur");

                // The button slides horizontally between this offset and its resting place (offset
                // 0).
                float pDimen180 = getDimension(R.dimen.dp180);

                if (unLock) {
                    // The button only slides in when hidden or sliding out. Moving between two
                    // private pages therefore does not replay the animation.
                    if (pLookPrivateLook.getVisibility() == View.GONE || !pLookPrivateLook.isSelected()) {
                        // Ending a running slide-out fires its end listener, which sets GONE.
                        // Doing it here, before setVisibility(VISIBLE), keeps that listener from
                        // hiding the button that is about to slide in.
                        if (animator != null) {
                            if (animator.isRunning()) animator.end();
                            animator = null;
                        }
                        // The selected state marks the button as shown or sliding in; both
                        // branches read it to tell which way it last moved.
                        pLookPrivateLook.setSelected(true);

                        pLookPrivateLook.setVisibility(View.VISIBLE);
                        animator = ObjectAnimator.ofFloat(pLookPrivateLook, "translationX", pDimen180, 0f);
                        animator.setDuration(300);
                        animator.start();
                    }
                } else {
                    if (pLookPrivateLook.getVisibility() == View.VISIBLE) {
                        // A button that is not selected is already sliding out, so the animation
                        // is not restarted.
                        if (pLookPrivateLook.isSelected()) {
                            if (animator != null) {
                                if (animator.isRunning()) animator.end();
                                animator = null;
                            }
                            pLookPrivateLook.setSelected(false);

                            animator = ObjectAnimator.ofFloat(pLookPrivateLook, "translationX", 0f, pDimen180);
                            animator.setDuration(300);
                            // Visibility becomes GONE only after the slide finishes, so the button
                            // stays visible while it moves.
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    pLookPrivateLook.setVisibility(View.GONE);
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });

        // Type 8 picks the private-photo counters in showLookAccountDialog. When PowerHelp does
        // not allow private photos, the click does nothing.
        pLookPrivateLook.setOnClickListener(view -> {
            if (PowerHelp.getPowerManager().isCanPrivatePhoto()) {
                showLookAccountDialog(8);
            }
        });

        findViewById(R.id.lp_chat).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                SugarConst.startPrivateChat(2, userId, name);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(2);
        map.put("seeUserId", userId);
        // Whole minutes, plus one: 150000 ms gives 150 s, then 2 min by integer division, then 3.
        // Anything under a minute is sent as 1.
        map.put("stopTime", (System.currentTimeMillis() - startTime) / 1000 / 60 + 1);
        OkHttpUtils.postJson("user/addSeeInfo", map, null);
    }

    /**
     * Like returns type 1 and dislike returns type 0 to the caller with RESULT_OK. lp_finish
     * closes the page without setting a result.
     */
    public void onClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lp_finish:
                finish();
                break;
            case R.id.lp_like:
                intent.putExtra("type", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.lp_noLike:
                intent.putExtra("type", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        // Both transition animations are set to 0 when the activity pauses.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * 创建底部指示器
     */
    private void createIndicator() {
        // Clearing first means a second call replaces the dots instead of adding more. Dot 0
        // starts selected, matching the pager's first page and lastPosition = 0.
        indicatorImages.clear();
        lpIndicator.removeAllViews();
        int size = url.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setMinimumHeight((int) getResources().getDimension(R.dimen.dp5));
            imageView.setMinimumWidth((int) getResources().getDimension(R.dimen.dp5));
            linearParams.leftMargin = (int) getResources().getDimension(R.dimen.dp5);
            linearParams.rightMargin = (int) getResources().getDimension(R.dimen.dp5);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Private pages get the lock indicator drawable, all other pages the plain one.
            if (url.get(i).toString().startsWith("BannerBlur")) {
                imageView.setImageResource(R.drawable.select_banner_lock_indicator);
            } else {
                imageView.setImageResource(R.drawable.select_banner_unlock_indicator);
            }
            imageView.setSelected(i == 0);
            indicatorImages.add(imageView);
            lpIndicator.addView(imageView, linearParams);
        }
    }

    /**
     * Chooses a counter and an unlock type from type. If the counter is -200, it fetches counts
     * and calls itself again. Otherwise it shows a count-based or coin-based unlock dialog.
     */
    private void showLookAccountDialog(int type) {
        int time;
        int mUnLockType;
        // For example, 0 to 4 counts as auth, 8 or 9 as private (counter priTimes, unlock type 4),
        // and anything else uses remainingTimes with unlock type 3.
        boolean isAuth = type >= 0 && type <= 4;
        boolean isPrivate = type == 8 || type == 9;
        if (isAuth) {
            time = this.authTimes;
        } else if (isPrivate) {
            time = this.priTimes;
        } else {
            time = this.remainingTimes;
        }
        if (isAuth) {
            mUnLockType = 0;
        } else if (isPrivate) {
            mUnLockType = 4;
        } else {
            mUnLockType = 3;
        }
        if (time == -200) {
            showProgress("", false, true);
            userModel.getLookAuthCount(-1, null, (remainingTimes, authTimes, priTimes) -> {
                // A negative remainingTimes ends the attempt: the progress dialog is dismissed and
                // no dialog appears.
                if (remainingTimes >= 0) {
                    if (isAuth) {
                        this.authTimes = authTimes;
                    } else if (isPrivate) {
                        this.priTimes = priTimes;
                    } else {
                        this.remainingTimes = remainingTimes;
                    }
                    // On the second call the counter is no longer -200, so the method goes
                    // straight to a dialog.
                    showLookAccountDialog(type);
                } else {
                    dismissProgress();
                }
            });
        } else {
            // With no free uses left (0 or fewer), the coin dialog appears and getPeopleApprove
            // gets type 2. Otherwise the count dialog shows time, and a confirmation passes type
            // 1.
            if (time <= 0) {
                dismissProgress();
                AlertHelp.showCoinUnLock(getContext(), mUnLockType, type, (confirm, times) -> {
                    if (confirm) {
                        getPeopleApprove(2, times);
                    }
                });
            } else {
                dismissProgress();
                AlertHelp.showCountUnLock(getContext(), mUnLockType, type, time, (confirm, times) -> {
                    if (confirm) {
                        getPeopleApprove(1, times);
                    }
                });
            }
        }

        // Runs only on the call that showed a dialog, and resets the counter so the next click
        // fetches again.
        if (time != -200) {
            if (isAuth) {
                this.authTimes = -200;
            } else if (isPrivate) {
                this.priTimes = -200;
            } else {
                this.remainingTimes = -200;
            }
        }
    }

    /**
     * Sends the unlock request for this user. Of the callback methods, only onPrivateSpace and
     * onUnLockFail act.
     */
    private void getPeopleApprove(int type, int times) {
        showProgress("", false, true);
        userModel.unLockInterests(type, userId, times, new UnLockInterestsCallBack() {
            @Override
            public void onPrivateSpace(int type, int countResult) {
                dismissProgress();
                // The private count has changed on the server, so the cached value is dropped.
                priTimes = -200;
                if (type == 8) {
                    List<Uri> uris = new ArrayList<>();

                    for (String s : url) {
                        // Entries equal to "" are skipped. The rest, prefixed ones included, are
                        // parsed as they stand, and the viewer opens at the current pager item.
                        if (!s.equals("")) {
                            uris.add(Uri.parse(s));
                        }
                    }

                    int position = lpViewpager.getCurrentItem();
                    // Created on the first unlock and reused after that.
                    if (loader == null) loader = new GlideSimpleLoader(true);
                    showPhoto(position, uris, loader);
                }
            }

            @Override
            public void onUnLockVideoAuth(String s, int type, int countResult, int remainingTimes) {
            }

            @Override
            public void onUnLockOtherAuth(JSONObject jsonObject, int type, int countResult, int remainingTimes) {
            }

            @Override
            public void onUnLockAccount(String wx, String qq, String tel, int type, int countResult, int remainingTimes) {
            }

            @Override
            public void onUnLockChat(int type, int countResult, int remainingTimes) {
            }

            @Override
            public void onUnLockFail(int code, int content) {
                dismissProgress();
            }
        });
    }
}
