/*
 * Bottom sheet for picking and sending a gold gift to the user set with setUserId, with a link to
 * the coin purchase screen. showEx loads the gift list once through GiftModel; its callback builds
 * a three-column GoldGiftAdapter and shows the dialog, and later calls reuse that adapter. Every
 * show also asks UserModel for the wallet coin count, which is written onto the charge button if
 * the dialog is still visible. A successful send closes the dialog.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.DialogGoldGiftBinding;
import com.fennonia.model.GiftModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.gift.GoldGiftListCallBack;
import com.fennonia.model.callback.gift.SendGoldGiftCallBack;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.adapter.GoldGiftAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class GoldGiftDialog extends BaseDialog1<DialogGoldGiftBinding>
        implements GoldGiftListCallBack, SendGoldGiftCallBack, WalletCoinNumCallBack {

    /**
     * Recipient passed to sendGoldGift; it stays null unless setUserId is called first.
     */
    private String userId;
    private GiftModel giftModel;
    private UserModel userModel;
    private GoldGiftAdapter adapter;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GoldGiftDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected DialogGoldGiftBinding getLayoutView() {
        return DialogGoldGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The models are created here, so showEx and the click handlers depend on initView having
        // run.
        giftModel = new GiftModelImpl();
        userModel = new UserModelImpl();

        viewBinding.goCharge.setDrawableRight(UIUtil.tintDrawable(R.drawable.ic_xiayiye_da, Color.parseColor("#E9BF87")));
    }

    @Override
    protected void initEvent() {
        viewBinding.goCharge.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                dismiss();
                MyCoinActivity.startActivity(getContext());
            }
        });
        viewBinding.send.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Sending stops here when the PowerHelp permission check fails.
                if (!PowerHelp.getPowerManager().isCanSendGift(getContext())) {
                    return;
                }
                if (adapter != null) {
                    GoldGiftBean selBean = adapter.getSelBean();
                    // The adapter's current selection is sent as is, with -1 and userId, and this
                    // dialog receives the result.
                    giftModel.sendGoldGift(selBean, -1, userId, GoldGiftDialog.this);
                }
            }
        });
    }

    /**
     * A null adapter means the list has not arrived yet, so it is requested and the callback shows
     * the dialog; an empty list leaves the dialog hidden.
     */
    public void showEx() {
        if (adapter == null) {
            giftModel.getGoldGiftList(-1, this);
        } else {
            show();
        }
    }

    @Override
    public void show() {
        super.show();
        // The balance is refreshed on each show, not only the first.
        userModel.getWalletCoinNum(this);
    }

    @Override
    public void getGoldGiftList(List<GoldGiftBean> list) {
        // An empty list leaves adapter null, so the next showEx requests the list again.
        if (viewBinding == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        adapter = new GoldGiftAdapter(getContext(), list);
        viewBinding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        viewBinding.list.setAdapter(adapter);
        show();
    }

    @Override
    public void sendGoldGift(boolean success, GoldGiftBean bean) {
        if (success) {
            dismiss();
        }
    }

    @Override
    public void getWalletCoinNum(String coinNum) {
        // A reply that arrives after the dialog has closed is dropped.
        if (isShowing()) {
            viewBinding.goCharge.setText(coinNum + "  ");
        }
    }

    @Override
    public void getWalletCoinNumFail() {

    }
}
