/*
 * Serializes outbound Message objects as a 2-byte total length, then the header, then the body,
 * which is the layout AppMsgDecoder reads. It writes a placeholder length and the header. It
 * checks that the header occupied exactly its declared length, appends the body, and finally
 * backfills the length. A non-Message object fails the cast, and the resulting exception is
 * rethrown as CodecException.
 */
package in.inno.jasmin.imlib.encode;

import d.j.a.Logger;

import in.inno.jasmin.imlib.msg.base.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CodecException;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.Locale;

public class AppMsgEncoder extends MessageToByteEncoder<Object> {

    @Override
    public void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) {
        try {
            encode(out, (Message) msg);
        } catch (Exception e) {
            Logger.i("IM","msg encode error.{}", e);
            throw new CodecException(e);
        }
    }

    public void encode(ByteBuf out, Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.getHeader() == null) {
            throw new CodecException("msg.header is null");
        }
        Logger.i("IM",msg.toString());
        int startIndex = out.writerIndex();
        // Placeholder only. The body size is unknown until it is written, so the real length is
        // set at the end.
        out.writeShort(0x00);
        msg.getHeader().writeHeader(out);

        if (out.writerIndex() != startIndex + msg.getHeader().getHeaderLength()+2) {
            Logger.i("IM", String.format(Locale.ENGLISH, "writer index header is less or more then header length. cmd:%d, writerIndex:%d, startIndex:%d, headerLength:%d",
                    msg.getMsgType(), out.writerIndex(), startIndex, (msg.getHeader().getHeaderLength()+2)));
            // Moves the writer index to where the header should end, so the body starts at the
            // declared header length, as the decoder expects.
            out.writerIndex(startIndex + msg.getHeader().getHeaderLength()+2);
        }

        byte[] body = null;
        try {
            // If writeBody throws or returns null, the packet is sent with a header and no body.
            body = msg.writeBody();
        } catch(Throwable e){
            Logger.D("IM writeBody exception "+e.getMessage());
        }
        if (body != null) {
            out.writeBytes(body, 0, body.length);
        }

        // The length includes the prefix. A 20-byte header plus an 8-byte body gives 2 + 20 + 8 =
        // 30.
        out.setShort(startIndex, out.writerIndex() - startIndex);
    }
}
