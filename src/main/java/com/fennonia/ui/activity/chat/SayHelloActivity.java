/*
 * Runs a screen that sends one greeting to a batch of suggested users. loadData fetches the batch,
 * fills the adapter, resets the selected-count label and stores the weekly quota; setMessage fills
 * the greeting box with a random text from the same response. The send button checks notification
 * permission, then the quota, then calls sendMessage, which posts the comma-joined IDs of selected
 * users and closes the screen on success. sayHelloBean is the state these methods share and stays
 * null until the first fetch succeeds; isRequest drops fetches while one is pending.
 */
package com.fennonia.ui.activity.chat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.SayHelloBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.SettingUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.databinding.ActivitySayHelloBinding;
import com.fennonia.databinding.PopupVipWhyBinding;
import com.fennonia.ui.adapter.SayHelloAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 打招呼
 */
public class SayHelloActivity extends ToolbarBaseActivity1<ActivitySayHelloBinding> {

    private SayHelloAdapter sayHelloAdapter;
    /**
     * Last parsed group-send response; setMessage and sendMessage return early while it is still
     * null.
     */
    private SayHelloBean sayHelloBean;
    /**
     * Assigned only in initPop; the toolbar click listener in initEvent calls it without a null
     * check.
     */
    private PopupWindow popupView;
    /**
     * Greetings left this week, taken from the last response; it is 0 before any load, so the send
     * button only shows the finished toast until data arrives.
     */
    private int weekNum;
    @Override
    protected ActivitySayHelloBinding setContentBinding() {
        return ActivitySayHelloBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.say_hello));
        baseBinding.baseBigRightTv.setVisibility(View.VISIBLE);
        // The toolbar's right text view gets this icon and acts as the button that opens the
        // explanation popup.
        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_jieshi);
        baseBinding.baseBigRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);

        viewBinding.shList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list sits inside the shScroll scroll view, so its own nested scrolling is turned
        // off.
        viewBinding.shList.setNestedScrollingEnabled(false);
        sayHelloAdapter = new SayHelloAdapter(getContext(), new ArrayList<>());
        viewBinding.shList.setAdapter(sayHelloAdapter);
        initPop();
    }

    @Override
    protected void obtainData() {
        loadData();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseBigRightTv.setOnClickListener(v -> {
            // Dims the activity to 0.4 alpha while the popup shows; the dismiss listener set in
            // initPop restores it to 1.
            popupView.showAsDropDown(baseBinding.baseBigRightTv, 0, 0, Gravity.END);
            UIUtil.setActivityBackgroundAlpha(0.4f);
        });
        // Fetches a new batch; taps made while a fetch is still pending are dropped by isRequest.
        viewBinding.shChangeLots.setOnClickListener(v -> loadData());
        // The label is refreshed with the number of selected users that the adapter counts.
        sayHelloAdapter.setOnSayHelloAdapter(selectSize ->
                viewBinding.shSelectNum.setText(String.format(getContext().getString(R.string.select_num), selectSize + "")));
        viewBinding.shSayUpdate.setOnClickListener(v -> setMessage());
        viewBinding.shSend.setOnClickListener(v -> {
            // With notifications off, a dialog replaces the send and nothing is posted.
            boolean b = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            if (!b) {
                MobClickAgentUtils.onEvent("BJ4_1_2", "通知权限未开打招呼失败");
                Alert2Dialog alertDialog = new Alert2Dialog(getContext());
                // Both flags are off, so the dialog only closes through one of its two buttons.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getString(R.string.notify_premiss))
                        .setPositiveButton(getString(R.string.open_msg_notify),
                                getResources().getColor(R.color.s_red),
                                v1 -> {
                                    SettingUtils.goNotify(getContext(), -1, null);
                                })
                        .setNegativeButton(getString(R.string.no_send),
                                getContext().getResources().getColor(R.color.s_black),
                                null)
                        .show();
            } else {
                // Uses weekNum from the latest load; at 0 or below it only shows the finished
                // toast.
                if (weekNum > 0) {
                    sendMessage();
                }else {
                    ToastUtils.show(getString(R.string.send_finish));
                }
            }
        });
    }

    /**
     * Puts a random greeting from the response into the message box and aligns it: centered for
     * one line, start-aligned and vertically centered for more.
     */
    private void setMessage() {
        if (sayHelloBean == null) return;
        List<String> msgList = sayHelloBean.getMsgList();
        if (CollectionUtils.isEmpty(msgList)) return;
        // The result is used directly as an index into msgList.
        int index = NumberUtils.getRandomInteger(0, msgList.size());
        viewBinding.shSayMessage.setText(msgList.get(index));
        int lineCount = viewBinding.shSayMessage.getLineCount();
        if (lineCount == 0) {
            // Line count is only known after layout
            viewBinding.shSayMessage.post(() -> {
                viewBinding.shSayMessage.setGravity(viewBinding.shSayMessage.getLineCount() == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            });
        } else {
            // A greeting that wraps to two lines, for example, gets START | CENTER_VERTICAL
            // instead of CENTER.
            viewBinding.shSayMessage.setGravity(lineCount == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    private boolean isRequest = false;

    /**
     * Fetches the group-send info; isRequest is set before the call and cleared on both success
     * and failure so the next fetch can run.
     */
    private void loadData() {
        if (isRequest) return;
        isRequest = true;
        OkHttpUtils.get(true, "v12/user/getGroupSendInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Checked before sayHelloBean is replaced, so it is true only on the first
                // successful load; later batches keep whatever greeting is already shown.
                boolean isOne = sayHelloBean == null;
                // Scrolls back to the top so the new batch is seen from its start.
                viewBinding.shScroll.smoothScrollTo(0, 0);
                isRequest = false;
                sayHelloBean = JSON.parseObject(response, SayHelloBean.class);
                List<SayHelloBean.UserListBean> userListBeans = sayHelloBean.getUserList();
                int count = userListBeans.size();
                sayHelloAdapter.replaceData(userListBeans);
                // The label is set to the size of the new list, not to a count reported by the
                // adapter.
                viewBinding.shSelectNum.setText(String.format(getContext().getString(R.string.select_num), count + ""));
                if (isOne) setMessage();
                weekNum = sayHelloBean.getSurplusSayHiNum();
                // Shows the remaining count together with the total weekly count from the same
                // response.
                viewBinding.shRestOfTheWeek.setText(String.format(getContext().getString(R.string.Rest_of_the_week), weekNum + "", sayHelloBean.getSayHiNum() + ""));
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequest = false;
            }
        });
    }

    /**
     * Builds the receiver list from users marked selected and posts it with the trimmed greeting;
     * an empty greeting or an empty selection sends nothing.
     */
    private void sendMessage() {
        if (sayHelloBean == null) return;
        String message = viewBinding.shSayMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) return;
        List<SayHelloBean.UserListBean> userListBeans = sayHelloBean.getUserList();
        StringBuilder receiveIds = new StringBuilder();
        for (SayHelloBean.UserListBean userListBean : userListBeans) {
            if (userListBean.isSelect()) {
                // A comma goes before every ID except the first; selecting users 12, 34 and 56
                // gives "12,34,56".
                if (!receiveIds.toString().equals("")){
                    receiveIds.append(",");
                }
                receiveIds.append(userListBean.getUserId());
            }
        }
        String ids = receiveIds.toString();
        if (TextUtils.isEmpty(ids)){
            ToastUtils.show(getString(R.string.select_least_one_user));
            return;
        }
        // LinkedHashMap keeps the keys in insertion order: message, from, receiveIds.
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("message", message);
        paramsMap.put("from", 0);
        paramsMap.put("receiveIds", ids);
        OkHttpUtils.postJson(true, "v12/user/sendMessage", paramsMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                MobClickAgentUtils.onEvent("BJ4_1_1", "打招呼成功");
                ToastUtils.show(getString(R.string.send_success));
                // The screen closes only on success; on failure the callback does nothing and the
                // user stays here with the selection intact.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Builds the explanation popup once, 250dp wide with content height, showing the say-hello tip
     * text.
     */
    private void initPop() {
        PopupVipWhyBinding popupBinding = PopupVipWhyBinding.inflate(getLayoutInflater());
        LinearLayout root = popupBinding.getRoot();
        popupBinding.vwContent.setText(R.string.say_hello_tip);
        popupBinding.vwTop.setVisibility(View.VISIBLE);
        // Only the right margin of vwTop is changed, to dp3; its other layout params stay as
        // inflated.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popupBinding.vwTop.getLayoutParams();
        layoutParams.rightMargin = (int) getDimension(R.dimen.dp3);
        popupBinding.vwTop.setLayoutParams(layoutParams);
        popupView = new PopupWindow(getContext());
        popupView.setContentView(root);
        popupView.setWidth((int) getDimension(R.dimen.dp250));
        popupView.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置点击弹框外部弹框消失
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);//可触摸
        popupView.setFocusable(true);//获取焦点
        // A transparent background, so only the inflated layout's own look is visible.
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);//背景部分透明
        popupView.setOnDismissListener(() -> UIUtil.setActivityBackgroundAlpha(1));
    }
}
