/*
 * Shows the paid certification offer page and passes the user on to payment. obtainData requests
 * price info from sysModel, and getAuthPriceInfo fills in the texts and stores the price and keyId
 * that the open button passes to PaymentMethodActivity. A click listener supplied by the caller is
 * kept statically between startThis and destroy, and it runs before payment opens. A help popup is
 * built on first use and dims the activity while it is showing.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ActivityVipCertificationBinding;
import com.fennonia.databinding.PopupVipWhyBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.GetAuthPriceInfoCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.activity.WebActivity;

public class VipCertificationActivity extends ToolbarBaseActivity1<ActivityVipCertificationBinding> implements GetAuthPriceInfoCallBack {
    /**
     * Held in a static field because a listener cannot travel in the Intent. A second startThis
     * replaces it.
     */
    private static View.OnClickListener onClickOpenVipListener;
    public static void startThis(Context context, View.OnClickListener onClickOpenVipListener) {
        VipCertificationActivity.onClickOpenVipListener = onClickOpenVipListener;
        context.startActivity(new Intent(context, VipCertificationActivity.class));
    }

    private SysModel sysModel;
    private String originalPrice;    //价格
    private int keyId;

    @Override
    protected ActivityVipCertificationBinding setContentBinding() {
        return ActivityVipCertificationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Clears the title, uses light status icons and a white back icon, and drops the BELOW
        // rule so the content layout is no longer placed beneath its anchor sibling.
        setBaseTitle("");
        UIUtil.setDarkStatusIcon(this,false);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        ((RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);

        viewBinding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        viewBinding.bottomTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewBinding.bottomTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        sysModel = new SysModelImpl();
        // Fixed counts are shown here until getAuthPriceInfo replaces them with the server's match
        // and pay values.
        viewBinding.tv.setText(String.format(getString(R.string.vip_auth), "21668985"));
        viewBinding.people.setText(String.format(getString(R.string.people), "3956"));
        viewBinding.bg.setImageResource(SugarConst.USER_IsBoy ? R.mipmap.img_renzhengyemian_nvyonghu : R.mipmap.img_renzhengyemian_nanyonghu);
    }

    @Override
    protected void obtainData() {
        sysModel.getAuthPriceInfo(this);
    }

    @Override
    protected void initEvent() {
        viewBinding.bottomTv.setOnClickListener(view -> WebActivity.startThis(getContext(), "http://h5.example/h5/privacyAgreement/index.html"));
        viewBinding.bottomTv2.setOnClickListener(view -> WebActivity.startThis(getContext(), "http://h5.example/h5/payAgreement/index.html"));
        // Runs the caller's listener if there is one, then opens payment type 2 with the stored
        // price and keyId and closes this page.
        viewBinding.open.setOnClickListener(view -> {
            if(null != onClickOpenVipListener) {
                onClickOpenVipListener.onClick(view);
            }
            PaymentMethodActivity.startThis(getContext(), 2, getString(R.string.certified_members), originalPrice, keyId);
            finish();
        });
        viewBinding.whyPay.setOnClickListener(this::showPop);
    }

    @Override
    public void getAuthPriceInfo(String preferentialPrice, String price, String unit, int keyId, String pay, String match) {
        if(isFinishing()) {
            return;
        }
        // The price argument is stored as originalPrice for payment and shown in the
        // preferentialPrice view. The preferentialPrice argument goes into the struck-through
        // originalPrice view. The open button is enabled here, once those values are set.
        originalPrice = price;
        this.keyId = keyId;
        viewBinding.tv.setText(String.format(getString(R.string.vip_auth), match));
        viewBinding.people.setText(String.format(getString(R.string.people), pay));
        viewBinding.originalPrice.setText(String.format(getString(R.string.original_price2), preferentialPrice, unit));
        viewBinding.preferentialPrice.setText(String.format(getString(R.string.preferential_price2), price, unit));
        viewBinding.open.setEnabled(true);
    }


    @Override
    public void getAuthPriceInfoFail() {

    }

    private PopupWindow popupView;

    private void showPop(View view) {
        // The popup is created on the first call and reused after that. The transparent background
        // and outside touch let a tap outside close it.
        if (popupView == null) {
            PopupVipWhyBinding binding = PopupVipWhyBinding.inflate(getLayoutInflater());
            binding.vwBottom.setVisibility(View.VISIBLE);
            binding.vwContent.setText(R.string.pay_certification_fee);
            popupView = new PopupWindow(getContext());
            popupView.setContentView(binding.getRoot());
            popupView.setWidth((int) getDimension(R.dimen.dp260));
            popupView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            popupView.setOutsideTouchable(true);
            popupView.setTouchable(true);
            popupView.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
            popupView.setBackgroundDrawable(dw);
            popupView.setOnDismissListener(() -> {
                //添加pop窗口关闭事件
                UIUtil.setActivityBackgroundAlpha(1.0f);
            });
        }
        //设置显示Pop窗口的view以及显示的位置
        popupView.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, (int) getDimension(R.dimen.dp70));
        // Dims the activity to 0.4 alpha; the dismiss listener set above restores it to 1.0.
        UIUtil.setActivityBackgroundAlpha(0.4f);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the static listener stops it from keeping the caller's objects alive after this
        // page is gone.
        onClickOpenVipListener = null;
    }
}
