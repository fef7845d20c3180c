/*
 * Holds one message string, fixed at construction because there is no setter.
 */
package com.fennonia.commot.bean;

public class JPushBus {
    private String msg;

    public JPushBus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
