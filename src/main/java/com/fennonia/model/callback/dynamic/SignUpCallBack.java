package com.fennonia.model.callback.dynamic;

/**
 * Serves both signUp and signUpCancel, and each result reports the list position passed in.
 */
public interface SignUpCallBack {

    void onSignUp(boolean isSuccess, int position);

    void onCancelSignUp(boolean isSuccess, int position);

}
