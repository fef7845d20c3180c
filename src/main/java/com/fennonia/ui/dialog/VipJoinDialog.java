/*
 * Shows a bottom-anchored, full-width VIP purchase sheet with an auto-advancing pager of
 * membership perks above up to four selectable plan cards, and opens the payment screen for the
 * chosen plan. The perk pages come from SugarConst, while the plans are fetched from the server
 * each time the sheet is shown until a fetch succeeds. The fetched plans fill four parallel lists
 * of card text views by index, and the highlighted card's index picks the plan that is paid for.
 * Paging runs on a Handler: each selected page restarts a three-second timer, and dismiss()
 * cancels it.
 */
package com.fennonia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.bean.VipInterests;
import com.fennonia.commot.bean.VipMessageBean;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.listener.OnPageChangeListener;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.adapter.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The card texts are built by joining strings such as "¥" with the plan money, which is why the
 * SetTextI18n lint warning is suppressed.
 */
@SuppressLint("SetTextI18n")
public class VipJoinDialog extends BaseDialog implements View.OnClickListener {
    private AppCompatImageView vjClose;
    private ViewPager         vjPager;
    private RadioGroup        vjRadio;
    private RelativeLayout    vjVipRl1, vjVipRl2, vjVipRl3, vjVipRl4;
    /**
     * Set once the plan list has loaded and filled the cards, and cleared on failure, so show()
     * knows whether to fetch again.
     */
    private boolean isSuccess = false;
    /**
     * Plans in server order; index i matches card slot i and entry i of every text-view list
     * below.
     */
    private List<VipMessageBean> vipMessageBeans;
    private List<AppCompatTextView> names;
    private List<AppCompatTextView> describes;
    private List<AppCompatTextView> prices;
    private List<AppCompatTextView> recommends;
    private List<AppCompatTextView> boyPrices;
    /**
     * Index into vipMessageBeans of the highlighted card. Only changeSelectVip changes it, after
     * checking that the plan exists.
     */
    private int curVipMessageIndex;
    private AppCompatTextView vjJoinVip;
    private AppCompatTextView vjWhy;
    private PopupWindow       popupView;
    private View              popView;
    /**
     * True while a plan request is in flight, so that repeated show() calls don't start a second
     * request.
     */
    private boolean           isRequest        = false;
    /**
     * The last page the pager reported or was sent to. The auto-advance timer moves to pagerIndex
     * + 1.
     */
    private int               pagerIndex       = 0;
    /**
     * Created lazily by startHandler. runnable is the one pending auto-advance step, or null when
     * none has been scheduled.
     */
    private Handler           mHandler;
    private Runnable          runnable;
    private DialogInterface.OnClickListener onClickOpenVipListener;
    public Activity           activity;

    public VipJoinDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public void setOnClickOpenVipListener(DialogInterface.OnClickListener onClickOpenVipListener) {
        this.onClickOpenVipListener = onClickOpenVipListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_join;
    }

    @Override
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        vjClose = findViewById(R.id.vj_close);
        vjPager = findViewById(R.id.vj_pager);
        vjRadio = findViewById(R.id.vj_radio);
        names = new ArrayList<>();
        describes = new ArrayList<>();
        prices = new ArrayList<>();
        recommends = new ArrayList<>();
        boyPrices = new ArrayList<>();

