/*
 * Splits the inbound byte stream into length-prefixed packets and passes each complete packet to
 * the subclass's decode method. The first two bytes are an unsigned 16-bit total length. The
 * reader peeks at it without consuming. Once the whole packet is buffered, it is copied, length
 * field included, into a fresh buffer for decoding.
 */
package in.inno.jasmin.imlib.decode;

import d.j.a.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public abstract class AbstractMsgDecoder extends ByteToMessageDecoder {

    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() < 2) { // 长度字段占2字节
            return;
        }
        in.markReaderIndex();
        int len = in.getUnsignedShort(in.readerIndex());
        // The length counts the two prefix bytes too. A value of 10 waits until 10 bytes are
        // readable.
        if (in.readableBytes() < len) {
            // 表示没读完一个包，读取新的包后再读取
            in.resetReaderIndex();
            return;
        }
        ByteBuf buf = Unpooled.buffer(len);
        in.readBytes(buf, len);
        try {
            Object obj = decode(ctx, buf);
            if (obj != null) {
                out.add(obj);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed. The packet's bytes are already consumed, so
            // decoding continues with the next packet.
            Logger.e("IM", "msg decode error", e);
        }


    }

    public abstract Object decode(ChannelHandlerContext ctx, ByteBuf in);
}
