/*
 * Holds and serializes the fixed message header: a length byte, a 4-byte msgId, a 2-byte type and
 * a 4-byte timestamp. The typed constructor stamps a new header for outgoing messages, while the
 * no-arg constructor followed by readHeader fills one from a Netty ByteBuf.
 */
package in.inno.jasmin.imlib.msg.base;

import app.account.UserManager;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.CodecException;

import java.util.Random;

/**
 * @title: 消息头
 */
public class MsgHeader {
    /**
     * 1 + 4 + 2 + 4 bytes, matching what writeHeader emits and readHeader consumes.
     */
    public static final int HEADER_LENGTH = 11;
    public int headerLength;
    public int msgId;
    public int msgType;
    public int timestamp;

    public MsgHeader() {
    }

    public MsgHeader(int type) {
        headerLength = HEADER_LENGTH;
        Random random = new Random();
        // The difference from UserManager's timestamp, divided by 1000 and cast to int.
        timestamp = (int) ((System.currentTimeMillis() - UserManager.getManager().getTimestamp()) / 1000);
        // The timestamp fills the upper 16 bits and a random value below 65535 fills the lower 16:
        // timestamp 3 and random 100 give (3 << 16) | 100 = 196708. Timestamps of 65536 or more
        // lose their high bits in the shift.
        msgId = (timestamp << 16) | random.nextInt(65535);
        msgType = type;
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void readHeader(ByteBuf in) {
        headerLength = in.readUnsignedByte();
        // Headers declaring fewer than 11 bytes are rejected with CodecException before any other
        // field is read.
        if (headerLength < HEADER_LENGTH) {
            throw new CodecException("header length less then {}" + HEADER_LENGTH);
        }
        msgId = in.readInt();
        msgType = in.readUnsignedShort();
        timestamp = in.readInt();
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "{" +
                "msgId=" + msgId +
                ", msgType=" + msgType +
                ", timestamp=" + timestamp +
                '}';
    }

    public void writeHeader(ByteBuf bb) {
        bb.writeByte(headerLength);
        bb.writeInt(msgId);
        // writeShort keeps only the low 16 bits of msgType.
        bb.writeShort(msgType);
        bb.writeInt(timestamp);
    }
}
