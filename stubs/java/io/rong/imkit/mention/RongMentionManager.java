/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: @-mentions typed into the input; private chats carry none. */
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager instance = new RongMentionManager();
    private MentionedInfo pending;

    public static RongMentionManager getInstance() {
        return instance;
    }

    public MentionedInfo onSendButtonClick() {
        MentionedInfo info = pending;
        pending = null;
        return info;
    }
}
