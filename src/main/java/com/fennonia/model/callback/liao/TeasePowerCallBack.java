package com.fennonia.model.callback.liao;

/**
 * The code is typed Object, so implementers must check its type before use.
 */
public interface TeasePowerCallBack {
    /**
     * 查看权限等级及查看次数
     * @param code
     * @param max
     */
    void onHeadPower(Object code, int max);
}
