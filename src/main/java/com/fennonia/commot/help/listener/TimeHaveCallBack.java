/*
 * Listener called by TimeHelp once server time is available.
 */
package com.fennonia.commot.help.listener;

public interface TimeHaveCallBack {

    /**
     * 拿到时间了
     */
    void onHaveTime();

}
