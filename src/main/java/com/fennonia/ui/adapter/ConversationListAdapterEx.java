/*
 * Extends the Rong IM kit's conversation list adapter so each row is bound by the base class and
 * then given the app's selector background. The unread-badge layout override has an empty body, so
 * unread views keep the layout params they already have. The private dealGift rewrites a row's
 * preview text by the extra of the conversation's latest message, and caches that message by
 * conversation in cacheMap.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.utils.CollectionUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Message;

import java.util.LinkedHashMap;
import java.util.List;

public class ConversationListAdapterEx extends ConversationListAdapter {
    /**
     * Key is the target id joined to the latest message id, so a new latest message gets a new key
     * and is fetched again; entries are only ever added.
     */
    private LinkedHashMap<String, Message> cacheMap = new LinkedHashMap<>();
    private Context mContext;

    public ConversationListAdapterEx(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The holder is read from the view's tag, where the base adapter keeps it.
        ViewHolder holder = (ViewHolder) v.getTag();

        super.bindView(v, position, data);

        // Set after super.bindView so it replaces any background the base binding gave the row.
        holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rc_item_list_selector));
    }

    private void dealGift(View v, int position, UIConversation data) {
        long l = System.currentTimeMillis();
        String targetId = data.getConversationTargetId();
        Message message = null;
        String key = targetId + data.getLatestMessageId();
        if (cacheMap.containsKey(key)) {
            message = cacheMap.get(key);
        }
        if (message == null) {
            // Asks for one history message, passing -1 as the start id, and keeps the first one
            // returned; an empty or null list leaves the row unchanged.
            List<Message> messages = RongIM.getInstance().getHistoryMessages(data.getConversationType(), targetId, -1, 1);
            if (!CollectionUtils.isEmpty(messages)) {
                message = messages.get(0);
                cacheMap.put(key, message);
            }
        }
        if (message == null) {
            return;
        }
        String extra = message.getExtra();
        // The preview must be a SpannableStringBuilder for this cast; it is edited in place and
        // then set back on the conversation.
        SpannableStringBuilder conversationContent = (SpannableStringBuilder) data.getConversationContent();
        // Compares the sender with the current user id to choose between the sender texts and the
        // receiver texts below.
        boolean isSend = message.getSenderUserId().equals(SugarConst.USER_USERID);
        if (isSend) {
            // A sender sees only the claimed state; any other extra leaves the preview as it was.
            if ("haveReceive".equals(extra) || "haveReceiveOther".equals(extra)) {
                conversationContent.clearSpans();
                conversationContent.replace(0, conversationContent.length(), "[礼物] 礼物已被领取");
                data.setConversationContent(conversationContent);
            }
        } else {
            if ("timeOut".equals(extra)) {
                conversationContent.clearSpans();
                conversationContent.replace(0, conversationContent.length(), "[礼物] 礼物已超时");
                data.setConversationContent(conversationContent);
            } else if ("haveReceive".equals(extra)) {
                conversationContent.clearSpans();
                conversationContent.replace(0, conversationContent.length(), "[礼物] 礼物已领取");
                data.setConversationContent(conversationContent);
            } else if ("haveReceiveOther".equals(extra)) {
                conversationContent.clearSpans();
                conversationContent.replace(0, conversationContent.length(), "[礼物] 礼物已经被抢走了，与他沟通让他送你礼物吧！");
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.s_red));
                // Colours only the first four characters, the "[礼物]" tag, red.
                conversationContent.setSpan(foregroundSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                data.setConversationContent(conversationContent);
            }
        }

        // Logs how many milliseconds the lookup took, along with the extra, the direction and the
        // final text.
        Log.i("aaaaaa", "diff: " + (System.currentTimeMillis() - l) + " extra: " + extra + " isSend: " + isSend + "  " + data.getConversationContent());
    }

    @Override
    protected void setUnReadViewLayoutParams(View unReadNumView, UIConversation.UnreadRemindType type) {
    }
}
