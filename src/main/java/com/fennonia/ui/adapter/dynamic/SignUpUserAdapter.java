/*
 * Binds each sign-up user row: a circular avatar, VIP and certification badges, the name and a
 * one-line summary of age, height and weight. bindDataForView builds the summary with a
 * StringBuilder and leaves out any value that is zero. onCreateViewHolder inflates the row binding
 * that bindDataForView casts back.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.SignUpUserBean;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemSignUpUserBinding;

import java.util.List;

public class SignUpUserAdapter extends RecyclerBaseAdapter<SignUpUserBean> {

    public SignUpUserAdapter(Context context, List<SignUpUserBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, SignUpUserBean bean, int position) {
        ItemSignUpUserBinding viewBinding = (ItemSignUpUserBinding) holder.viewBinding;
        {
            GlideUtil.loadCircle(getContext(),bean.getHeadPortrait(),R.dimen.dp50,viewBinding.head);
            // Each badge shows only when its flag is exactly 1; any other value hides it.
            final boolean vip = bean.getIsVip() == 1;
            viewBinding.vip.setVisibility(vip?View.VISIBLE:View.GONE);
            final boolean certification = bean.getIsApprove() == 1;
            viewBinding.certification.setVisibility(certification?View.VISIBLE:View.GONE);

            viewBinding.name.setText(bean.getName());

            // A zero value is left out together with its unit and space. Age 25, height 170 and
            // weight 0 give "25", the R.string.old text, a space and "170cm " with a trailing
            // space. Only weight 55 gives "55kg", and all zeros give empty text.
            StringBuilder builder = new StringBuilder();
            final int age = bean.getAge();
            if (age != 0) {
                builder.append(age);
                builder.append(getContext().getString(R.string.old));
                builder.append(' ');
            }

            final int height = bean.getHeight();
            if (height != 0) {
                builder.append(height);
                builder.append('c');
                builder.append('m');
                builder.append(' ');
            }

            final int weight = bean.getWeight();
            if (weight != 0) {
                builder.append(weight);
                builder.append('k');
                builder.append('g');
            }

            viewBinding.bottomTv.setText(builder.toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSignUpUserBinding binding = ItemSignUpUserBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
