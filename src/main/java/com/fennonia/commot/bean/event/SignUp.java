/*
 * Immutable pair of an int key id and a boolean flag, both fixed by the constructor and read only
 * through getters.
 */
package com.fennonia.commot.bean.event;

/**
 * 报名成功
 */
public class SignUp {
    private int keyId;
    private boolean isSignUp;

    public SignUp(int keyId, boolean isSignUp) {
        this.keyId = keyId;
        this.isSignUp = isSignUp;
    }

    public int getKeyId() {
        return keyId;
    }

    public boolean isSignUp() {
        return isSignUp;
    }
}
