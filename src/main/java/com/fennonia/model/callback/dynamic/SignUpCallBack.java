package com.fennonia.model.callback.dynamic;

/**
 * Serves both signUp and signUpCancel, and each result reports the activity id.
 */
public interface SignUpCallBack {

    void onSignUp(boolean isSuccess, int activityId);

    void onCancelSignUp(boolean isSuccess, int activityId);

}
