/*
 * Shows a two-column grid of gold gifts and sends the tapped gift to the user whose id arrived in
 * the launching intent. initView reads the id and creates the gift model, and obtainData requests
 * the list with argument 0. The list callback builds the adapter, divider and grid only when data
 * is non-empty. A tap checks the power manager first, then shows progress and passes the tapped
 * bean, 0 and the user id to sendGoldGift, with this activity as the callback.
 */
package com.fennonia.ui.activity.chat;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.ActivityAppointmentBinding;
import com.fennonia.model.GiftModel;
import com.fennonia.model.callback.gift.GoldGiftListCallBack;
import com.fennonia.model.callback.gift.SendGoldGiftCallBack;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.ui.adapter.AppointmentAdapter;
import com.fennonia.widget.sys.scroll.RecycleGridDivider;

import java.util.List;

/**
 * 约会礼物
 */
public class AppointmentActivity extends ToolbarBaseActivity1<ActivityAppointmentBinding> implements GoldGiftListCallBack, SendGoldGiftCallBack {

    /**
     * Read from the "userId" extra in initView and passed to sendGoldGift on each tap.
     */
    private String userId;

    private GiftModel giftModel;

    /**
     * The "userId" key here must match the key that initView reads back.
     */
    public static void startThis(Context context, String userId) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityAppointmentBinding setContentBinding() {
        return ActivityAppointmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        giftModel = new GiftModelImpl();
        setBaseTitle("约会礼物");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        //查询礼物列表
        giftModel.getGoldGiftList(0, this);
    }

    @Override
    public void getGoldGiftList(List<GoldGiftBean> data) {
        // A list that arrives after the activity began finishing is dropped, so no views are
        // touched.
        if (isFinishing()) return;
        // On a null or empty list nothing is built and the grid stays blank.
        if (!CollectionUtils.isEmpty(data)) {
            AppointmentAdapter adapter = new AppointmentAdapter(getContext(), data);
            viewBinding.list.addItemDecoration(new RecycleGridDivider(
                    (int) getDimension(R.dimen.dp20),
                    0xFFFFFF,
                    0,
                    0));
            viewBinding.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
            viewBinding.list.setAdapter(adapter);
            // The position indexes the same list handed to the adapter, so the adapter order must
            // match it.
            adapter.setOnRecyclerItemListener((view, position) -> {
                // If the power manager refuses, the tap is ignored and nothing is sent.
                if (!PowerHelp.getPowerManager().isCanSendGift(getContext())) return;
                GoldGiftBean bean = data.get(position);
                showProgress("", false, true);
                giftModel.sendGoldGift(bean, 0, userId, this);
            });
        }
    }

    @Override
    public void sendGoldGift(boolean success, GoldGiftBean goldGiftBean) {

    }
}
