package com.fennonia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.TeaseUserBean;
import com.fennonia.commot.bean.event.LiaoLiao;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.databinding.LayoutLiaoBinding;
import com.fennonia.model.impl.LiaoModelImpl;
import com.fennonia.ui.activity.chat.LiaoLiaoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Suggested-user header of the conversation list (layout_liao): fetches a user to tease while
 * the list is visible and opens LiaoLiaoActivity within the daily quota. After a tease is sent
 * the quota drops by one and the next user is fetched. Hidden while there is no user.
 */
public class LiaoView extends FrameLayout {

    private final LayoutLiaoBinding binding;
    private final LiaoModelImpl liaoModel = new LiaoModelImpl();
    private TeaseUserBean user;
    private boolean loading;
    private boolean registered;

    public LiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutLiaoBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
        binding.send.setOnClickListener(v -> {
            if (user != null && PowerHelp.getPowerManager().isLiaoLiao(true)) {
                LiaoLiaoActivity.startThis(getContext(), user);
            }
        });
        setAttachedToWindow(true);
    }

    /** false when the hosting view is destroyed: stops listening for sent teases. */
    public void setAttachedToWindow(boolean attached) {
        if (attached && !registered) {
            EventBusUtils.register(this);
        } else if (!attached && registered) {
            EventBusUtils.unregister(this);
        }
        registered = attached;
    }

    /** Fetches a user when the list becomes visible and none is shown yet. */
    public void setUserVisible(boolean visible) {
        if (visible && user == null) loadUser();
    }

    private void loadUser() {
        if (loading) return;
        loading = true;
        liaoModel.getTeaseUser(bean -> {
            loading = false;
            user = bean;
            show();
        });
    }

    private void show() {
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            user = null;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        Glide.with(this).load(user.getHeadPortrait()).circleCrop().into(binding.head);
        binding.name.setText(user.getName());
        StringBuilder info = new StringBuilder();
        if (user.getAge() != 0) info.append(user.getAge()).append('岁').append("  ");
        if (user.getHeight() != 0) info.append(user.getHeight()).append("cm").append("  ");
        if (!TextUtils.isEmpty(user.getConstellation())) info.append(user.getConstellation());
        binding.content.setText(info.toString().trim());
        binding.time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiaoLiao(LiaoLiao event) {
        String countKey = "liaoLiaoCount" + SugarConst.USER_USERID;
        SP.putInt(App.getContext(), countKey, Math.max(0, SP.getInt(App.getContext(), countKey, 0) - 1));
        user = null;
        setVisibility(GONE);
        loadUser();
    }
}
