/*
 * Decodes a system notification into a numeric type and a description string by parsing a
 * SysNotification protobuf in readBody.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：系统通知
 */
public class RecvSysNotification extends RecvMessage {
    public int type;
    public String desc;

    @Override
    public int getType() {
        return MessageType.REC_SYS_NOTIFICATION.getMsgType();
    }

    /**
     * The parsed message is used without a null check. If parseFrom throws, the exception is
     * printed before either assignment runs, so type and desc keep their previous values.
     */
    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.SysNotification not = MessageProtobuf.SysNotification.parseFrom(body);
            type = not.getType();
            desc = not.getDesc();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到系统通知{" +
                "header=" + header +
                ", type=" + type +
                ", desc=" + desc +
                '}';
    }
}
