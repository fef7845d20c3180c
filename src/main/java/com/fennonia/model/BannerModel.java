/*
 * Declares loading of the main-screen top banner list, returned through SecretBannerCallBack.
 */
package com.fennonia.model;

import com.fennonia.model.callback.banner.SecretBannerCallBack;

public interface BannerModel {

    /**
     * 主界面顶部banner广告
     * @param secretBannerCallBack 返回数据
     */
    void getSecretBanner(SecretBannerCallBack secretBannerCallBack);

}
