/*
 * Bottom sheet offering album and camera choices for a profile photo, plus a cancel button; each
 * choice closes the dialog before calling the matching OnHeadSelectListener method. It also fills
 * the image views inside standardLl with example pictures, and the boy flag decides which set is
 * used.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.DialogHeadSelectBinding;

public class HeadSelectDialog extends BaseDialog1<DialogHeadSelectBinding> {

    private OnHeadSelectListener onHeadSelectListener;

    public HeadSelectDialog setOnHeadSelectListener(OnHeadSelectListener onHeadSelectListener) {
        this.onHeadSelectListener = onHeadSelectListener;
        return this;
    }

    public HeadSelectDialog(Context context) {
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
    protected DialogHeadSelectBinding getLayoutView() {
        return DialogHeadSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Applies the current isBoy value to the example images when data is initialised.
        setBoy(isBoy);
    }

    /**
     * Defaults to SugarConst.USER_IsBoy until setBoy is called.
     */
    private boolean isBoy = SugarConst.USER_IsBoy;

    public void setBoy(boolean isBoy) {
        this.isBoy = isBoy;
        // Each child of standardLl must be a ViewGroup whose first child is an AppCompatImageView,
        // or the casts below throw.
        final int count = viewBinding.standardLl.getChildCount();
        for (int i = 0; i < count; i++) {
            final AppCompatImageView imageView = (AppCompatImageView) ((ViewGroup) viewBinding.standardLl.getChildAt(i)).getChildAt(0);
            // Resource names are built from the flag and a 1-based index: for i = 0 with isBoy
            // true the mipmap looked up is mu_photo_not_valid_nan_1, otherwise
            // mu_photo_not_valid_1.
            imageView.setImageResource(UIUtil.getImgResources((isBoy ? "mu_photo_not_valid_nan_" : "mu_photo_not_valid_") + (i + 1), "mipmap"));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        viewBinding.cancel.setOnClickListener(v -> dismiss());
        viewBinding.photoAlbum.setOnClickListener(v -> {
            dismiss();

            if (onHeadSelectListener != null) {
                onHeadSelectListener.onPhotoAlbum();
            }
        });
        viewBinding.takingPictures.setOnClickListener(v -> {
            dismiss();

            if (onHeadSelectListener != null) {
                onHeadSelectListener.onTakingPictures();
            }
        });
    }

    public interface OnHeadSelectListener {
        void onPhotoAlbum();

        void onTakingPictures();
    }

}
