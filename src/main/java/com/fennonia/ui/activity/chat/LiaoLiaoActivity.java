/*
 * Lets the user send a short teasing message to another user, who is passed in as a parcelable
 * TeaseUserBean. obtainData requests the preset messages and then fills the header with the
 * avatar, the name and a line built from age, height and constellation. When the presets arrive, a
 * random one goes into the text box. The change button draws another, and the send button sends
 * the trimmed box text with the user id. On success the activity posts a LiaoLiao event, shows a
 * toast and closes.
 */
package com.fennonia.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.TeaseUserBean;
import com.fennonia.commot.bean.event.LiaoLiao;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityLiaoLiaoBinding;
import com.fennonia.model.LiaoModel;
import com.fennonia.model.callback.liao.SendTeaseMsgCallBack;
import com.fennonia.model.callback.liao.TeaseSendMsgCallBack;
import com.fennonia.model.impl.LiaoModelImpl;

import java.util.List;

/**
 * 撩一撩
 */
public class LiaoLiaoActivity extends ToolbarBaseActivity1<ActivityLiaoLiaoBinding> implements TeaseSendMsgCallBack, SendTeaseMsgCallBack {

    /**
     * Created in initView and used by obtainData and the send button.
     */
    private LiaoModel liaoModel;

    /**
     * Taken from the intent bean in obtainData and read when the send button is clicked.
     */
    private String userId;

    /**
     * 启动
     */
    public static void startThis(Context context, TeaseUserBean bean) {
        // The bean travels as a parcelable extra under "bean" and is read back in obtainData.
        Intent intent = new Intent(context, LiaoLiaoActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }


    @Override
    protected ActivityLiaoLiaoBinding setContentBinding() {
        return ActivityLiaoLiaoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        //标题
        setBaseTitle("撩一撩");
        //创建模型
        liaoModel = new LiaoModelImpl();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        liaoModel.getTeaseSendMsg(this);

        // The next line dereferences this bean, so the activity must be started with the "bean"
        // extra that startThis sets.
        TeaseUserBean userBean = getIntent().getParcelableExtra("bean");
        userId = userBean.getUserId();
        //设置头像
        viewBinding.head.post(() -> GlideUtil.load(getContext(), userBean.getHeadPortrait(), viewBinding.head.getWidth(), viewBinding.head.getHeight(), viewBinding.head));
        viewBinding.name.setText(userBean.getName());
        // A zero age or height and an empty constellation are left out. For example, age 25,
        // height 170 and no constellation give "25岁    170cm    ", which ends in trailing spaces.
        StringBuilder other = new StringBuilder();
        int age = userBean.getAge();
        if (age != 0) other.append(age).append('岁').append("    ");
        int height = userBean.getHeight();
        if (height != 0) other.append(height).append("cm").append("    ");
        String constellation = userBean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) other.append(constellation);
        viewBinding.other.setText(other);
    }

    @Override
    public void getTeaseSendMsg(List<String> data) {
        // A result that arrives after finishing is ignored.
        if (isFinishing()) return;
        // With no presets the change and send buttons get no listeners, so clicking them does
        // nothing.
        if (!CollectionUtils.isEmpty(data)) {
            changeMsg(data);
            // Each click draws again from the same list, so it can pick the message already shown.
            viewBinding.change.setOnClickListener(v -> changeMsg(data));
            viewBinding.send.setOnClickListener(v -> {
                showProgress("", false, true);
                // The text box is sent as the user left it, after trimming, so edits to the preset
                // are kept.
                String msg = StringUtils.getTextStringTrim(viewBinding.msg);
                liaoModel.sendTeaseMessage(msg, userId, this);
            });
        }
    }

    private void changeMsg(List<String> data) {
        if (CollectionUtils.isEmpty(data)) return;
        int size = data.size();
        // Math.random is in [0,1), so the index stays below size. With size 4, values 0.0 to 0.999
        // map to indexes 0 through 3 and never to 4.
        int index = (int) (Math.random() * size);
        String s = data.get(index);
        viewBinding.msg.setText(s);
    }

    @Override
    public void onSendTeaseMsg(boolean success) {
        // Progress closes on both outcomes. On failure the screen stays open and the text is kept.
        dismissProgress();
        if (success) {
            // Other screens subscribed to LiaoLiao can react to the sent message.
            EventBusUtils.postEvent(new LiaoLiao());
            ToastUtils.show(getString(R.string.send_success));
            finish();
        }
    }
}
