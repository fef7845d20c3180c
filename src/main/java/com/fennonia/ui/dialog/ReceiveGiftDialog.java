/*
 * Dialog that shows a received gift. setMessage chooses one of two header images by whether the
 * GiftMessage has a cover URL, and shows or hides the cover view to match. It shifts the coin
 * label, fills in the coin text and wires the button to the caller's listener. The dialog is 73%
 * of the screen width.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.DialogReceiveGiftBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

/**
 * @描述 收到礼物
 */
public class ReceiveGiftDialog extends BaseDialog1<DialogReceiveGiftBinding> {

    public ReceiveGiftDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogReceiveGiftBinding getLayoutView() {
        return DialogReceiveGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Relies on viewBinding being non-null. Each branch sets the coin label's top margin
     * explicitly, to 0 without a cover and to dp20 with one. Calling it again with a different
     * message therefore leaves no stale spacing, and setLayoutParams is what applies the new
     * margin.
     */
    public void setMessage(GiftMessage message, View.OnClickListener listener) {
        if (TextUtils.isEmpty(message.getGiftCover())) {
            viewBinding.iv.setImageResource(R.mipmap.ic_songliwu_lingquliwu);
            viewBinding.cover.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.coin.getLayoutParams();
            params.topMargin = 0;
            viewBinding.coin.setLayoutParams(params);
        } else {
            viewBinding.iv.setImageResource(R.mipmap.ic_songliwu_lingquliwu2);
            viewBinding.cover.setVisibility(View.VISIBLE);
            GlideUtil.load(getContext(), message.getGiftCover(), viewBinding.cover);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.coin.getLayoutParams();
            params.topMargin = (int) getDimension(R.dimen.dp20);
            viewBinding.coin.setLayoutParams(params);
        }
        viewBinding.coin.setText(message.getCoinNum());
        viewBinding.btn.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // A null listener is allowed; the click then does nothing.
                if (listener != null) listener.onClick(v);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getDialogWight() {
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.73) = 788.
        return (int) (StatusBarUtils.getScreenWidth(getContext()) * 0.73);
    }
}
