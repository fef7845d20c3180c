/*
 * Runs a phone-number login that checks an SMS verification code with the server and then either
 * logs in or hands off to registration. The area-code spinner starts with a single "+86" entry,
 * and obtainData replaces it with the server's list. Two text watchers enable the finish button
 * once the phone field is non-empty and the code has at least 4 characters. The first time both
 * hold, they submit automatically. getCode requests a code and runs a 60-second countdown, while
 * mathCode verifies the code and passes area code, phone and code to LoginModel.login. Results
 * come back through the LoginCallBack methods: success opens MainActivity, and a failure with
 * isRegister set opens RegisterDataActivity carrying the same three values.
 */
package com.fennonia.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.model.LoginModel;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhoneLoginActivity extends SwipeBackActivity implements LoginCallBack {

    private AppCompatSpinner bpPhoneArea;
    private AppCompatEditText bpPhone;
    private AppCompatImageView bpPhoneState;
    private AppCompatTextView bpCodeIllegal;
    private AppCompatEditText bpCode;
    private AppCompatImageView bpCodeState;
    private AppCompatTextView bpGetCode;
    private AppCompatTextView bpFinish;

    //  手机区号及前缀
    private List<String> phoneAreas;
    private ArrayAdapter<String> arrayAdapter;

    /**
     * True while the phone field holds at least one character; read by the code watcher and by
     * getCode.
     */
    private boolean isPhone = false;
    /**
     * Cleared on the first automatic submit, so later edits to the code field do not resubmit;
     * after that the user must press the finish button.
     */
    private boolean isOne = true;
    //  是否可以请求获取验证码
    private boolean isCanRequestCode = true;
    //  计时器
    private int timer = 60;

    private LoginModel loginModel;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.phone_login));

        //  手机登录控件
        bpPhoneArea = findViewById(R.id.bp_phoneArea);
        bpPhone = findViewById(R.id.bp_phone);
        bpPhoneState = findViewById(R.id.bp_phoneState);
        bpCodeIllegal = findViewById(R.id.bp_codeIllegal);
        bpCode = findViewById(R.id.bp_code);
        bpCodeState = findViewById(R.id.bp_codeState);
        bpGetCode = findViewById(R.id.bp_getCode);
        bpFinish = findViewById(R.id.bp_finish);
        phoneAreas = new ArrayList<>();
        phoneAreas.add("+86");
        // The adapter wraps phoneAreas itself, so areaNumberList can clear and refill the list and
        // call notifyDataSetChanged instead of building a new adapter.
        arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_text, phoneAreas);
        bpPhoneArea.setAdapter(arrayAdapter);

        //  登录模块
        loginModel = new LoginModelImpl();
    }

    @Override
    protected void obtainData() {
        //  手机区号
        areaNumberList();
    }

    @Override
    protected void initEvent() {
        bpGetCode.setOnClickListener(view -> getCode());
        bpFinish.setOnClickListener(view -> mathCode());
        bpPhone.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int lengths) {
                // Any non-empty text counts as a phone number; there is no format check.
                isPhone = lengths > 0;
                if (isPhone) {
                    bpPhoneState.setImageResource(R.drawable.ic_zhuce_zhengque);
                    // Uses the same 4-character threshold as the code watcher, so typing the phone
                    // last can also enable the finish button.
                    setEnableFinish(StringUtils.getTextStringTrim(bpCode).length() >= 4);
                } else {
                    setEnableFinish(false);
                    bpPhoneState.setImageResource(R.drawable.ic_zhuce_cuowu);
                }
            }
        });
        bpCode.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int lengths) {
                // For example, a phone already typed and the code reaching "1234" gives true; with
                // isOne still set, this calls mathCode at once.
                boolean isCode = isPhone && lengths >= 4;
                setEnableFinish(isCode);
                if (isCode && isOne) {
                    isOne = false;
                    mathCode();
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    private void mathCode() {
        // The spinner is dismissed in onLoginSuc or onLoginFail after a matched code, or in
        // onFailure; a mismatched code dismisses it and re-enables the finish button.
        showProgress(getString(R.string.logging_in), false, true);
        String phone = StringUtils.getTextStringTrim(bpPhone);
        String code = StringUtils.getTextStringTrim(bpCode);
        // The selected entry such as "+86" is sent as "86"; the "+" was added only for display in
        // areaNumberList.
        final String areaCode = phoneAreas.get(bpPhoneArea.getSelectedItemPosition()).replace("+", "");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("areaCode", areaCode);
        map.put("phone", phone);
        map.put("verCode", code);
        OkHttpUtils.get(true, "v7/user/matchVerCode", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only a response body of exactly "1" counts as a match; any other body takes the
                // mismatch branch.
                if (response.equals("1")) {
                    bpCodeIllegal.setVisibility(View.GONE);
                    bpCodeState.setImageResource(0);
                    // The order areaCode, phone, code matters: onLoginFail reads info[0], info[1]
                    // and info[2] back in this order into the registration extras.
                    String[] info = {areaCode, StringUtils.getTextStringTrim(bpPhone), StringUtils.getTextStringTrim(bpCode)};
                    loginModel.login(2, info, PhoneLoginActivity.this);
                } else {
                    dismissProgress();
                    bpFinish.setEnabled(true);
                    bpCodeIllegal.setVisibility(View.VISIBLE);
                    bpCodeState.setImageResource(R.drawable.ic_zhuce_cuowu);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network failure only hides the progress spinner; the error hint and finish
                // button keep their current state.
                dismissProgress();
            }
        });
    }

    /**
     * 请求手机区号列表
     */
    private void areaNumberList() {
        OkHttpUtils.get("v7/user/areaNumberList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONArray jsonArray = JSON.parseArray(response);
                int jsonLen = jsonArray.size();
                // Clearing drops the default "+86". Each server entry gets a "+" prefix, which
                // mathCode and getCode strip again before sending.
                phoneAreas.clear();
                for (int i = 0; i < jsonLen; i++) {
                    phoneAreas.add("+" + jsonArray.getString(i));
                }
                arrayAdapter.notifyDataSetChanged();
            }

            // On failure the list is left as it was, so the spinner keeps the "+86" default.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = StringUtils.getTextStringTrim(bpPhone);

        // Without a phone number no request is sent; the phone icon just switches to the error
        // state.
        if (!isPhone) {
            bpPhoneState.setImageResource(R.drawable.ic_zhuce_cuowu);
            return;
        }

        //  判断是否可以请求网络
        if (!isCanRequestCode) return;
        // The flag is cleared before the request and set again in both callbacks, so extra taps
        // while a request is in flight send nothing.
        isCanRequestCode = false;

        final String areaCode = phoneAreas.get(bpPhoneArea.getSelectedItemPosition()).replace("+", "");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("areaCode", areaCode);
        map.put("phone", phone);
        OkHttpUtils.get(true, "v7/user/sendVerCode", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //  成功后计时
                if (bpGetCode.isEnabled()) {
                    // The reset runs only while the button is enabled, i.e. no countdown is
                    // running, so a second success cannot start a second countdown chain.
                    timer = 60;
                    startHandler();
                }
                isCanRequestCode = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                isCanRequestCode = true;
            }
        });
    }

    /**
     * 计时器
     */
    private void startHandler() {
        // Each call shows the remaining seconds and posts itself again one second later. From 60
        // the label reads 60s, 59s … 1s, and when timer reaches 0 the button text, enabled state
        // and background are restored.
        bpGetCode.setText(timer + "s");
        bpGetCode.setEnabled(false);
        bpGetCode.setBackgroundResource(R.drawable.edit_box_9);
        postRunnable(() -> {
            // Once the activity is finishing the chain stops and nothing is re-posted.
            if (!isFinishing()) {
                timer = timer - 1;
                if (timer <= 0) {
                    bpGetCode.setText(R.string.get_code);
                    bpGetCode.setEnabled(true);
                    bpGetCode.setBackgroundResource(R.drawable.edit_box_vip);
                } else {
                    startHandler();
                }
            }
        }, 1000L);
    }

    /**
     * 设置结束按钮属性
     *
     * @param isEnable 是否可以点击按钮
     */
    private void setEnableFinish(boolean isEnable) {
        // Enabled state and background change together so the button's look matches whether it can
        // be pressed.
        bpFinish.setEnabled(isEnable);
        bpFinish.setBackgroundResource(isEnable ? R.drawable.round_vip_8border
                : R.drawable.round_9_8border);
    }

    @Override
    public void onLoginSuc(LoginBean loginBean) {
        MobClickAgentUtils.onEvent("BJ1_1", "登录成功");
        dismissProgress();
        // Finishing removes the login screen, so pressing back from MainActivity does not return
        // here.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onLoginFail(boolean isRegister, int type, String[] info) {
        dismissProgress();
        // When isRegister is false the spinner is simply dismissed and the user stays on this
        // screen.
        if (isRegister) {
            MobClickAgentUtils.onEvent("BJ1_2", "去注册");
            Intent intent = new Intent(getContext(), RegisterDataActivity.class);
            // These extra keys are the ones RegisterDataActivity.obtainData reads; "type" is the
            // login type passed in from loginModel.
            intent.putExtra("areaCode", info[0]);
            intent.putExtra("userPhone", info[1]);
            intent.putExtra("verCode", info[2]);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
