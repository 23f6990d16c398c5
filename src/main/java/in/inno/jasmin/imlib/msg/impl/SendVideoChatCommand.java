/*
 * Builds an outgoing call-control command. The constructor stores action, cid, aid and reason,
 * getType reports SEND_VIDEO_CHAT_COMMAND, and writeBody packs the four fields into a
 * MessageProtobuf.ChatCommand byte array. toString renders the same fields with the inherited
 * header.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

public class SendVideoChatCommand extends SendMessage {
    public int action;
    public String cid;
    public String aid;
    public int reason;

    /**
     * No defaults or checks are applied here; null strings are replaced only at encoding time, so
     * toString still shows them as null.
     */
    public SendVideoChatCommand(int action, String cid, String aid, int reason) {
        this.action = action;
        this.cid = cid;
        this.aid = aid;
        this.reason = reason;
    }

    @Override
    public int getType() {
        return MessageType.SEND_VIDEO_CHAT_COMMAND.getMsgType();
    }

    @Override
    public String toString() {
        return "发送通话命令消息{" +
                "header=" + header +
                ", action=" + action +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", reason=" + reason +
                '}';
    }

    @Override
    public byte[] writeBody() {
        // A null cid or aid is sent as an empty string, because protobuf setters reject null.
        return MessageProtobuf.ChatCommand.newBuilder()
                .setAction(action)
                .setCid(cid == null?"":cid)
                .setAid(aid == null?"":aid)
                .setReason(reason)
                .build()
                .toByteArray();
    }

}
