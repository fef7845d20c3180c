/*
 * Binds a phone number to the account using an SMS code. It loads area codes into a spinner,
 * requests a code with a 60-second resend countdown, then submits phone, area and code. The
 * returned AccountBindBean is posted over EventBus before the screen closes. The spinner adapter
 * shares the phoneAreas list, so editing that list and notifying the adapter refreshes the
 * spinner.
 */
package com.fennonia.ui.activity.setting;

import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.AccountBindBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityPhoneLoginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends ToolbarBaseActivity1<ActivityPhoneLoginBinding> {

    private List<String> phoneAreas;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Seconds left before the code button is re-enabled; reset to 60 after each successful send.
     */
    private int timer = 60;

    @Override
    protected ActivityPhoneLoginBinding setContentBinding() {
        return ActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.bind));
        phoneAreas = new ArrayList<>();
        // +86 keeps the spinner non-empty, so getAreaCode has an item to read before the server
        // list arrives.
        phoneAreas.add("+86");
        arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_text, phoneAreas);
        viewBinding.bpPhoneArea.setAdapter(arrayAdapter);
    }

    @Override
    protected void obtainData() {
        OkHttpUtils.get("v7/user/areaNumberList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONArray jsonArray = JSON.parseArray(response);
                phoneAreas.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each server entry gets a + prefix for display; getAreaCode strips it again
                    // before sending.
                    phoneAreas.add("+" + jsonArray.getString(i));
                }
                arrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {
        viewBinding.bpGetCode.setOnClickListener(v -> getCode());
        viewBinding.bpFinish.setOnClickListener(v -> bind());
    }

    private String getAreaCode() {
        // Turns the selected entry, such as +86, into 86, the form both requests send.
        return phoneAreas.get(viewBinding.bpPhoneArea.getSelectedItemPosition()).replace("+", "");
    }

    private void getCode() {
        String phone = StringUtils.getTextStringTrim(viewBinding.bpPhone);
        if (phone.isEmpty()) {
            viewBinding.bpPhoneState.setImageResource(R.drawable.ic_zhuce_cuowu);
            return;
        }
        // The button is disabled while the request is in flight to avoid duplicate sends. Failure
        // re-enables it, and success hands over to countDown.
        viewBinding.bpGetCode.setEnabled(false);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("areaCode", getAreaCode());
        map.put("phone", phone);
        OkHttpUtils.get(true, "v7/user/sendVerCode", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                timer = 60;
                countDown();
            }

            @Override
            public void onFailure(int code, String msg) {
                viewBinding.bpGetCode.setEnabled(true);
            }
        });
    }

    /**
     * Runs once per second through postRunnable. Starting at 60, the button shows 60s down to 1s,
     * and on the 61st run the timer is 0 and the button is restored. It stops early once the
     * activity is finishing.
     */
    private void countDown() {
        if (isFinishing()) return;
        if (timer <= 0) {
            viewBinding.bpGetCode.setText(R.string.get_code);
            viewBinding.bpGetCode.setEnabled(true);
            return;
        }
        viewBinding.bpGetCode.setText(timer + "s");
        timer--;
        postRunnable(this::countDown, 1000L);
    }

    private void bind() {
        String phone = StringUtils.getTextStringTrim(viewBinding.bpPhone);
        String code = StringUtils.getTextStringTrim(viewBinding.bpCode);
        // An empty phone or a code shorter than four characters is rejected locally with the error
        // icon, and no request is sent.
        if (phone.isEmpty() || code.length() < 4) {
            viewBinding.bpCodeState.setImageResource(R.drawable.ic_zhuce_cuowu);
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("areaNumber", getAreaCode());
        map.put("userPhone", phone);
        map.put("verCode", code);
        OkHttpUtils.postJson(true, "v8/user/addBindingInfo", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed as AccountBindBean and posted before this screen closes.
                EventBusUtils.postEvent(JSON.parseObject(response, AccountBindBean.class));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
