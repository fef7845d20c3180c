/*
 * Takes an email address from the user, checks its format and posts it to addBindingInfo under the
 * key userEmail. On success the returned binding state is broadcast as an AccountBindBean event
 * and the screen closes, so a subscriber such as AccountSettingsActivity can refresh its rows. On
 * failure the screen stays open with no message.
 */
package com.fennonia.ui.activity.setting;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.AccountBindBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CheckRegularUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;

import java.util.LinkedHashMap;

/**
 * 绑定邮箱
 */

public class BindEmailActivity extends SwipeBackActivity {

    private AppCompatEditText beEmail;
    private AppCompatTextView beFinish;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_bind_email);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.bind_email));
        beEmail = findViewById(R.id.be_email);
        beFinish = findViewById(R.id.be_finish);
    }

    @Override
    protected void initEvent() {
        beFinish.setOnClickListener(view -> submit());
    }

    @Override
    protected void obtainData() {

    }

    //提交
    private void submit() {
        // Trimmed before validation, so surrounding spaces neither fail the check nor get sent.
        String email = beEmail.getText().toString().trim();
        // An invalid address shows a toast and returns without any request.
        if (!CheckRegularUtils.isEmail(email)) {
            ToastUtils.show(getContext(), R.string.input_correct_email);
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userEmail", email);

        // Same endpoint that AccountSettingsActivity uses for social binding, but with userEmail
        // in place of code and type.
        OkHttpUtils.postJson(true, "v8/user/addBindingInfo", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AccountBindBean accountBindBean = JSON.parseObject(response, AccountBindBean.class);
                // Posted before finish, so a subscriber receives the server's complete binding
                // state rather than only the new email.
                EventBusUtils.postEvent(accountBindBean);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }
}
