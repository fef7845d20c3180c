/*
 * Delivers one page of signed-up users with a load-more flag, or the failed page.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.SignUpUserBean;

import java.util.List;

public interface SignUpUserCallBack {

    void getSignUpUser(List<SignUpUserBean> signUpUserBeans, int page, boolean canLoadMore);

    void getSignUpUserFail(int page);

}
