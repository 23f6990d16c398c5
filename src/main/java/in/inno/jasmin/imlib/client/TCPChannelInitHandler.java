/*
 * Builds the pipeline for each new connection: the message encoder and decoder come first, then a
 * MessageHandler bound to the owning client. The handler is registered under its simple class name
 * so the client can later find it by name and insert the heartbeat handler just before it.
 */
package in.inno.jasmin.imlib.client;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.decode.AppMsgDecoder;
import in.inno.jasmin.imlib.encode.AppMsgEncoder;
import in.inno.jasmin.imlib.handler.MessageHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

/**
 * 每次连接后都会调用initChannel()这个方法
 */
public class TCPChannelInitHandler extends ChannelInitializer<Channel> {

    public final IMSClientInterface mClient;

    public TCPChannelInitHandler(IMSClientInterface mClient) {
        this.mClient = mClient;
    }

    @Override
    public void initChannel(Channel channel) {

        //得到管道
        ChannelPipeline pipeline = channel.pipeline();
        //往管道里面添加自定义的编码和解码
        pipeline.addLast(new AppMsgEncoder());
        // The encoder is added first and the decoder after it; together they turn Message objects
        // into bytes and back before MessageHandler sees any data.
        pipeline.addLast(new AppMsgDecoder());

        //消息具体处理的Handler
        pipeline.addLast(MessageHandler.class.getSimpleName(), new MessageHandler(mClient));
    }
}
