/*
 * Sends the server a client-side receipt. The constructor takes a message id and type, and
 * writeBody serializes them into a ClientRecvAck protobuf sent under the CLIENT_RECEIVED_ACK type.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：发送消息接收确认
 */
public class SendRecvMsgAck extends SendMessage {
    public int msgId;
    /**
     * msgType is a separate value carried in the body. getType instead returns the
     * CLIENT_RECEIVED_ACK code of this message itself.
     */
    public int msgType;

    public SendRecvMsgAck(int msgId, int msgType) {
        this.msgId = msgId;
        this.msgType = msgType;
    }

    @Override
    public int getType() {
        return MessageType.CLIENT_RECEIVED_ACK.getMsgType();
    }

    @Override
    public String toString() {
        return "发送收到消息确认{" +
                "header=" + header +
                ", msgId=" + msgId +
                ", msgType=" + msgType +
                '}';
    }

    @Override
    public byte[] writeBody() {
        return MessageProtobuf.ClientRecvAck.newBuilder()
                .setMsgId(msgId)
                .setMsgType(msgType)
                .build()
                .toByteArray();
    }
}
