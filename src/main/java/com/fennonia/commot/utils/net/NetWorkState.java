/*
 * Lists the connectivity kinds; GPRS covers every connected non-WiFi network.
 */
package com.fennonia.commot.utils.net;

/**
 * 网络状态：无网络、WiFi、移动网络
 */
public enum NetWorkState {
    NONE, WIFI, GPRS
}
