/*
 * Dialog showing a round head image with a close button; touching outside does not dismiss it, and
 * setHead loads the picture.
 */
package com.fennonia.ui.dialog;

import android.content.Context;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.DialogRealPeopleBinding;

public class RealPeopleDialog extends BaseDialog1<DialogRealPeopleBinding> {

    public RealPeopleDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogRealPeopleBinding getLayoutView() {
        return DialogRealPeopleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    /**
     * Loads the image at head into viewBinding.head as a circle through GlideUtil, passing the
     * dp146 dimension resource id; it relies on the binding already existing.
     */
    public void setHead(String head) {
        GlideUtil.loadCircle(
                getContext(),
                head,
                R.dimen.dp146,
                viewBinding.head);
    }

}
