/*
 * Holds app update details as plain properties: update text, version string, platform, download
 * address, key, update time, numeric code and a force flag. It has no logic; each getter returns
 * whatever was last set, unset strings stay null and unset ints stay 0.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： APP更新信息</p>
 ***************************************************************************************/
public class AppBean {
    /**
     * 更新信息
     */
    private String updateInfo;
    /**
     * 版本号
     */
    private String appVersion;
    /**
     *  平台
     */
    private String appType;
    /**
     *  下载地址
     */
    private String downloadUrl;
    /**
     * app标识
     */
    private int keyId;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * app编码
     */
    private int appCode;
    /**
     * 是否强制更新
     */
    private int isForce;

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * appCode is an int kept apart from the appVersion string; this class never compares or
     * derives one from the other.
     */
    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    /**
     * isForce is an int flag, not a boolean; this class gives its values no meaning, and it is 0
     * until set.
     */
    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
