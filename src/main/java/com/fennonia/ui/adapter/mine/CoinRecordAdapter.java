/*
 * Binds coin-ledger rows: each CoinRecordBean sets a title, an optional call icon chosen by type,
 * a signed coin amount and a status label. A status of 2 makes the label clickable. After the user
 * confirms in an alert, the shared GiftModel asks to return the gift, and on success the bean
 * itself is rewritten to status 3 and income so later binds show the returned state. Because rows
 * are recycled, the bean is stored as a tag on the status view, and the asynchronous result only
 * touches the view if that tag still points at the same bean.
 */
package com.fennonia.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.CoinRecordBean;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ItemCoinRecordBinding;
import com.fennonia.model.GiftModel;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class CoinRecordAdapter extends RecyclerBaseAdapter<CoinRecordBean>{
    /**
     * One model instance per adapter, shared by every row's return request.
     */
    private final GiftModel giftModel = new GiftModelImpl();
    public CoinRecordAdapter(Context context, List<CoinRecordBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, CoinRecordBean bean, int position) {
        ItemCoinRecordBinding binding = (ItemCoinRecordBinding) holder.viewBinding;
        binding.title.setText(bean.getName());
        // Written before any branch so the return callback can compare the tag with its bean by
        // identity and skip views that were rebound to another record in the meantime.
        binding.status.setTag(R.id.status, bean);
        if (bean.getType() == 10){//接电话
            binding.titleIcon.setVisibility(View.VISIBLE);
            binding.titleIcon.setImageResource(R.mipmap.ic_jinbizhangdan_jiedianhua);
        } else if (bean.getType() == 11){//拨打电话
            binding.titleIcon.setVisibility(View.VISIBLE);
            binding.titleIcon.setImageResource(R.mipmap.ic_jinbizhangdan_dadianhua);
        } else {
            binding.titleIcon.setVisibility(View.GONE);
        }
        // Any numType other than 1 is shown as spending; e.g. coin 30 with numType 1 reads "+30",
        // otherwise "-30".
        if (bean.getNumType() == 1){//收入
            binding.coin.setText("+"+bean.getCoin());
        } else {
            binding.coin.setText("-"+bean.getCoin());
        }
        binding.time.setText(bean.getCreateTime());
        int status = bean.getStatus();
        if (status == 1){//待到账
            binding.status.setVisibility(View.VISIBLE);
            binding.status.setText("待到账");
            binding.status.setTextColor(0XFFF8145B);
            // Cleared because a recycled view may still hold the return listener from an earlier
            // status-2 row.
            binding.status.setOnClickListener(null);
        } else if (status == 2) {//申请退回
            binding.status.setVisibility(View.VISIBLE);
            binding.status.setText("申请退回 >");
            binding.status.setTextColor(0XFF2A6FF0);
            binding.status.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    // Assumes the foreground activity is a ToolbarBaseActivity; the cast is needed
                    // for its progress dialog methods.
                    ToolbarBaseActivity curActivity = (ToolbarBaseActivity) App.getCurActivity();
                    AlertHelp.showTitleRight(curActivity, "\n确定要收回该礼物吗？",
                            "考虑一下", "确定", iv->{
                                curActivity.showProgress("", false, true);
                                // The progress dialog is dismissed whatever the result; on a false
                                // result nothing else changes and the row keeps its clickable
                                // label.
                                giftModel.returnGift(bean.getSendGiftId(), data->{
                                    curActivity.dismissProgress();
                                    if (data){
                                        ToastUtils.show("成功退回");
                                        // The bean is updated as well as the view, so a rebind
                                        // after scrolling also shows the returned state and the
                                        // positive amount.
                                        bean.setStatus(3);
                                        bean.setNumType(1);
                                        if (binding.status.getTag(R.id.status) == bean) {
                                            binding.coin.setText("+"+bean.getCoin());
                                            binding.status.setText("已退回");
                                            binding.status.setTextColor(0X991A1A1A);
                                            binding.status.setOnClickListener(null);
                                        }
                                    }
                                });
                            });
                }
            });
        } else if (status == 3){//已退回
            binding.status.setVisibility(View.VISIBLE);
            binding.status.setText("已退回");
            binding.status.setTextColor(0X991A1A1A);
            binding.status.setOnClickListener(null);
        } else {
            binding.status.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        ItemCoinRecordBinding binding = ItemCoinRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}
