/*
 * Dropdown menu for the conversation list with two actions, each of which dismisses the popup
 * first. The delete action disables its button and asks the SealManager singleton to delete
 * records. The listener the constructor registers with that singleton re-enables the button
 * whenever it is invoked. The read-all action fetches private conversations and clears the unread
 * status of each one that has unread messages. Call release() when the popup is no longer needed
 * so the singleton drops the listener, which holds this popup's views.
 */
package com.fennonia.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.databinding.PopupChatListMoreBinding;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表更多：删除无回复的旧记录、全部标为已读
 */
public class ChatListMorePop {

    private final PopupWindow popupWindow;
    private final PopupChatListMoreBinding binding;
    private final SealManager.OnDelFinishListener delFinishListener;

    public ChatListMorePop(Context context) {
        binding = PopupChatListMoreBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // View.post runs setEnabled on the UI thread, whichever thread invokes the listener.
        delFinishListener = () -> binding.delRecords.post(() -> binding.delRecords.setEnabled(true));
        SealManager.getInstance().addDelFinishListener(delFinishListener);
        binding.delRecords.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The button stays disabled until the listener fires, so repeated taps cannot issue
            // more delete calls before then.
            binding.delRecords.setEnabled(false);
            SealManager.getInstance().delTwoDayNoChatRecords();
        });
        binding.readUnMsg.setOnClickListener(v -> {
            popupWindow.dismiss();
            readAll();
        });
    }

    private void readAll() {
        // Only PRIVATE conversations are requested, so conversations of other types keep their
        // unread status.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) return;
                for (Conversation conversation : conversations) {
                    if (conversation.getUnreadMessageCount() > 0) {
                        // Conversations with no unread messages are skipped, so no clear call is
                        // made for them; the null callback means the result of each clear is not
                        // reported.
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    public void show(View anchor) {
        // Gravity.END aligns the popup's end edge with the anchor's end edge, just below the
        // anchor.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /** Unregisters from SealManager, which outlives the screen. */
    public void release() {
        SealManager.getInstance().removeDelFinishListener(delFinishListener);
    }
}
