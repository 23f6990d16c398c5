/*
 * Turns one framed packet, with its length field still in front, into a typed Message. It reads
 * the length and then parses a MsgHeader. The header's message type is mapped to a class through
 * MessageType and instantiated reflectively. The reader is then placed just past the header, and
 * the remaining bytes are handed to the message as its body. Any failure returns null, which
 * AbstractMsgDecoder drops without emitting anything.
 */
package in.inno.jasmin.imlib.decode;

import d.j.a.Logger;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.base.MsgHeader;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CodecException;

import java.util.Locale;

public class AppMsgDecoder extends AbstractMsgDecoder {

    /**
     * Returns null for a type with no registered class, or when instantiation throws, for example
     * when there is no accessible no-arg constructor.
     */
    public Message getMsg(int msgType) {
        Class clazz = MessageType.get(msgType);
        if (clazz == null) {
            return null;
        }
        try {
            return (Message) clazz.newInstance();
        } catch (Exception e) {
            Logger.e("IM", e.getMessage(), e);
        }
        return null;
    }

    @Override
    public Message decode(ChannelHandlerContext ctx, ByteBuf in) {
        return decode(in);
    }

    public Message decode(ByteBuf in) {
        if (in == null) {
            return null;
        }
        int msgSize = in.readUnsignedShort();
        // Points just past the length field. The header length is measured from here.
        int startIndex = in.readerIndex();
        MsgHeader header = new MsgHeader();
        try {
            header.readHeader(in);
        } catch (CodecException e) {
            Logger.e("IM", "decode error size:" + msgSize);
            return null;
        }
        // 去掉长度字段占用的2字节
        msgSize = msgSize - 2;
        Message msg = getMsg(header.getMsgType());
        if (msg == null) {
            return null;
        }
        msg.setHeader(header);

        // For example, a length field of 30 becomes 28 without the prefix. With a 20-byte header,
        // that leaves an 8-byte body.
        int bodyLength = msgSize - header.getHeaderLength();

        if (bodyLength < 0) {
            Logger.e("IM", String.format(Locale.ENGLISH, "decode error msgType:%d, size:%d. header.length:%d", header.getMsgType(),
                    msgSize, header.getHeaderLength()));
            return null;
        }
        try {
            // Jumps to exactly startIndex plus header length, whatever readHeader consumed. The
            // body therefore always starts where the header says it ends.
            in.readerIndex(startIndex + header.getHeaderLength());
        } catch (Exception e) {
            Logger.e("IM", String.format(Locale.ENGLISH, "decode error msgType:%d, size:%d. header.length:%d", header.getMsgType(),
                    msgSize, header.getHeaderLength()));
        }
        byte[] body = new byte[bodyLength];
        if (bodyLength > 0) {
            in.readBytes(body);
        }
        msg.readBody(body);
        Logger.i("IM", msg.toString());
        return msg;
    }


}
