/*
 * Decodes the server's reply to a handshake. readBody parses the body as a HandShakeAck protobuf
 * and copies its code and message into fields, which getCode and getMessage then return. Until
 * readBody succeeds, both fields hold their Java defaults, zero and null.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

public class HandShakeAckMsg extends RecvMessage {
    public int mCode;
    public String mMessage;

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int getType() {
        return MessageType.HANDSHAKE_ACK.getMsgType();
    }

    /**
     * If the body fails to parse, only the stack trace is printed and the fields stay as they
     * were, so a zero code also results from an unparseable body.
     */
    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.HandShakeAck ack = MessageProtobuf.HandShakeAck.parseFrom(body);
            if (ack != null) {
                this.mCode = ack.getCode();
                this.mMessage = ack.getMsg();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到握手消息响应{" +
                "header=" + header +
                ", mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
