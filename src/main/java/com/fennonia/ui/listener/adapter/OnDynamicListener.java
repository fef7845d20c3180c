/*
 * Callbacks raised from a list of DynamicBean items for commenting, signing up, deleting by id and
 * opening an account.
 */
package com.fennonia.ui.listener.adapter;

import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicCommentBean;

public interface OnDynamicListener {
    void onComment(int position,int replayPosition, DynamicCommentBean commentBean);
    void onSignUp(DynamicBean bean, int position);
    void onDelete(int id, int position);
    void onLookAccount(String toUserId, String inviteId);
}
