/*
 * An Event wrapping a received RecvTextChatMessage, which stays fixed after construction.
 */
package app.event;

import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;

public class TextMessageEvent implements Event {
    public final RecvTextChatMessage message;

    public TextMessageEvent(RecvTextChatMessage message) {
        this.message = message;
    }
}
