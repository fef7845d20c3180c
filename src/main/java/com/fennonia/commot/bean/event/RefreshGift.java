/*
 * Event value that pairs a user id with a gift keyId, both fixed in the constructor and exposed
 * only through getters.
 */
package com.fennonia.commot.bean.event;

/**
 * 刷新礼物状态
 */
public class RefreshGift {
    private String userId;
    private String keyId;

    public RefreshGift(String userId, String keyId) {
        this.userId = userId;
        this.keyId = keyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getKeyId() {
        return keyId;
    }
}
