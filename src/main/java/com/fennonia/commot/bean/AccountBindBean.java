/*
 * Plain data holder for four account strings: userPhone, userEmail, loginId and facebookId. Each
 * is read and written only through its getter and setter and is null until set. Only the implicit
 * no-argument constructor exists, so every value is filled in through setters.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 账号绑定信息</p>
 ***************************************************************************************/
public class AccountBindBean {
    private String userPhone;
    private String userEmail;
    private String loginId;
    private String facebookId;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }
}
