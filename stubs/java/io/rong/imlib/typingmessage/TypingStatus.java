/* Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a peer's typing state. */
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private final String userId;
    private final String typingContentType;
    private final long sentTime;

    public TypingStatus(String userId, String typingContentType, long sentTime) {
        this.userId = userId;
        this.typingContentType = typingContentType;
        this.sentTime = sentTime;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
