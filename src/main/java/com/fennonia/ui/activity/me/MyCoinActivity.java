/*
 * Shows the user's coin balance and a three-column grid of coin packages, and sends the selected
 * package to PaymentMethodActivity with pay mode 3. Entry goes through startActivity, which opens
 * the screen only for VIP users. obtainData loads the package list, whose response also carries a
 * balance, while onResume fetches the balance again through UserModel each time the screen
 * returns. Both callbacks write the same balance view, so the later answer is what is shown. The
 * toolbar's right text opens the coin record screen, and a withdrawal button opens the withdrawal
 * screen.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.MyCoinBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ActivityMyCoinBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.sys.CoinListCallBack;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.mine.MyCoinAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class MyCoinActivity extends ToolbarBaseActivity1<ActivityMyCoinBinding> implements CoinListCallBack, WalletCoinNumCallBack {

    private SysModel sysModel;
    private UserModel userModel;

    /**
     * Opens the screen only when the stored VIP status equals 1; any other value shows a dialog
     * that cannot be cancelled or dismissed by tapping outside, with a single centre button.
     */
    public static void startActivity(Context context){
        //判断是否是VIP
        boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
        if (!isVip) {

            String text = "\n金币充值/特权功能仅限VIP用户使用，请悉知。";
            Alert2Dialog isVipDialog = new Alert2Dialog(context);
            isVipDialog.setCanceledOnTouchOutside(false);
            isVipDialog.setCancelable(false);
            isVipDialog.setTitle(text)
                    .setCenterButtonMin(R.dimen.dp145, R.dimen.dp58)
                    .setCenterButton("我知道了", R.drawable.round_vip_8border, null)
                    .show();
        } else {
            context.startActivity(new Intent(context, MyCoinActivity.class));
        }
    }

    /**
     * Null until getCoinList runs; the top-up click checks it, so taps before the list loads do
     * nothing.
     */
    private MyCoinAdapter adapter;

    @Override
    protected ActivityMyCoinBinding setContentBinding() {
        return ActivityMyCoinBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        UIUtil.setDarkStatusIcon(this, false);
        setBaseBigTitle("");
        ((RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
        baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui_bai);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp10), 0, 0, 0);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText("金币记录");
        baseBinding.baseRightTv.setTextColor(getResources().getColor(R.color.white));
        sysModel = new SysModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    protected void obtainData() {
        sysModel.getCommodityList(this);
        // The withdrawal entry is hidden when SugarConst.USER_IsBoy is true.
        viewBinding.withdrawal.setVisibility(SugarConst.USER_IsBoy ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the balance is fetched again whenever the user
        // comes back, for example from a payment.
        userModel.getWalletCoinNum(this);
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                startActivity(CoinRecordActivity.class);
            }
        });
        viewBinding.topUpAgreement.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
            }
        });
        viewBinding.withdrawal.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                startActivity(WithdrawalActivity.class);
            }
        });
        viewBinding.topUp.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                //需要跳转到支付界面并告诉支付界面keyId
                if (adapter != null) {
                    // Takes the package at the adapter's selected index; its name, price and keyId
                    // go to the payment screen with pay mode 3.
                    MyCoinBean myCoinBean = adapter.getItem(adapter.getSelIndex());
                    PaymentMethodActivity.startThis(getContext(), 3, myCoinBean.getName(), myCoinBean.getPrice(), myCoinBean.getKeyId());
                }
            }
        });
    }

    @Override
    public void getCoinList(List<MyCoinBean> list, String value) {
        if (isFinishing()) {
            return;
        }
        // The list response also carries a balance; getWalletCoinNum writes the same view, so
        // whichever answer arrives last is shown.
        viewBinding.myCoins.setText(value);
        // The layout manager and adapter are replaced each time the list arrives.
        viewBinding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MyCoinAdapter(getContext(), list);
        viewBinding.list.setAdapter(adapter);
    }

    @Override
    public void getWalletCoinNum(String value) {
        if (isFinishing()) {
            return;
        }
        viewBinding.myCoins.setText(value);
    }

    @Override
    public void getCoinListFail() {

    }

    @Override
    public void getWalletCoinNumFail() {

    }
}
