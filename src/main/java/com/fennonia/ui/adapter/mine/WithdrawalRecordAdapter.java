/*
 * Shows withdrawal records as an amount prefixed with a yuan sign, the creation time, and a review
 * status label with its own color.
 */
package com.fennonia.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.WithdrawalRecordBean;
import com.fennonia.databinding.ItemWithdrawalRecordBinding;

import java.util.List;

public class WithdrawalRecordAdapter extends RecyclerBaseAdapter<WithdrawalRecordBean> {
    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, WithdrawalRecordBean bean, int position) {
        // The holder's binding is cast directly, so this adapter only works with holders made by
        // its own onCreateViewHolder.
        ItemWithdrawalRecordBinding viewBinding = (ItemWithdrawalRecordBinding) holder.viewBinding;
        viewBinding.price.setText("¥" + bean.getAmount());
        viewBinding.time.setText(bean.getCreateTime());
        // checkStatus 0 reads as pending review and 2 as rejected; every other value, including
        // any not listed here, falls to the last branch and is shown as credited.
        if (bean.getCheckStatus() == 0){
            viewBinding.status.setText("待审核");
            viewBinding.status.setTextColor(0XFFF8145B);
        } else if (bean.getCheckStatus() == 2){
            viewBinding.status.setText("已拒绝");
            viewBinding.status.setTextColor(0XFFF8145B);
        } else {
            viewBinding.status.setText("已到账");
            viewBinding.status.setTextColor(0xFF00D4A0);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWithdrawalRecordBinding viewBinding =
                ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }
}
