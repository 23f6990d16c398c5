/*
 * Builds an outgoing single-chat text message. The constructor fills the content fields, stamps a
 * random UUID as mid and the current time in seconds, and writeBody serializes these into a
 * MessageProtobuf.ChatMsg byte array. getType supplies the SEND_SINGLE_CHAT code, and toString
 * renders every field along with the inherited header.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

import java.util.UUID;

public class SendTextChatMessage extends SendMessage {
    public int msgContentType;
    public String msg;
    public int type;
    public String aid;
    public String head;
    public String name;
    public String duration;
    public int timestamp;
    public boolean isFollowed;
    public String mid;

    /**
     * head, duration and isFollowed keep their defaults (null, null, false) here, and writeBody
     * does not encode them.
     */
    public SendTextChatMessage( int msgContentType, String msg, int type, String aid, String name) {
        this.msgContentType = msgContentType;
        this.msg = msg;
        this.type = type;
        this.aid = aid;
        this.name= name;
        // Each instance gets a fresh random mid, so two messages built from identical arguments
        // still carry different ids.
        this.mid= UUID.randomUUID().toString();
        // seconds since the epoch
        this.timestamp= (int)(System.currentTimeMillis()/1000);
    }

    @Override
    public int getType() {
        return MessageType.SEND_SINGLE_CHAT.getMsgType();
    }

    @Override
    public String toString() {
        return "发送文字聊天消息{" +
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
                '}';
    }

    @Override
    public byte[] writeBody() {
        // Null aid, name and msg become empty strings before they are set; mid is passed
        // unchecked, relying on the constructor having filled it.
        return MessageProtobuf.ChatMsg.newBuilder()
                .setAid(aid == null?"":aid)
                .setMsgContentType(msgContentType)
                .setName(name == null?"":name)
                .setTimestamp((int)timestamp)
                .setType(type)
                .setMid(mid)
                .setMsg(msg == null?"":msg)
                .build()
                .toByteArray();
    }

}
