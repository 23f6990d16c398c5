/*
 * Decodes a server kick-out notice: readBody parses a Kickout protobuf and stores its code and
 * message text in public fields. On a parse failure the stack trace is printed and both fields
 * keep their previous values, initially zero and null.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

public class KickoutMessage extends RecvMessage {
    public int code;
    public String message;

    @Override
    public int getType() {
        return MessageType.KICK_OUT.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.Kickout kickout = MessageProtobuf.Kickout.parseFrom(body);
            if (kickout != null) {
                this.code = kickout.getCode();
                this.message = kickout.getMsg();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
