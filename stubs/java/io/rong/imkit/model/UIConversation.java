/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: a conversation as the conversation list shows it; its summary comes from the message's provider. */
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri portrait;
    private Spannable content;
    private int latestMessageId;
    private int unReadMessageCount;
    private long time;
    private boolean top;

    @SuppressWarnings("unchecked")
    public static UIConversation obtain(Context context, Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        ui.title = info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName()
                : conversation.getConversationTitle() != null ? conversation.getConversationTitle() : conversation.getTargetId();
        ui.portrait = info == null ? null : info.getPortraitUri();
        MessageContent latest = conversation.getLatestMessage();
        IContainerItemProvider.MessageProvider provider = latest == null || RongContext.getInstance() == null ? null
                : RongContext.getInstance().getMessageTemplate(latest.getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(context, latest);
        ui.content = summary == null ? new SpannableStringBuilder() : new SpannableStringBuilder(summary);
        ui.latestMessageId = conversation.getLatestMessageId();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.time = conversation.getSentTime();
        ui.top = conversation.isTop();
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public void setConversationContent(SpannableStringBuilder content) {
        this.content = content;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unReadMessageCount = count;
    }

    public long getUIConversationTime() {
        return time;
    }
}
