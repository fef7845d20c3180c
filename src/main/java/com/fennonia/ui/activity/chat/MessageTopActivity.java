package com.fennonia.ui.activity.chat;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.base.adapter.OnRecyclerItemListener;
import com.fennonia.commot.bean.MessageTopBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.databinding.ActivityMessageTopBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.adapter.MessageTopAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.sys.recycler.NoScrollLinearManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageTopActivity extends ToolbarBaseActivity1<ActivityMessageTopBinding> implements OnRecyclerItemListener {

    /**
     * The intent extra key for the list mode. Callers pass one of the three MT_ constants.
     */
    public static final String MT_KEY = "modeActivity";
    //我喜欢
    public static final int MT_ME_LIVE = 0;
    //喜欢我
    public static final int MT_LIVE_ME = 2;
    //看过我
    public static final int MT_LOOK_ME = 3;

    private MessageTopAdapter messageTopAdapter;

    private AppCompatTextView baseRightTv;

    /**
     * The next page for load more. It is set to requestPage + 1 only after a successful response,
     * so a failed load more asks for the same page again.
     */
    private int page;
    /**
     * Values other than MT_ME_LIVE and MT_LIVE_ME fall into the "viewed me" branch for the title,
     * URL and readPower.
     */
    private int modeActivity;

    @Override
    protected ActivityMessageTopBinding setContentBinding() {
        return ActivityMessageTopBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        modeActivity = getIntent().getIntExtra(MT_KEY, MT_ME_LIVE);
        String title = modeActivity == MT_ME_LIVE ? getString(R.string.me_like) :
                getString(modeActivity == MT_LIVE_ME ? R.string.like_me : R.string.look_me);
        // Only the "likes me" mode gets open_vip_tip. The other two modes show open_vip_tip2.
        int openVipTip = modeActivity == MT_LIVE_ME ? R.string.open_vip_tip : R.string.open_vip_tip2;
        viewBinding.openVipTip.setText(openVipTip);

        setBaseBigTitle(title);
        // The shared toolbar text is restyled to serve as the sort toggle. Its label is the sort
        // state.
        baseRightTv = baseBinding.baseRightTv;
        baseRightTv.setVisibility(View.VISIBLE);
        baseRightTv.setText(R.string.Time_order);
        baseRightTv.setPadding(0, 0, 0, 0);
        baseRightTv.setTextColor(getResources().getColor(R.color.s_black));
        baseRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        baseRightTv.setCompoundDrawablePadding((int) getDimension(R.dimen.dp5));
        baseRightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xihuanwo_paixu, 0, 0, 0);
        //布局管理器
        NoScrollLinearManager manager = new NoScrollLinearManager(getContext());
        // Permission is read once at setup. Without it the list cannot be scrolled.
        manager.setScrollEnabled(readPower());
        viewBinding.swipeToLoad.setLayoutManager(manager);
        //适配器
        messageTopAdapter = new MessageTopAdapter(getContext(), new ArrayList<>());
        //设置适配器
        viewBinding.swipeToLoad.setAdapter(messageTopAdapter);
        // Load more stays off until a response reports more pages than the one requested.
        viewBinding.swipeToLoad.setLoadMoreEnabled(false);
    }

    @Override
    protected void obtainData() {
        // Starts the first load through the refresh listener.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        baseRightTv.setOnClickListener(view -> {
            // The toggle is ignored without permission or while a refresh is running, so the label
            // always matches the request in flight.
            if (readPower() && !viewBinding.swipeToLoad.isRefreshing()) {
                if (baseRightTv.getText().toString().equals(getString(R.string.Time_order))) {
                    baseRightTv.setText(R.string.Sort_by_distance);
                } else {
                    baseRightTv.setText(R.string.Time_order);
                }
                viewBinding.swipeToLoad.setRefreshing(true);
            }
        });
        viewBinding.swipeToLoad.setOnRefreshListener(() -> requestData(true));

        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> requestData(false));

        messageTopAdapter.setOnRecyclerItemListener(this);

        viewBinding.openVip.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (modeActivity == MT_LIVE_ME) {
                    PowerHelp.getPowerManager().startVipActivity(5, true);
                } else if (modeActivity == MT_LOOK_ME) {
                    PowerHelp.getPowerManager().startVipActivity(6, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status view refreshes on resume and on a "changedData" event.
        viewBinding.perfectRl.refreshStatus();
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Receives EventBus String events on the main thread and acts only on "changedData".
     * Registration happens in initView and removal in destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String string) {
        if ("changedData".equals(string)) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

    public boolean readPower() {
        if (modeActivity == MT_ME_LIVE) {
            return true;
        } else if (modeActivity == MT_LIVE_ME) {
            return PowerHelp.getPowerManager().isCanSeeLiked(false);
        } else {
            return PowerHelp.getPowerManager().isCanSeeLooked(false);
        }
    }

    private void requestData(boolean isRefresh) {
        // The placeholder animation runs only when the list is empty, so a refresh over existing
        // rows does not show it.
        if (messageTopAdapter.getItemCount() == 0) {
            viewBinding.mtDefaultView.start();
        }
        // Only a refresh starts from page 1. Load more reuses the page advanced by the last
        // success.
        final int requestPage = isRefresh ? 1 : page;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", requestPage);
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        // disOrder is sent only in distance order. Time order sends no sort key.
        if (baseRightTv.getText().toString().equals(getString(R.string.Sort_by_distance))) {
            params.put("disOrder", 1);
        }
        viewBinding.mtNoData.setVisibility(View.GONE);
        String url = modeActivity == MT_ME_LIVE ? "v10/user/iLikeList" :
                modeActivity == MT_LIVE_ME ? "v10/user/likeMeList" : "v10/user/seeMeList";
        OkHttpUtils.get(true, url, params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A response that arrives after finishing is dropped.
                if (isFinishing()) return;
                viewBinding.mtDefaultView.stop();
                if (isRefresh) {
                    viewBinding.swipeToLoad.setRefreshing(false);
                } else {
                    viewBinding.swipeToLoad.setLoadingMore(false);
                }
                MessageTopBean topBean = JSON.parseObject(response, MessageTopBean.class);
                int pageNum = topBean.getPageNum();
                // The server's page count is compared before the page advances. For example, pageNum 3 with
                // page 1 leaves load more on, and with page 3 it turns off.
                viewBinding.swipeToLoad.setLoadMoreEnabled(pageNum > requestPage);
                // Permission is read after the response, so it reflects the current state rather
                // than the state at setup.
                boolean b = readPower();
                if (isRefresh) {
                    // A refresh replaces all rows, and load more appends.
                    messageTopAdapter.replaceData(topBean.getRows());
                } else {
                    messageTopAdapter.insertItems(topBean.getRows());
                }
                viewBinding.mtNoData.setVisibility(messageTopAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // For example, a refresh requests page 1 and leaves page at 2. The next load more
                // requests 2 and leaves page at 3.
                page = requestPage + 1;
                // The permission UI changes only when rows exist. With no rows, mtNoData shows and
                // the overlay keeps its last state.
                if (messageTopAdapter.getItemCount() != 0) {
                    viewBinding.swipeToLoad.setRefreshEnabled(b);
                    viewBinding.noPermissionsLl.setVisibility(b ? View.GONE : View.VISIBLE);
                    viewBinding.noPermissionsView.setVisibility(b ? View.GONE : View.VISIBLE);
                    if (!b) {
                        // Setting a listener, even an empty one, makes the container clickable, so
                        // it absorbs taps meant for the list underneath.
                        viewBinding.noPermissionsLl.setOnClickListener(v -> {

                        });
                        viewBinding.noPermissionsView.setOnClickListener(new OnClickListenerEx() {
                            @Override
                            public void onOverClick(View v) {
                                // Tapping the overlay opens the first row's profile. Position 0
                                // skips the permission check in onItemClick.
                                onItemClick(v, 0);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // On failure only the spinners stop. The rows and page stay unchanged, so the next
                // load more retries the same page.
                viewBinding.mtDefaultView.stop();
                if (isRefresh) {
                    viewBinding.swipeToLoad.setRefreshing(false);
                } else {
                    viewBinding.swipeToLoad.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is always allowed. Every other row requires readPower.
        if (position != 0) {
            if (!readPower()) return;
        }
        // Logs a per-mode analytics event before opening the profile.
        if (modeActivity == MT_ME_LIVE) {
            MobClickAgentUtils.onEvent("BJ9_8", "我喜欢跳转个人主页");
        } else if (modeActivity == MT_LIVE_ME) {
            MobClickAgentUtils.onEvent("BJ9_9", "喜欢我跳转个人主页");
        } else if (modeActivity == MT_LOOK_ME) {
            MobClickAgentUtils.onEvent("BJ9_10", "看过我跳转个人主页");
        }
        MessageTopBean.RowsBean rowsBean = messageTopAdapter.getItem(position);
        PersonalActivity.startThis(getContext(), rowsBean.getUserId());
    }
}
