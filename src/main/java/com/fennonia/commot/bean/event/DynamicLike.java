/*
 * Holds a key id, a boolean flag and a count, all public and set by the constructor.
 */
package com.fennonia.commot.bean.event;

public class DynamicLike {
    public int keyId;
    public boolean isLike;
    public int likeNum;
    public DynamicLike(int keyId,boolean isLike,int likeNum) {
        this.keyId = keyId;
        this.isLike = isLike;
        this.likeNum = likeNum;
    }
}
