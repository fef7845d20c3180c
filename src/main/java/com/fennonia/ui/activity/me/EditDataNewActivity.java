/*
 * Lets the user edit their profile across two tabs, basic data and photos, each one a fragment in
 * a ViewPager with a MagicIndicator tab bar. obtainData builds the pages and asks userModel for
 * the editable profile and the albums. The results come back through the callback methods and are
 * handed to the matching fragment. Saving checks both fragments in order. If one fails its check,
 * the pager jumps to that tab. Otherwise the fragments' data is collected into an EditDataBus,
 * posted on the event bus, and the screen closes. Leaving with unsaved edits opens a confirm
 * dialog first.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.EditDataBus;
import com.fennonia.commot.bean.EditUserInfo;
import com.fennonia.commot.bean.EditUserPhoto;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityEditDataNewBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.EditUserInfoCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.fragment.editData.BasicDataFragment;
import com.fennonia.ui.fragment.editData.PhotoDataFragment;
import com.fennonia.widget.tab.ScaleMaxTransitionTab;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class EditDataNewActivity extends ToolbarBaseActivity1<ActivityEditDataNewBinding> implements EditUserInfoCallBack {
    /**
     * Index of the tab to open first: 0 is basic data and 1 is photos. It is read from the intent
     * in initView, which must run before obtainData and initEvent use it.
     */
    private int pos;
    private BasicDataFragment basicDataFragment;
    private Alert2Dialog finishDialog;
    private PhotoDataFragment photoDataFragment;
    private UserModel userModel;

    /**
     * Opens the screen on the basic-data tab.
     */
    public static void startThis(Context context) {
        startThis(context, 0);
    }

    /**
     * A null context does nothing. When SugarConst.isCanEditData is false, only a toast is shown.
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start the screen.
     */
    public static void startThis(Context context, int pos) {
        if (context == null) {
            return;
        }
        if (!SugarConst.isCanEditData) {
            ToastUtils.show(R.string.Unable_to_edit);
        } else {
            Intent intent = new Intent(context, EditDataNewActivity.class);
            intent.putExtra("pos", pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected ActivityEditDataNewBinding setContentBinding() {
        return ActivityEditDataNewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // With swipe-back off, the user leaves through the back button or back key, and both of
        // these go through back() and its check for unsaved edits.
        setSwipeBackEnable(false);
        AndroidBug5497Workaround.assistActivity(this);
        setBaseTitle("");
        // Turns the toolbar's right text into a padded Save button; its click is wired in
        // initEvent.
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.save);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);
        userModel = new UserModelImpl();
        pos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void obtainData() {
        List<Fragment> list = new ArrayList<>();
        // The fields are assigned here because submit() and back() query the fragments directly.
        list.add(basicDataFragment = new BasicDataFragment());
        list.add(photoDataFragment = new PhotoDataFragment());
        final List<String> mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.Basic_information));
        mDataList.add(getString(R.string.my_photo));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewBinding.viewPager.setAdapter(adapter);
        // The limit equals the page count, 2, so neither fragment is torn down while the user is
        // on the other tab.
        viewBinding.viewPager.setOffscreenPageLimit(list.size());
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        int sp = (int) getDimension(R.dimen.dp8);
        commonNavigator.setRightPadding(sp);
        commonNavigator.setLeftPadding(sp);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleMaxTransitionTab scaleMaxTransitionTab = new ScaleMaxTransitionTab.Builder()
                        .setPadding((int) getDimension(R.dimen.dp7))
                        .setScaleValue(0.5f)
                        .setTextSize(getDimension(R.dimen.sp16))
                        .setSelect(index == pos)
                        .setSelectedColor(Color.parseColor("#FF1A1A1A"))
                        .setNormalColor(Color.parseColor("#991A1A1A"))
                        .setYOffice(getDimension(R.dimen.dp8))
                        .setTitle(mDataList.get(index), index)
                        .builder(getContext());
                scaleMaxTransitionTab.setOnClickListener(view -> viewBinding.viewPager.setCurrentItem(index));
                return scaleMaxTransitionTab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                final LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(0.0f);
                indicator.setXOffset((int) getDimension(R.dimen.dp7));
                indicator.setLineHeight((int) getDimension(R.dimen.dp5));
                indicator.setLineWidth(0.0f);
                indicator.setRoundRadius(0.0f);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0F));
                indicator.setColors(Color.parseColor("#FFE9BF87"));
                return indicator;
            }
        });
        viewBinding.tabLayout.setNavigator(commonNavigator);
        // Both results arrive through this activity's callbacks: the profile through
        // getEditUserInfoSuc and the albums through getEditUserPhotoSuc.
        userModel.getEditUserInfo(this);
        userModel.getMyAlbums(this);
    }

    @Override
    protected void initEvent() {
        baseBinding.baseBack.setOnClickListener(view -> back());
        baseBinding.baseRightTv.setOnClickListener(v -> submit());//保存
        // Passes the pager's scroll and selection events on to the tab bar, so the indicator
        // follows swipes as well as clicks.
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                viewBinding.tabLayout.onPageScrollStateChanged(state);
            }
        });
        // Called after the listener is added so the tab bar is told about the starting page.
        viewBinding.viewPager.setCurrentItem(pos);
    }

    /**
     * The back key is consumed in both cases. While a photo preview is showing, nothing happens
     * here. Otherwise back() runs its unsaved-edits check.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isShowLookPhoto()) {
                back();
            }
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    //保存
    private void submit() {
        // The fragments are checked in order, basic data first with checkMandatory(true), then
        // photos. The first failure switches the pager to that tab and stops. show becomes true
        // only if the last check that ran passed.
        boolean show = false;
        if (basicDataFragment != null) {
            show = basicDataFragment.checkMandatory(true);
            if (!show) {
                viewBinding.viewPager.setCurrentItem(0);
                return;
            }
        }
        if (photoDataFragment != null) {
            show = photoDataFragment.checkMandatory();
            if (!show) {
                viewBinding.viewPager.setCurrentItem(1);
                return;
            }
        }
        if (show) {
            // The basic fragment fills the public user fields and the private fields as two JSON
            // objects. The photo fragment fills the bus directly. Both objects are then attached
            // to the bus, which is posted before the screen closes.
            final JSONObject user = new JSONObject();
            final JSONObject userPrivate = new JSONObject();
            basicDataFragment.submit(user, userPrivate);
            final EditDataBus editDataBus = new EditDataBus();
            photoDataFragment.submit(editDataBus);
            editDataBus.setUser(user);
            editDataBus.setUserPrivate(userPrivate);
            EventBusUtils.postEvent(editDataBus);
            finish();
        }
    }

    private void back() {
        // The photo fragment is asked only if the basic fragment reports no edits. If neither has
        // edits, the screen closes at once.
        boolean backShow = false;
        if (basicDataFragment != null) {
            backShow = basicDataFragment.checkBackIsEdited();
        }
        if (!backShow && photoDataFragment != null) {
            backShow = photoDataFragment.checkBackIsEdited();
        }
        if (!backShow) {
            finish();
            return;
        }
        // The dialog is built once and reused. Its negative button leaves without saving, and its
        // positive button runs submit(), which can still stop on a failed check.
        if (finishDialog == null) {
            finishDialog = new Alert2Dialog(getContext());
            finishDialog.setCanceledOnTouchOutside(true);
            finishDialog.setTitle(getString(R.string.The_information_entered_is_not_saved))
                    .setNegativeButton(getString(R.string.back), getResources().getColor(R.color.s_black), view -> finish())
                    .setPositiveButton(getString(R.string.submit), getResources().getColor(R.color.s_red), view -> submit());
        }
        finishDialog.show();
    }

    /**
     * A failed load is ignored, and the fragments keep whatever they already show.
     */
    @Override
    public void getEditUserInfoFail() {

    }

    @Override
    public void getEditUserInfoSuc(EditUserInfo editUserInfo) {
        // Results that arrive after finishing are dropped so the fragments are not updated on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        if (basicDataFragment != null) {
            basicDataFragment.setEditUserInfo(editUserInfo);
        }
    }

    @Override
    public void getEditUserPhotoSuc(EditUserPhoto editUserInfo) {
        if (isFinishing()) {
            return;
        }
        if (photoDataFragment != null) {
            photoDataFragment.setEditUserInfo(editUserInfo);
        }
    }
}
