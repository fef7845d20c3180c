/*
 * Handles account calls: registration, login by several methods, and changing an email password.
 * On a successful register or login, the response is parsed into a LoginBean and the user id is
 * reported to Umeng analytics through MobclickAgent.onProfileSignIn. The user info is then saved
 * through SugarConst.saveUserInfo, and only after that is the callback told. So by the time
 * onLoginSuc runs, the saved info is already in place.
 */
package com.fennonia.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.LoginModel;
import com.fennonia.model.callback.login.ChangePasswordCallBack;
import com.fennonia.model.callback.login.LoginCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void register(JSONObject user, JSONObject userPrivate, LoginCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        // user and userPrivate are nested as JSON objects inside the request body.
        hashMap.put("user", user);
        hashMap.put("userPrivate", userPrivate);

        OkHttpUtils.postJson(true, "v13/user/register", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);

                MobclickAgent.onProfileSignIn(SugarConst.UM_loginProvider, loginBean.getUserId());

                SugarConst.saveUserInfo(loginBean);

                if (null != callBack) {
                    callBack.onLoginSuc(loginBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) {
                    // A register failure always reports false, -1 and null, with no toast, and the
                    // server's message is dropped.
                    callBack.onLoginFail(false, -1, null);
                }
            }
        });
    }

    @Override
    public void login(int loginType, String loginPlans[], LoginCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        if (loginType == 2) {
            hashMap.put("areaNumber", loginPlans[0]);
            hashMap.put("userPhone", loginPlans[1]);
            hashMap.put("verCode", loginPlans[2]);
        } else if (loginType == 3) {
            hashMap.put("loginEmail", loginPlans[0]);
            hashMap.put("emailPassWord", loginPlans[1]);
        } else if (loginType == 0 || loginType == 1) {
            hashMap.put("code", loginPlans[0]);
        }

        hashMap.put("type", loginType);

        OkHttpUtils.postJson("v12/user/login", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);

                MobclickAgent.onProfileSignIn(SugarConst.UM_loginProvider, loginBean.getUserId());

                SugarConst.saveUserInfo(loginBean);

                if (null != callBack) {
                    callBack.onLoginSuc(loginBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                boolean isRegisterUser = false;
                // Code 400 sets the flag passed as the first callback argument, along with the
                // original type and loginPlans so the caller can reuse them. The server message is
                // toasted only for other codes.
                if (code == 400)
                    isRegisterUser = true;

                if (null != callBack)
                    callBack.onLoginFail(isRegisterUser, loginType, loginPlans);

                if (!isRegisterUser)
                    ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void changeEmailPassword(String userEmail, String emailPassWord, ChangePasswordCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("userEmail", userEmail);
        hashMap.put("emailPassWord", emailPassWord);

        // Only success or failure is reported; the response body, error code and message are not
        // used.
        OkHttpUtils.postJson(true, "v12/user/changeEmailPassword", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (null != callBack)
                    callBack.onChangePassword(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack)
                    callBack.onChangePassword(false);
            }
        });
    }
}
