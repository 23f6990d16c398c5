/*
 * Decodes the server's confirmation that it received a client message. readBody parses a
 * ServerRecvAck protobuf and stores its msgId, and getType labels it SERVER_RECEIVED_ACK.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：接收到消息发送确认
 */
public class RecvSendMsgAck extends RecvMessage {
    /**
     * Stays 0 when the body fails to parse, since the exception is only printed.
     */
    public int msgId;

    @Override
    public int getType() {
        return MessageType.SERVER_RECEIVED_ACK.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.ServerRecvAck ack = MessageProtobuf.ServerRecvAck.parseFrom(body);
            if (ack != null) {
                this.msgId = ack.getMsgId();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到消息发送确认{" +
                "header=" + header +
                ", msgId=" + msgId +
                '}';
    }
}
