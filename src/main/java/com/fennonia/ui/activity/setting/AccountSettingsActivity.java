/*
 * Shows which sign-in methods (phone, email, WeChat, Facebook) are bound to the account and lets
 * the user bind the missing ones. obtainData disables the four rows and requests the binding info.
 * On success the rows are re-enabled and bindData renders each one from the parsed
 * AccountBindBean. The bean is also replaced by two EventBus subscribers: an AccountBindBean
 * posted by another screen (BindEmailActivity posts one after binding) is rendered directly, and a
 * LoginBus's code and type are sent to addBindingInfo and the reply is rendered. Facebook results
 * reach the FaceBookLogin callback manager through onActivityResult.
 */
package com.fennonia.ui.activity.setting;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.AccountBindBean;
import com.fennonia.commot.bean.LoginBus;
import com.fennonia.commot.developers.WX;
import com.fennonia.commot.developers.facebook.FaceBookLogin;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.StringUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户设置
 */

public class AccountSettingsActivity extends SwipeBackActivity {

    /**
     * Each row is both a status label and a tap target; onClick dispatches on these view ids.
     */
    private AppCompatTextView asBindPhone;
    private AppCompatTextView asBindEmail;
    private AppCompatTextView asBindWeChat;
    private AppCompatTextView asBindFaceBook;

    /**
     * Latest binding state, from the server or an event; null until the first one arrives, and
     * bindData dereferences it, so bindData must only run after it is set.
     */
    private AccountBindBean accountBindBean;
    /**
     * Created lazily on the first Facebook tap and then reused, so the same callback manager gets
     * the activity result.
     */
    private FaceBookLogin faceBookLogin;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account_settings);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Account_Settings));

        asBindPhone = findViewById(R.id.as_bindPhone);
        asBindEmail = findViewById(R.id.as_bindEmail);
        asBindWeChat = findViewById(R.id.as_bindWeChat);
        asBindFaceBook = findViewById(R.id.as_bindFaceBook);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Rows stay disabled until getBindingInfo succeeds, so no bind flow starts before the
        // current state is known; because onFailure does nothing, a failed request leaves them
        // disabled.
        asBindPhone.setEnabled(false);
        asBindEmail.setEnabled(false);
        asBindWeChat.setEnabled(false);
        asBindFaceBook.setEnabled(false);
        getBindingInfo();
    }

    /**
     * Phone opens BindPhoneActivity flagged with isBindAccount=true. Email opens
     * BindEmailActivity, whose result comes back as an AccountBindBean event. WeChat and Facebook
     * start their own login flows, and nothing here waits for their outcome.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.as_bindPhone:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("isBindAccount", true);
                startActivity(intent);
                break;
            case R.id.as_bindEmail:
                startActivity(BindEmailActivity.class);
                break;
            case R.id.as_bindWeChat:
                WX.WxLogin(this);
                break;
            case R.id.as_bindFaceBook:
                if (faceBookLogin == null) {
                    faceBookLogin = FaceBookLogin.getInstance(this);
                }
                faceBookLogin.login();
                break;
            default:
                break;
        }
    }

    //获取绑定信息
    private void getBindingInfo() {
        OkHttpUtils.get(true, "v8/user/getBindingInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // All four rows are enabled first; bindData then disables the ones whose state is
                // already bound.
                asBindPhone.setEnabled(true);
                asBindEmail.setEnabled(true);
                asBindWeChat.setEnabled(true);
                asBindFaceBook.setEnabled(true);
                accountBindBean = JSON.parseObject(response, AccountBindBean.class);
                bindData();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    //绑定数据
    private void bindData() {
        String userPhone = accountBindBean.getUserPhone();
        if (StringUtils.isEmpty(userPhone)) {
            asBindPhone.setEnabled(true);
            asBindPhone.setBackgroundResource(R.drawable.round_vip);
            asBindPhone.setText(R.string.click_bind);
            asBindPhone.setTextColor(getResources().getColor(R.color.white));
        } else {
            asBindPhone.setEnabled(true);
            asBindPhone.setBackgroundResource(0);
            // Keeps the first 3 and last 4 characters, e.g. "13812345678" becomes "138****5678";
            // unlike email, a bound phone row stays enabled.
            String s = userPhone.substring(0, 3) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length());
            asBindPhone.setText(s);
            asBindPhone.setTextColor(getResources().getColor(R.color.s_black60));
        }

        String userEmail = accountBindBean.getUserEmail();
        if (StringUtils.isEmpty(userEmail)) {
            asBindEmail.setEnabled(true);
            asBindEmail.setBackgroundResource(R.drawable.round_vip);
            asBindEmail.setText(R.string.click_bind);
            asBindEmail.setTextColor(getResources().getColor(R.color.white));
        } else {
            asBindEmail.setEnabled(false);
            asBindEmail.setBackgroundResource(0);
            int indexOf = userEmail.indexOf("@");
            String substring1 = userEmail.substring(0, indexOf);
            int length1 = substring1.length();
            int length = userEmail.length();

            if (length1 == 0 || length1 == 1) {
            } else if (length1 == 2) {
                userEmail = userEmail.substring(0, 1) + "*" + userEmail.substring(indexOf, length);
            } else if (length1 == 3) {
                userEmail = userEmail.substring(0, 1) + "**" + userEmail.substring(indexOf, length);
            } else {
                userEmail = userEmail.substring(0, length1 - 3) + "***" + userEmail.substring(indexOf, length);
            }

            asBindEmail.setText(userEmail);
            asBindEmail.setTextColor(getResources().getColor(R.color.s_black60));
        }

        // A non-empty loginId counts as WeChat bound; bound social rows are disabled and grey,
        // unbound ones stay tappable with the highlighted background.
        if (!TextUtils.isEmpty(accountBindBean.getLoginId())) {
            asBindWeChat.setEnabled(false);
            asBindWeChat.setBackgroundResource(R.drawable.round_black_t20);
            asBindWeChat.setText(R.string.bind);
        } else {
            asBindWeChat.setEnabled(true);
            asBindWeChat.setBackgroundResource(R.drawable.round_vip);
            asBindWeChat.setText(R.string.click_bind);
        }
        if (!TextUtils.isEmpty(accountBindBean.getFacebookId())) {
            asBindFaceBook.setEnabled(false);
            asBindFaceBook.setBackgroundResource(R.drawable.round_black_t20);
            asBindFaceBook.setText(R.string.bind);
        } else {
            asBindFaceBook.setEnabled(true);
            asBindFaceBook.setBackgroundResource(R.drawable.round_vip);
            asBindFaceBook.setText(R.string.click_bind);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped if the Facebook row was never tapped, since no callback manager
        // exists yet.
        if (faceBookLogin != null) {
            faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the state with the posted bean and re-renders without a new request; it runs on the
     * main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAccountBindBus(AccountBindBean accountBindBean) {
        this.accountBindBean = accountBindBean;
        bindData();
    }

    /**
     * Sends the login code and type to addBindingInfo and renders the returned bean; on failure
     * nothing changes on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginBus bus) {
        String code = bus.getCode();
        int type = bus.getType();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("type", type);
        OkHttpUtils.postJson("v8/user/addBindingInfo", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                accountBindBean = JSON.parseObject(response, AccountBindBean.class);
                bindData();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
