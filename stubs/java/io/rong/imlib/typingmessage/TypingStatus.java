/* Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a peer's typing state. */
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private String typingContentType;

    public String getTypingContentType() {
        return typingContentType;
    }
}
