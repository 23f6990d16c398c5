/*
 * Pairs a received RecvVideoChatCommand with a cid; data can be reassigned later, but cid cannot.
 */
package app.event;

import in.inno.jasmin.imlib.msg.impl.RecvVideoChatCommand;

public class VideoChatCommandEvent {
    public RecvVideoChatCommand data;
    public final String cid;

    public VideoChatCommandEvent(final RecvVideoChatCommand data, final String cid) {
        this.data = data;
        this.cid = cid;
    }
}
