/*
 * Handles both email login and password reset on one screen, with a boolean extra choosing the
 * mode. Static starters build the intent, initView reads the mode to set the title, button text
 * and prefilled email, and the text watchers enable the button only when both fields look
 * complete. A click sends either a login or a password change to LoginModel, and the matching
 * callback dismisses the progress dialog and moves on.
 */
package com.fennonia.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.utils.CheckRegularUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityEmailLoginBinding;
import com.fennonia.model.LoginModel;
import com.fennonia.model.callback.login.ChangePasswordCallBack;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

public class EmailLoginActivity extends ToolbarBaseActivity1<ActivityEmailLoginBinding> implements LoginCallBack,ChangePasswordCallBack {

    /**
     * Set once from the intent in initView; it decides whether a click changes the password or
     * logs in.
     */
    private boolean isForgetPassword;
    private LoginModel loginModel;

    public static void startThis(Context context,boolean isForgetPassword) {
        Intent starter = new Intent(context, EmailLoginActivity.class);
        starter.putExtra("isForgetPassword", isForgetPassword);
        context.startActivity(starter);
    }

    /**
     * Unlike the first overload, this one adds FLAG_ACTIVITY_NEW_TASK and passes an email to
     * prefill the field.
     */
    public static void startThis(Context context,boolean isForgetPassword,String loginEmail) {
        Intent starter = new Intent(context, EmailLoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("isForgetPassword", isForgetPassword);
        starter.putExtra("email",loginEmail);
        context.startActivity(starter);
    }

    @Override
    protected ActivityEmailLoginBinding setContentBinding() {
        return ActivityEmailLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        setBaseBigTitle(getString(isForgetPassword ? R.string.forgot_password : R.string.email_login));
        viewBinding.email.setText(getIntent().getStringExtra("email"));
        // In reset mode the forgot-password link is hidden but still takes up its space.
        viewBinding.forgotPassword.setVisibility(isForgetPassword ? View.INVISIBLE : View.VISIBLE);
        if(isForgetPassword){
            viewBinding.login.setText(R.string.mSure);
        }
        loginModel = new LoginModelImpl();
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.email.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String s, int count) {
                int len = StringUtils.getTextStringTrim(viewBinding.password).length();
                // The two watchers apply the same rule from each side: the button is enabled only
                // when the email is non-empty and contains "@" and the trimmed password is
                // non-empty, each reading the other field's current text.
                viewBinding.login.setEnabled(count > 0 && len > 0 && s.toString().contains("@"));
            }
        });
        viewBinding.password.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String s, int count) {
                String email = StringUtils.getTextStringTrim(viewBinding.email);
                viewBinding.login.setEnabled(count > 0 && email.length() > 0 && email.contains("@"));
            }
        });
        viewBinding.forgotPassword.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Forgot password opens a new copy of this activity in reset mode and carries over
                // the email typed so far.
                startThis(getContext(),true,StringUtils.getTextStringTrim(viewBinding.email));
            }
        });
        viewBinding.login.setOnClickListener(v -> {
            String password = StringUtils.getTextStringTrim(viewBinding.password);
            // CheckRegularUtils.isLetterDigit has to accept the password before any request is
            // sent, in both modes.
            if(!CheckRegularUtils.isLetterDigit(password)){
                ToastUtils.show(R.string.password_err);
                return;
            }
            showProgress("", false, true);
            // Index 0 holds the email and index 1 the password; onLoginFail reads them back by the
            // same indices.
            String[] loginInfo = new String[]{StringUtils.getTextStringTrim(viewBinding.email), password};
            if (isForgetPassword) {
                loginModel.changeEmailPassword(loginInfo[0], loginInfo[1], this);
            } else {
                loginModel.login(3, loginInfo, this);
            }
        });

    }

    @Override
    public void onLoginSuc(LoginBean loginBean) {
        MobClickAgentUtils.onEvent("BJ1_1", "登录成功");
        dismissProgress();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onLoginFail(boolean needReg, int type, String[] loginInfo) {
        dismissProgress();
        // When the account has to be registered, the email, password and type are passed on to the
        // registration screen; any other failure just dismisses the progress dialog.
        if (needReg) {
            MobClickAgentUtils.onEvent("BJ1_2", "去注册");
            Intent intent = new Intent(getContext(), RegisterDataActivity.class);
            intent.putExtra("loginEmail", loginInfo[0]);
            intent.putExtra("emailPassWord", loginInfo[1]);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void onChangePassword(boolean suc) {
        dismissProgress();
        if(suc){
            ToastUtils.show(R.string.change_suc);
            finish();
        }
    }
}
