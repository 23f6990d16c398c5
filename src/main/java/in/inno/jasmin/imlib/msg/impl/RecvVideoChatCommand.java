/*
 * Decodes a call control command: readBody parses a ChatCommand protobuf into action, cid, reason,
 * timestamp and aid and exposes them as public fields.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：视频聊天命令
 */
public class RecvVideoChatCommand extends RecvMessage {
    public int action;
    public String cid;
    public int reason;
    /**
     * Kept as the raw wire value; unlike RecvChatRequest, no factor of 1000 is applied.
     */
    public long timestamp;
    public String aid;

    @Override
    public int getType() {
        return MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType();
    }

    /**
     * On a parse failure the stack trace is printed and nothing is assigned.
     */
    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.ChatCommand cmd = MessageProtobuf.ChatCommand.parseFrom(body);
            if (cmd != null) {
                this.action = cmd.getAction();
                this.cid = cmd.getCid();
                this.reason = cmd.getReason();
                this.timestamp = cmd.getTimestamp();
                this.aid = cmd.getAid();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到通话命令{" +
                "header=" + header +
                ", action=" + action +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", reason=" + reason +
                ", timestamp=" + timestamp +
                '}';
    }
}
