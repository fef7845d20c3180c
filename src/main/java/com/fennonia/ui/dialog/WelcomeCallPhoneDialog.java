/*
 * Tells the user the per-minute coin cost of a voice or video call and offers to recharge, match
 * or cancel. The constructor picks the title from the RongCallKit media type and writes the coin
 * amount into the message twice. Recharge opens MyCoinActivity, cancel only closes the dialog, and
 * the match button does nothing until setMatchingListener is called.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.DialogWelcomeCallPhoneBinding;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import io.rong.callkit.RongCallKit;

public class WelcomeCallPhoneDialog extends BaseDialog1<DialogWelcomeCallPhoneBinding> {
    @Override
    protected void initView() {

    }

    public WelcomeCallPhoneDialog(@NonNull Context context, RongCallKit.CallMediaType mediaType, int coin) {
        super(context);
        // Audio calls get the voice-call title; every other media type gets the video-call title.
        if (RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO == mediaType) viewBinding.title.setText("欢迎使用语音电话");
        else viewBinding.title.setText("欢迎使用视频电话");

        // The same coin value fills both placeholders: once as the per-minute cost and once as the
        // balance below which the call ends.
        viewBinding.content.setText(String.format("本次通话每分钟将消耗%s金币，低于%s金币会自动挂断，请保证金币充足", coin, coin));
    }

    @Override
    protected int getDialogWight() {
        // The dialog is 73% of the screen width, cut down to an int; for example, 1080 px gives
        // 788 px.
        int screenWidth = UIUtil.getScreenWidth(getContext());
        return (int) (screenWidth * 0.73f);
    }

    @Override
    protected DialogWelcomeCallPhoneBinding getLayoutView() {
        return DialogWelcomeCallPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    /**
     * The dialog stays open when the user touches outside it, so one of the buttons has to close
     * it.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Each call replaces the match button's handler. The dialog closes first, then the given
     * listener, if it is not null, gets the click.
     */
    public void setMatchingListener(View.OnClickListener onClickListener) {
        viewBinding.matching.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Recharge closes the dialog before opening the coin screen.
        viewBinding.charge.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                dismiss();
                MyCoinActivity.startActivity(getContext());
            }
        });
        viewBinding.cancel.setOnClickListener(v -> {
            dismiss();
        });
    }
}
