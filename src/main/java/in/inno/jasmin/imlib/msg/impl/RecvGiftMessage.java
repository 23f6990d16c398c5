/*
 * Decodes a received gift. readBody parses a GiftMsg protobuf and copies the gift's type, id,
 * price, icon and names, plus the sender's name, head, aid and device, into public fields. A body
 * that fails to parse is reported with a stack trace and leaves the fields unchanged.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：接收到的礼物消息
 */
public class RecvGiftMessage extends RecvMessage {
    public int type;
    public int price;
    public int gid;
    public String gicon;
    public String gname;
    public String sendName;
    public String head;
    public String aid;
    /**
     * Kept as the raw int from the wire with no scaling by 1000, unlike RecvChatRequest and
     * RecvTextChatMessage.
     */
    public int timestamp;
    public String giftShowName;
    public int device;

    @Override
    public int getType() {
        return MessageType.RECV_GIFT.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.GiftMsg gift = MessageProtobuf.GiftMsg.parseFrom(body);
            if (gift != null) {
                this.type = gift.getType();
                this.gicon = gift.getGicon();
                this.aid = gift.getAid();
                this.gid = gift.getGid();
                this.price = gift.getPrice();
                this.head = gift.getHead();
                this.gname = gift.getGname();
                this.sendName = gift.getSendName();
                this.timestamp = gift.getTimestamp();
                // giftShowName comes from the protobuf name field, not from gname. It and device
                // are both left out of toString.
                this.giftShowName = gift.getName();
                this.device = gift.getDevice();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到礼物消息{" +
                "header=" + header +
                ", type=" + type +
                ", price=" + price +
                ", gid=" + gid +
                ", gicon='" + gicon + '\'' +
                ", gname='" + gname + '\'' +
                ", sendName='" + sendName + '\'' +
                ", head='" + head + '\'' +
                ", aid='" + aid + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
