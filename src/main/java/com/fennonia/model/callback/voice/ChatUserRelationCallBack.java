package com.fennonia.model.callback.voice;

public interface ChatUserRelationCallBack {
    /**
     * The isSuccess flag carries the save result; no failure method exists.
     */
    void onSaveChatUserRelation(boolean isSuccess);
}
