/*
 * Requests the user instructions from v14/user/getUseInstructions with a sex parameter taken from
 * SugarConst.USER_IsBoy. It parses the response string into SecretBannerBean objects and passes
 * them to the SecretBannerCallBack. The request is sent even when the callback is null.
 */
package com.fennonia.model.impl;

import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.SecretBannerBean;
import com.fennonia.commot.help.FastJson;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.BannerModel;
import com.fennonia.model.callback.banner.SecretBannerCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class BannerModelImpl implements BannerModel {
    @Override
    public void getSecretBanner(final SecretBannerCallBack callBack) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("sex", SugarConst.USER_IsBoy ? 0 : 1);
        OkHttpUtils.get("v14/user/getUseInstructions", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed before the null check, so parsing happens whether or not
                // a listener exists.
                List<SecretBannerBean> list = FastJson.toJsonArr(response, SecretBannerBean.class);
                if (callBack != null) {
                    callBack.getSecretBanner(list);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    // A failure calls the same method as success, with a null list in place of
                    // beans, and the error code and message are dropped.
                    callBack.getSecretBanner(null);
                }
            }
        });
    }
}
