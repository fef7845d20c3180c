package com.fennonia.model.callback.liao;

/**
 * The tag is typed Object, so implementers must check its type before use.
 */
public interface TeasePowerCallBack {
    /**
     * 查看权限等级及查看次数
     * @param tag
     * @param power
     */
    void onHeadPower(Object tag, int power);
}