        // The four cards and their child views are added in slot order 0 to 3. changeSelectVip,
        // onClick and the fill loop in buyVipMessage all rely on that order.
        vjVipRl1 = findViewById(R.id.vj_vipRl);
        vjVipRl2 = findViewById(R.id.vj_vipRl2);
        vjVipRl3 = findViewById(R.id.vj_vipRl3);
        vjVipRl4 = findViewById(R.id.vj_vipRl4);
        names.add(findViewById(R.id.vj_vipName));
        names.add(findViewById(R.id.vj_vipName2));
        names.add(findViewById(R.id.vj_vipName3));
        names.add(findViewById(R.id.vj_vipName4));
        describes.add(findViewById(R.id.vj_vipDescribe));
        describes.add(findViewById(R.id.vj_vipDescribe2));
        describes.add(findViewById(R.id.vj_vipDescribe3));
        describes.add(findViewById(R.id.vj_vipDescribe4));
        prices.add(findViewById(R.id.vj_vipPrice));
        prices.add(findViewById(R.id.vj_vipPrice2));
        prices.add(findViewById(R.id.vj_vipPrice3));
        prices.add(findViewById(R.id.vj_vipPrice4));
        recommends.add(findViewById(R.id.vj_vipRecommend));
        recommends.add(findViewById(R.id.vj_vipRecommend2));
        recommends.add(findViewById(R.id.vj_vipRecommend3));
        recommends.add(findViewById(R.id.vj_vipRecommend4));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice2));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice3));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice4));

        vjJoinVip = findViewById(R.id.vj_joinVip);
        vjWhy = findViewById(R.id.vj_why);

        // The explanation popup is built once here and is only repositioned and shown on each tap
        // of vjWhy.
        initTopPop();
    }

    @Override
    protected void initData() {

        List<VipInterests> interestsList = SugarConst.getVipInterests();
        List<View> list = new ArrayList<>();
        // One inflated page per VipInterests entry, filled with that entry's image, title and
        // content.
        for (int i = 0; i < interestsList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vip_join, vjPager, false);
            AppCompatImageView image = view.findViewById(R.id.i_vj_image);
            AppCompatTextView title = view.findViewById(R.id.i_vj_title);
            AppCompatTextView content = view.findViewById(R.id.i_vj_content);

            VipInterests vipInterests = interestsList.get(i);
            image.setImageResource(vipInterests.imgRes);
            title.setText(vipInterests.title);
            content.setText(vipInterests.content);
            list.add(view);
        }

        ViewAdapter adapter = new ViewAdapter(list);
        vjPager.setAdapter(adapter);
        // Keeps every perk page alive, so auto-scrolling never re-inflates a page.
        vjPager.setOffscreenPageLimit(interestsList.size());

        ((RadioButton) vjRadio.getChildAt(0)).setChecked(true);

        // The first plan request is made here. show() retries only if it has not succeeded and
        // none is pending.
        buyVipMessage();
    }

    @Override
    protected void initEvent() {
        // onPageSelected checks the radio button at the same position, so vjRadio needs at least
        // as many child buttons as there are pages. Each page change also restarts the
        // three-second auto-advance.
        vjPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndex = position;
                ((RadioButton) vjRadio.getChildAt(position)).setChecked(true);
                startHandler();
            }
        });
        vjClose.setOnClickListener(this);
        vjVipRl1.setOnClickListener(this);
        vjVipRl2.setOnClickListener(this);
        vjVipRl3.setOnClickListener(this);
        vjVipRl4.setOnClickListener(this);
        vjJoinVip.setOnClickListener(this);
        vjWhy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vj_close) {
            dismiss();

        }
        else if (id == R.id.vj_vipRl) {
            changeSelectVip(0);

        }
        else if (id == R.id.vj_vipRl2) {
            changeSelectVip(1);

        }
        else if (id == R.id.vj_vipRl3) {
            changeSelectVip(2);

        }
        else if (id == R.id.vj_vipRl4) {
            changeSelectVip(3);

        }
        else if (id == R.id.vj_joinVip) {
            // Nothing happens until the plans have loaded. After that, the highlighted plan's
            // title, money and keyId go to the payment screen with type 1. The sheet then closes,
            // and the listener is told with which = 1.
            if (!CollectionUtils.isEmpty(vipMessageBeans)) {
                VipMessageBean vipMessageBean = vipMessageBeans.get(curVipMessageIndex);

                PaymentMethodActivity.startThis(getContext(), 1, vipMessageBean.getTitle(),
                                                vipMessageBean.getMoney(), vipMessageBean.getKeyId());
                dismiss();
                if (onClickOpenVipListener != null) {
                    onClickOpenVipListener.onClick(this, 1);
                }
            }

        }
        else if (id == R.id.vj_why) {
            // Posted so the popup is measured and shown only after vjWhy has been laid out.
            vjWhy.post(() -> {
                // The popup is centred in the dialog's width, with its bottom edge dp14 below
                // vjWhy's top. For example, with a 1080 px wide dialog and a 750 px popup, x =
                // (1080 - 750) / 2 = 165.
                int top = (int) (vjWhy.getTop() + getDimension(R.dimen.dp14));
                int heightPop = popupView.getHeight();
                int l = getDialogWight();
                int w = popupView.getWidth();
                int x = (l - w) / 2;
                popupView.showAtLocation(vjWhy, Gravity.NO_GRAVITY, x, top - heightPop);
            });

        }
    }

    /**
     * Jumps to a perk page and restarts the timer from it. It does nothing until vjPager has been
     * bound, and it returns this so the call can be chained.
     */
    public VipJoinDialog changePager(int position) {
        if (vjPager != null) {
            pagerIndex = position;
            vjPager.setCurrentItem(position);
            startHandler();
        }
        return this;
    }

    /**
     * Resets all four cards to the plain background, then gives only the chosen card the selected
     * background.
     */
    private void changeSelectVip(int index) {
        // Before the plans arrive there is nothing to select, and a slot without a plan can't be
        // selected, so such taps are ignored.
        if (CollectionUtils.isEmpty(vipMessageBeans) || index >= vipMessageBeans.size()) return;
        curVipMessageIndex = index;
        vjVipRl1.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl2.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl3.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl4.setBackgroundResource(R.drawable.round_e_r5);
        switch (index) {
            case 0:
                vjVipRl1.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 1:
                vjVipRl2.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 2:
                vjVipRl3.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 3:
                vjVipRl4.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
        }

    }

    /**
     * Fetches the plan list and fills card slots in order. The callback writes to views and shared
     * fields.
     */
    private void buyVipMessage() {
        isRequest = true;

        // The endpoint is called with no parameters. The whole response is parsed as one JSON
        // object holding a listProgramme array.
        OkHttpUtils.get("v12/user/buyVipProgramme", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                isRequest = false;
                JSONObject jsonObj = JSON.parseObject(response);
                JSONArray listProgramme = jsonObj.getJSONArray("listProgramme");
                int length = listProgramme.size();
                vipMessageBeans = new ArrayList<>();
                // With exactly three plans the fourth card is hidden. Any other count shows it.
                if (length == 3) {
                    vjVipRl4.setVisibility(View.GONE);
                }
                else {
                    vjVipRl4.setVisibility(View.VISIBLE);
                }
                // Starts at 0, so the first card is highlighted when no plan carries label "2".
                int tuijianIndex = 0;
                for (int i = 0; i < length; i++) {
                    VipMessageBean vipMessageBean = JSON.parseObject(listProgramme.getString(i),
                                                                     VipMessageBean.class);
                    vipMessageBeans.add(vipMessageBean);
                    names.get(i).setText(vipMessageBean.getTitle());
                    describes.get(i).setText(vipMessageBean.getExplain());
                    String money = "¥" + vipMessageBean.getMoney();
                    prices.get(i).setText(money);
                    // Label "2" shows the red recommended tag and makes that card the default
                    // choice; if several plans have it, the last one wins. Label "1" shows the
                    // blue try-out tag, and any other label hides the tag but keeps its space.
                    boolean isTuijian = "2".equals(vipMessageBean.getLabel());
                    boolean isData = "1".equals(vipMessageBean.getLabel());
                    AppCompatTextView recommend = recommends.get(i);
                    if (isTuijian) {
                        recommend.setVisibility(View.VISIBLE);
                        recommend.setBackgroundResource(R.drawable.round_red_r5);
                        recommend.setText(R.string.recommended);
                        tuijianIndex = i;
                    }
                    else if (isData) {
                        recommend.setVisibility(View.VISIBLE);
                        recommend.setBackgroundResource(R.drawable.round_blue_r5);
                        recommend.setText(R.string.try_out);
                    }
                    else {
                        recommend.setVisibility(View.INVISIBLE);
                    }
                    String boysPrice = vipMessageBean.getBoysPrice();
                    // A boys' price that is neither empty nor "0" is shown struck through under
                    // the plan, and the shared girl-preferential view is revealed.
                    if (!StringUtils.isEmpty(boysPrice) && !"0".equals(boysPrice)) {
                        AppCompatTextView boyPrice = boyPrices.get(i);
                        boyPrice.setPaintFlags(boyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        boyPrice.setText(getContext().getString(R.string.boy_price) + boysPrice);
                        findViewById(R.id.vj_girlPreferential).setVisibility(View.VISIBLE);
                    }
                }

                // Runs after every card is filled, so the default selection indexes a complete
                // vipMessageBeans.
                changeSelectVip(tuijianIndex);
                isSuccess = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both flags are cleared so the next show() retries the request.
                isSuccess = false;
                isRequest = false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The plans are fetched again only when no earlier load succeeded and no request is
        // pending. The timer then restarts from index 0, so its first step goes to page 1
        // whichever page is on screen.
        if (!isSuccess && !isRequest) buyVipMessage();
        pagerIndex = 0;
        startHandler();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The auto-scroll stops with the dialog; show() starts it again.
        if (runnable != null) mHandler.removeCallbacks(runnable);
    }

    /**
     * Cancels any pending step before scheduling a new one, so only one timer is ever queued. The
     * step does not repost itself: moving the pager fires onPageSelected, which calls back here
     * and keeps the cycle going.
     */
    private void startHandler() {
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        if (mHandler == null) mHandler = new Handler();
        runnable = () -> {
            int next = pagerIndex + 1;
            // After index 5 the pager wraps back to page 0.
            if (next >= 6) next = 0;
            vjPager.setCurrentItem(next);
        };
        mHandler.postDelayed(runnable, 3000);
    }

    private void initTopPop() {
        // The popup view is inflated with no parent. vw_bottom is made visible because the popup
        // is placed above the vjWhy view it points at.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_vip_why, null);
        popView.findViewById(R.id.vw_bottom).setVisibility(View.VISIBLE);
        popupView = new PopupWindow(getContext());
        //设置PopupWindow的View
        popupView.setContentView(popView);
        //设置PopupWindow弹出窗体的宽
        popupView.setWidth((int) getDimension(R.dimen.dp250));
        // When the saved language equals the first entry of Constant.arr_language, the popup gets
        // the taller dp145 height instead of dp130.
        boolean isAr = SysSp.readLanguage().equals(Constant.arr_language[0]);
        //设置PopupWindow弹出窗体的高
        popupView.setHeight((int) getDimension(isAr ?
                R.dimen.dp145 : R.dimen.dp130));
        //设置PopupWindow是否能响应外部点击事件
        popupView.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupView.setTouchable(true);
        //设置PopupWindow是否可聚集
        popupView.setFocusable(true);
        // The popup background is a fully transparent colour, so only popView's own drawing is
        // visible.
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);
    }

}
