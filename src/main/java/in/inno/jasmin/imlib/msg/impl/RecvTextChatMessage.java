/*
 * Decodes an incoming text chat message. readBody parses a ChatMsg protobuf and copies the content
 * type, text, sender aid, head, name, duration, follow flag, mid, timestamp, device and VIP level
 * into public fields. When parsing fails, a stack trace is printed and the fields are left as they
 * were.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：接收到文字聊天消息
 */
public class RecvTextChatMessage extends RecvMessage {
    public int msgContentType;
    public String msg;
    public int type;
    public String aid;
    public String head;
    public String name;
    public String duration;
    public boolean isFollowed;
    public String mid;
    /**
     * Holds the wire value times 1000, the same scaling RecvChatRequest applies.
     */
    public long timestamp;
    public int device;
    public int vipLevel;

    @Override
    public int getType() {
        return MessageType.RECV_SINGLE_CHAT.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.ChatMsg msg = MessageProtobuf.ChatMsg.parseFrom(body);
            if (msg != null) {
                this.msgContentType = msg.getMsgContentType();
                this.msg = msg.getMsg();
                this.type = msg.getType();
                this.aid = msg.getAid();
                this.head = msg.getHead();
                this.name = msg.getName();
                this.duration = msg.getDuration();
                this.isFollowed = msg.getIsFollowed();
                this.mid = msg.getMid();
                // The value is widened into the long field before the multiply, so a wire value of
                // 3000000 becomes 3000000000, beyond the int range, without overflow.
                this.timestamp = msg.getTimestamp();
                this.timestamp *= 1000;
                this.device = msg.getDevice();
                this.vipLevel = msg.getVipLevel();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * device and vipLevel are printed inside single quotes even though they are ints, for example
     * device='2'.
     */
    @Override
    public String toString() {
        return "收到文字聊天消息{" +
                "header=" + header +
                ", msgContentType=" + msgContentType +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", aid='" + aid + '\'' +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", duration='" + duration + '\'' +
                ", timestamp=" + timestamp +
                ", isFollowed=" + isFollowed +
                ", mid='" + mid + '\'' +
                ", device='" + device + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                '}';
    }
}
