/*
 * Shows the VIP purchase screen: the signed-in user's name, avatar, VIP status, level progress,
 * and up to four purchasable plans loaded from the server. buyVipMessage fetches the level data
 * and plan list, vipInfo draws the progress bar, and the loop after it fills four parallel lists
 * of row views by the same index. Tapping a row records the chosen plan in curVipMessageIndex, and
 * the buy button passes that plan to PaymentMethodActivity. A static click listener handed in
 * through startThis is run after payment starts, and a "paySuccess" EventBus string closes the
 * screen.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.VipMessageBean;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityJoinVipBinding;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.adapter.VipInterestsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VipJoinActivity extends ToolbarBaseActivity1<ActivityJoinVipBinding> implements View.OnClickListener {
    /**
     * Explanation popup opened from the title's right-hand text; built once in initPop.
     */
    private PopupWindow popupView;
    private AppCompatTextView titleBigRight;
    private View                       popView;
    /**
     * The seven row lists below are parallel: index i in each holds a view of plan row i+1, so
     * they must stay the same length and order as the rows filled in initView.
     */
    private List<RelativeLayout>       jvVipRls          = new ArrayList<>();
    private List<AppCompatTextView>    names             = new ArrayList<>();
    private List<AppCompatTextView>    describes         = new ArrayList<>();
    private List<AppCompatTextView>    prices            = new ArrayList<>();
    private List<AppCompatTextView>    recommends        = new ArrayList<>();
    private List<AppCompatTextView>    specialPriceWomens= new ArrayList<>();
    private List<AppCompatTextView>    originalPrices    = new ArrayList<>();
    /**
     * Plans from the last successful response, in server order; null until then, which is why row
     * clicks and the buy button check it for emptiness first.
     */
    private List<VipMessageBean>       vipMessageBeans;
    /**
     * Index into vipMessageBeans of the plan the buy button will pay for; starts at 0 and is reset
     * to the default plan after each load.
     */
    private int                        curVipMessageIndex;
    /**
     * Kept static because a listener cannot travel inside an Intent; startThis sets it before the
     * activity starts and destroy clears it.
     */
    private static View.OnClickListener onClickOpenVipListener;

    /**
     * Stores the caller's listener before launching, so a later launch replaces any listener still
     * held from an earlier one.
     */
    public static void startThis(Context context, View.OnClickListener onClickOpenVipListener) {
        VipJoinActivity.onClickOpenVipListener = onClickOpenVipListener;
        context.startActivity(new Intent(context, VipJoinActivity.class));
    }

    @Override
    protected ActivityJoinVipBinding setContentBinding() {
        return ActivityJoinVipBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in destroy so strings() can receive the payment result
        // while the screen is alive.
        EventBusUtils.register(this);
        setBaseBigTitle(getString(R.string.open_vip));
        titleBigRight = baseBinding.baseBigRightTv;
        titleBigRight.setVisibility(View.VISIBLE);
        titleBigRight.setText(R.string.why_pay);

        Drawable rightD = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_jieshi);
        titleBigRight.setCompoundDrawablesWithIntrinsicBounds(null, null, rightD, null);
        viewBinding.jvVipLevelProgress.setBgColor(0x4dffffff);
        viewBinding.jvVipLevelProgress.setProgressColor(Color.WHITE);

        // Rows are added in layout order 1 to 4, matching the indices onClick passes to
        // changeSelectVip and the indices the server plans are written to.
        jvVipRls.add(findViewById(R.id.jv_vipRl1));
        jvVipRls.add(findViewById(R.id.jv_vipRl2));
        jvVipRls.add(findViewById(R.id.jv_vipRl3));
        jvVipRls.add(findViewById(R.id.jv_vipRl4));

        names.add(findViewById(R.id.jv_vipName1));
        names.add(findViewById(R.id.jv_vipName2));
        names.add(findViewById(R.id.jv_vipName3));
        names.add(findViewById(R.id.jv_vipName4));

        describes.add(findViewById(R.id.jv_vipDescribe1));
        describes.add(findViewById(R.id.jv_vipDescribe2));
        describes.add(findViewById(R.id.jv_vipDescribe3));
        describes.add(findViewById(R.id.jv_vipDescribe4));

        prices.add(findViewById(R.id.jv_vipPrice1));
        prices.add(findViewById(R.id.jv_vipPrice2));
        prices.add(findViewById(R.id.jv_vipPrice3));
        prices.add(findViewById(R.id.jv_vipPrice4));

        recommends.add(findViewById(R.id.jv_vipRecommend1));
        recommends.add(findViewById(R.id.jv_vipRecommend2));
        recommends.add(findViewById(R.id.jv_vipRecommend3));
        recommends.add(findViewById(R.id.jv_vipRecommend4));

        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen2));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen3));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen4));

        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice2));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice3));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice4));

        // The list sits inside a scrolling layout, so focus and nested scrolling are turned off to
        // keep the outer view from jumping to it or fighting over scroll.
        viewBinding.list.setFocusable(false);//设置不需要焦点
        viewBinding.list.setFocusableInTouchMode(false);//设置不需要焦点
        viewBinding.list.clearFocus();//清除焦点
        viewBinding.list.setNestedScrollingEnabled(false);
        viewBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        VipInterestsAdapter interestsAdapter = new VipInterestsAdapter(getContext(),SugarConst.getVipInterests());
        viewBinding.list.setAdapter(interestsAdapter);

        // popupView is created here; the title click handler set in initEvent dereferences it.
        initPop();

    }

    @Override
    protected void obtainData() {
        UserLoginSp loginSp = UserLoginSp.getSingleton();

        viewBinding.jvUserName.setText(loginSp.readName());
        GlideUtil.loadCircle(getContext(), loginSp.readAvatar(), R.dimen.dp40, viewBinding.jvUserHead);

        // Status 1 means VIP; any other value is treated as not a member, showing the "not opened"
        // text and keeping the default light title bar.
        boolean isVip = loginSp.readVIPStatus() == 1;
        viewBinding.jvVipTime.setText(isVip ? String.format(getString(R.string.maturity), loginSp.readVIPTime()) : getString(R.string.Not_yet_opened_VIP));
        // Members get a dark title background, so the status-bar icons, back arrow and texts
        // switch to light versions and the level views are made visible.
        if(isVip) {
            UIUtil.setDarkStatusIcon(this, false);
            setBaseBigTitle(getString(R.string.open_vip));
            baseBinding.baseTitleLayout.setBackgroundResource(R.drawable.bitmap_black);
            getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
            baseBinding.baseBigTitle.setTextColor(Color.WHITE);

            viewBinding.jvUserName.setTextColor(Color.WHITE);
            viewBinding.jvVipTime.setTextColor(Color.WHITE);
            viewBinding.jvV.setVisibility(View.VISIBLE);
            viewBinding.jvVipLevelRl.setVisibility(View.VISIBLE);
            viewBinding.jvVipLevelView.setVisibility(View.VISIBLE);
        }

        // Plans are requested on every obtainData call, for members and non-members alike.
        buyVipMessage();

    }

    @Override
    protected void initEvent() {
        // Dims the activity to 40% while the popup shows; the popup's dismiss listener restores
        // full opacity.
        titleBigRight.setOnClickListener(v -> {
            popupView.showAsDropDown(titleBigRight, 0, 0, Gravity.END);
            UIUtil.setActivityBackgroundAlpha(0.4f);
        });
        viewBinding.jvVipLevelRules.setOnClickListener(v->{
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "http://h5.example/VipExplain/index.html");
            intent.putExtra("title", getString(R.string.Level_rules));
            startActivity(intent);
        });

        // All four rows share this activity as listener; onClick tells them apart by view id.
        for(RelativeLayout relativeLayout : jvVipRls){
            relativeLayout.setOnClickListener(this);
        }
        viewBinding.jvBuyVip.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.jv_vipRl1) {
            changeSelectVip(0);

        }else if(id == R.id.jv_vipRl2) {
            changeSelectVip(1);

        }else if(id == R.id.jv_vipRl3) {
            changeSelectVip(2);

        }else if(id == R.id.jv_vipRl4) {
            changeSelectVip(3);

        }else if(id == R.id.jv_buyVip) {
            // Checks the stored status at tap time rather than the value read in obtainData, so a
            // stored status change made meanwhile is honoured.
            boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
            if(isVip){
                ToastUtils.show("您已经是VIP会员，无需再次付费");
                return;
            }
            // Before the plan list arrives, or after an empty one, the tap does nothing.
            if(CollectionUtils.isEmpty(vipMessageBeans)){
                return;
            }
            VipMessageBean messageBean = vipMessageBeans.get(curVipMessageIndex);
            PaymentMethodActivity.startThis(getContext(), 1, messageBean.getTitle(), messageBean.getMoney(), messageBean.getKeyId());
            // The caller's listener runs after the payment screen is started, receiving the buy
            // button as its view.
            if(null != onClickOpenVipListener) onClickOpenVipListener.onClick(v);
        }
    }

    private void initPop() {
        // Inflated with no parent since the view belongs to the popup, not to the activity layout.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_vip_why, null);
        View vw_top = popView.findViewById(R.id.vw_top);
        vw_top.setVisibility(View.VISIBLE);

        popupView = new PopupWindow(getContext());
        popupView.setContentView(popView);


        popupView.setWidth((int) getDimension(R.dimen.dp250));

        SysSp.readLanguage().equals(Constant.arr_language[0]);

        popupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable with a background drawable set lets a tap outside or
        // the back key dismiss the popup, which then fires the dismiss listener.
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);
        popupView.setFocusable(true);

        ColorDrawable transDrawable = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(transDrawable);

        popupView.setOnDismissListener(() -> UIUtil.setActivityBackgroundAlpha(1f));
    }

    /**
     * Ignored until plans are loaded, so early taps neither move the index nor change backgrounds.
     * Every row is repainted, leaving exactly one selected background; a hidden row can still
     * receive the selected background if the index points past the loaded plans.
     */
    private void changeSelectVip(int index){
        if(CollectionUtils.isEmpty(vipMessageBeans)){
            return;
        }
        curVipMessageIndex = index;
        for(int i=0,len = jvVipRls.size(); i<len; i++){
            jvVipRls.get(i).setBackgroundResource(index==i? R.drawable.buy_vip_bg_s : R.drawable.buy_vip_bg);
        }
    }

    /**
     * Reads level fields with getIntValue, so any missing field counts as 0.
     */
    private void vipInfo(JSONObject vipInfo){
        int consumed = vipInfo.getIntValue("consumed");
        int difference = vipInfo.getIntValue("difference");
        int totalExperience = vipInfo.getIntValue("totalExperience");
        int biggestLevel = vipInfo.getIntValue("biggestLevel");

        // Fraction of experience used, e.g. consumed 300 of totalExperience 1200 gives 0.25,
        // passed as 25 to the progress view.
        float percent = (float) consumed / (float) totalExperience;
        viewBinding.jvVipLevelProgress.setCurrentCount(percent * 100);
        int level = vipInfo.getIntValue("vipLevel");
        // Levels 1 to 7 have their own badge; 0, negative or larger levels all show the level 0
        // badge.
        switch (level) {
            case 1:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_1);
                break;
            case 2:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_2);
                break;
            case 3:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_3);
                break;
            case 4:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_4);
                break;
            case 5:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_5);
                break;
            case 6:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_6);
                break;
            case 7:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_7);
                break;
            default:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_0);
                break;
        }
        // INVISIBLE rather than GONE so the label still gets measured; the posted code below needs
        // its width before it can centre and reveal it.
        viewBinding.jvVipLevelProgressTv.setVisibility(View.INVISIBLE);
        viewBinding.jvVipLevelProgressTv.setText(consumed + "/" + totalExperience);
        // At or above the top level there is no next level, so the bar is labelled from the
        // previous level up to the current one; otherwise it runs from the current level to the
        // next. E.g. level 7 with biggestLevel 7 shows VIP6 to VIP7.
        if(level >= biggestLevel){
            viewBinding.jvVipCurLevelTv.setText("VIP" + (level-1));
            viewBinding.jvVipNextLevelTv.setText("VIP" + level);
            viewBinding.jvVipNextLevelProTv.setText(String.format(getString(R.string.level_progress_tip), ""+consumed, ""+difference, ""+level));
        }else {
            viewBinding.jvVipCurLevelTv.setText("VIP" + level);
            viewBinding.jvVipNextLevelTv.setText("VIP" + (level+1));
            viewBinding.jvVipNextLevelProTv.setText(String.format(getString(R.string.level_progress_tip), ""+consumed, ""+difference, ""+(level+1)));
        }

        // Posted because the bar's measured width is only known after layout. The fraction is
        // capped at 1, so a 600px bar at 0.25 gives x = 150 and the pointer's left margin is 150
        // plus dp45.
        viewBinding.jvVipLevelProgress.post(()->{
            float x = viewBinding.jvVipLevelProgress.getMeasuredWidth() * (percent > 1 ? 1 : percent);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)viewBinding.jvVipLevelProgressPointer.getLayoutParams();
            params.leftMargin = (int) (x + getDimension(R.dimen.dp45));
            viewBinding.jvVipLevelProgressPointer.setLayoutParams(params);

            // Centres the label over the pointer: with x = 150 and a 80px label, half width 40,
            // the margin is 150 + dp50 - 40. The label is shown only once placed, so it never
            // flashes at its old spot.
            viewBinding.jvVipLevelProgressTv.post(()->{
                int width = viewBinding.jvVipLevelProgressTv.getMeasuredWidth() / 2;
                RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams)viewBinding.jvVipLevelProgressTv.getLayoutParams();
                tvParams.leftMargin = (int) (x + getDimension(R.dimen.dp50) - width);
                viewBinding.jvVipLevelProgressTv.setLayoutParams(tvParams);
                viewBinding.jvVipLevelProgressTv.setVisibility(View.VISIBLE);
            });

        });

    }

    private void buyVipMessage() {
        // Runs as a GET to the plan endpoint with no parameters; the response is expected to carry
        // a "vipInfo" object and a "listProgramme" array.
        OkHttpUtils.get(true, "v12/user/buyVipProgramme", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject dataJb = JSON.parseObject(response);
                JSONObject vipInfo = dataJb.getJSONObject("vipInfo");
                vipInfo(vipInfo);

                JSONArray listProgrammeJa = dataJb.getJSONArray("listProgramme");
                int listProgrammeSize = listProgrammeJa.size();
                int defaultIndex = 0;
                // Replaced rather than cleared, so a reload discards earlier plans entirely.
                vipMessageBeans = new ArrayList<>();
                // Hides the rows the server sent no plan for: with 2 plans, rows at indices 2 and
                // 3 become GONE.
                for(int i=listProgrammeSize,len=jvVipRls.size(); i<len; i++){
                    jvVipRls.get(i).setVisibility(View.GONE);
                }
                // Each plan is written to the row of the same index, so the response must hold at
                // most four entries, the size of the row lists.
                for(int j=0; j<listProgrammeSize; j++){
                    jvVipRls.get(j).setVisibility(View.VISIBLE);
                    VipMessageBean vipMessageBean = JSON.parseObject(listProgrammeJa.getString(j) , VipMessageBean.class);
                    vipMessageBeans.add(vipMessageBean);

                    names.get(j).setText(vipMessageBean.getTitle());
                    describes.get(j).setText(vipMessageBean.getExplain());
                    prices.get(j).setText("¥"+vipMessageBean.getMoney());
                    String label = vipMessageBean.getLabel();

                    // Label "2" marks a recommended plan (red badge), "1" a trial plan (blue
                    // badge); any other label, including null, hides the badge.
                    boolean isRcd  = "2".equals(label);
                    boolean isTest = "1".equals(label);
                    AppCompatTextView recommendObj = recommends.get(j);
                    if(isRcd){
                        // If several plans are labelled "2", the last one becomes the default;
                        // with none, the first plan is selected.
                        defaultIndex = j;
                        recommendObj.setVisibility(View.VISIBLE);
                        recommendObj.setBackgroundResource(R.drawable.round_red_r5);
                        recommendObj.setText(R.string.recommended);
                    }else if(isTest){
                        recommendObj.setVisibility(View.VISIBLE);
                        recommendObj.setBackgroundResource(R.drawable.round_blue_r5);
                        recommendObj.setText(R.string.try_out);
                    }else {
                        recommendObj.setVisibility(View.GONE);
                    }

                    String boysPrice = vipMessageBean.getBoysPrice();
                    // An empty or missing price is normalised to "0", and "0" hides both the
                    // special-price and the struck-through original-price views for that row.
                    if(StringUtils.isEmpty(boysPrice))boysPrice = "0";
                    boolean isEmptyPrice = "0".equals(boysPrice);

                    AppCompatTextView specialPriceWomenObj = specialPriceWomens.get(j);
                    AppCompatTextView originalPriceObj = originalPrices.get(j);

                    specialPriceWomenObj.setVisibility(isEmptyPrice ? View.GONE : View.VISIBLE);
                    originalPriceObj.setVisibility(isEmptyPrice ? View.GONE : View.VISIBLE);
                    originalPriceObj.append(boysPrice);
                    // The original price is drawn struck through, beside the special price shown
                    // in its own view.
                    originalPriceObj.setPaintFlags(originalPriceObj.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }
                // Runs after vipMessageBeans is filled, so the emptiness check in changeSelectVip
                // passes whenever at least one plan arrived.
                changeSelectVip(defaultIndex);

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
        // Clearing the static listener stops it from holding the caller's objects after this
        // screen is gone.
        onClickOpenVipListener = null;
    }

    /**
     * Receives any String posted on the EventBus; only "paySuccess" is acted on, closing the
     * screen once payment completes.
     */
    @Subscribe
    public void strings(String s){
        if("paySuccess".equals(s)){
            finish();
        }
    }
}
