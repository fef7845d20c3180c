/*
 * Hands the loaded banner list to the caller of BannerModel.getSecretBanner.
 */
package com.fennonia.model.callback.banner;

import com.fennonia.commot.bean.SecretBannerBean;

import java.util.List;

public interface SecretBannerCallBack {

    void getSecretBanner(List<SecretBannerBean> secretBannerBeans);

}
