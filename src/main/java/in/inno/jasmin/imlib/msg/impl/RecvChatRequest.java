/*
 * Decodes an incoming call request. readBody parses a ChatRequest protobuf and copies caller
 * details, channel, price, call type, fake-call flag and the two time counters into public fields.
 * A parse failure prints a stack trace and leaves every field untouched.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：接收到通话请求
 */
public class RecvChatRequest extends RecvMessage {

    public String aid;
    public int channel;
    public String name;
    public String cid;
    public int price;
    public int fromType;
    public String head;
    public int callType;
    /**
     * Stored at 1000 times the wire value, unlike RecvMatchResult and RecvVideoChatCommand, which
     * keep their timestamps raw.
     */
    public long timestamp;
    public int svipFreeTime;
    public int callingCardTime;
    public boolean fakeCall;

    @Override
    public int getType() {
        return MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.ChatRequest chat = MessageProtobuf.ChatRequest.parseFrom(body);
            if (chat != null) {
                this.aid = chat.getAid();
                this.channel = chat.getChannel();
                this.name = chat.getName();
                this.cid = chat.getCid();
                this.head = chat.getHead();
                this.callType = chat.getCallType();
                // The value is widened into the long field before the multiply, so the product
                // uses long arithmetic: a wire value of 3000000 becomes 3000000000, beyond the int
                // range, without overflow.
                this.timestamp = chat.getTimestamp();
                this.timestamp *= 1000;
                this.fromType = chat.getFromType();
                this.price = chat.getPrice();
                this.fakeCall = chat.getFakeCall();
                this.svipFreeTime = chat.getSvipFreeTime();
                this.callingCardTime = chat.getCallingCardTime();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * fakeCall is decoded but left out of this string.
     */
    @Override
    public String toString() {
        return "收到通话请求{" +
                "header=" + header +
                ", aid='" + aid + '\'' +
                ", channel=" + channel +
                ", name='" + name + '\'' +
                ", cid='" + cid + '\'' +
                ", price=" + price +
                ", fromType=" + fromType +
                ", head='" + head + '\'' +
                ", callType=" + callType +
                ", timestamp=" + timestamp +
                ", svipFreeTime=" + svipFreeTime +
                ", callingCardTime=" + callingCardTime +
                '}';
    }
}
