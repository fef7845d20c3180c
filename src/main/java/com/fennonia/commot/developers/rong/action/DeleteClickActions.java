/*
 * Deletes the messages checked in a conversation's multi-select mode. It supplies the delete icon,
 * collects the local ids of the checked messages from the conversation fragment, asks RongIM to
 * delete them, and then resets the fragment's multi-select state.
 */
package com.fennonia.commot.developers.rong.action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.fennonia.R;
import com.fennonia.ui.fragment.chat.ConversationFragmentEx;

import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imlib.model.Message;

import java.util.List;

public class DeleteClickActions implements IClickActions {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_select_multi_delete);
    }

    @Override
    public void onClick(Fragment currentFragment) {
        // The fragment must be a ConversationFragmentEx; any other Fragment makes this cast throw
        // ClassCastException.
        ConversationFragmentEx fragment = (ConversationFragmentEx) currentFragment;
        List<Message> checkedMessages = fragment.getCheckedMessages();
        // A null or empty checked list returns early, so the fragment's action state is left as it
        // is.
        if (checkedMessages == null || checkedMessages.size() <= 0) {
            return;
        }
        int[] deleteIds = new int[checkedMessages.size()];
        for (int i = 0; i < checkedMessages.size(); i++) {
            deleteIds[i] = checkedMessages.get(i).getMessageId();
        }
        // The callback is null, so the result of the delete is never seen and the reset below does
        // not wait for it.
        RongIM.getInstance().deleteMessages(deleteIds, null);
        fragment.resetMoreActionState();
    }

}
