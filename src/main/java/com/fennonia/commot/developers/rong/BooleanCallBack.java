/*
 * Callback that delivers a single boolean result to its caller.
 */
package com.fennonia.commot.developers.rong;

public interface BooleanCallBack {
    void onBoolean(boolean b);
}
