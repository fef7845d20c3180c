package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 个人认证中心</p>
 ***************************************************************************************/
public class CertificationCenterBean {
    /**
     * 认证项ID
     */
    public String keyId="";
    /**
     * 用户ID
     */
    public String userId="";
    /**
     * 认证项标识
     */
    public String approveCode="";
    /**
     * 认证状态
     */
    public String approveStatus="";
    /**
     * 认证描述
     */
    public String reasonMsg="";

}
