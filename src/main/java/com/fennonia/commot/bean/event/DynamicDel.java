/*
 * Message object holding one int key id, set by its constructor but publicly writable.
 */
package com.fennonia.commot.bean.event;

public class DynamicDel {
    public int keyId;
    public DynamicDel(int keyId) {
        this.keyId = keyId;
    }
}
