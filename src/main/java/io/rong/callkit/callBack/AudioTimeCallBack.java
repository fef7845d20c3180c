/*
 * Receives timing updates: whether the countdown phase is on, and the time value.
 */
package io.rong.callkit.callBack;

public interface AudioTimeCallBack {

    void onAudioTime(boolean isCountdown, long time);
}
