/*
 * Immutable result carrier: the code string and type int are set once in the constructor and can
 * only be read afterwards.
 */
package com.fennonia.commot.bean;

/**
 * 第三方登录结果
 */
public class LoginBus {
    private String code;
    private int type;

    public LoginBus(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
