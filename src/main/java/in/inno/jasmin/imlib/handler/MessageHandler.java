/*
 * Dispatches decoded Message objects at the end of the inbound pipeline. Each message is
 * deduplicated by its header message id against a 10-entry LRU cache. A duplicate is dropped, but
 * it is still acknowledged when its type requires an ack, so the server stops resending. KICK_OUT
 * closes the client and reports the status. Other messages go to the handler from
 * MessageHandlerFactory, and the same set of types is acknowledged afterwards. Both channel
 * inactivity and caught exceptions trigger resetConnect.
 */
package in.inno.jasmin.imlib.handler;

import android.util.Log;
import android.util.LruCache;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.ConnectionStatus;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.SendRecvMsgAck;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 数据包Msg的处理类
 */
public class MessageHandler extends ChannelInboundHandlerAdapter {

    public IMSClientInterface imsClient;
    /**
     * Only the 10 most recent ids are remembered. An id repeated after 10 other distinct ids is
     * treated as new. Only the key's presence matters.
     */
    public LruCache<Integer, Integer> msgIdCache = new LruCache<>(10);

    public MessageHandler(IMSClientInterface client) {
        this.imsClient = client;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Log.e("IM","MessageHandler channelInactive()");
        //重连
        imsClient.resetConnect();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (msg == null) {
            return;
        }
        Message real = null;
        if (msg instanceof Message) {
            real = (Message) msg;
            // 检查该消息是否已被处理过，剔除重复消息
            int msgId =real.getHeader().getMsgId();
            int msgType = real.getMsgType();
            if (msgIdCache.get(msgId) == null) {
                msgIdCache.put(msgId, msgId);
            } else {
                Log.d("IM",msg + " 重复，丢弃");
                // Must list the same types as the ack check after handling. Otherwise duplicates
                // and first deliveries would be acknowledged differently.
                if(msgType == MessageType.RECV_SINGLE_CHAT.getMsgType() || msgType == MessageType.RECV_GIFT.getMsgType()
                        || msgType == MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType() || msgType == MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType()
                        || msgType == MessageType.REC_SYS_NOTIFICATION.getMsgType() || msgType == MessageType.REC_UPDATE_MONEY.getMsgType()
                        || msgType == MessageType.REC_UPDATE_CALLING_CARD_TIME.getMsgType()|| msgType == MessageType.CHANGE_SCENE.getMsgType()
                        || msgType == MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType()) { //针对需确认的消息,回复服务端ack
                    imsClient.sendMsg(new SendRecvMsgAck(msgId, real.getMsgType()),false);
                }

                //丢弃
                return;
            }

            // Checked after deduplication and before handler lookup. A kick-out therefore runs no
            // handler and sends no ack.
            if(msgType == MessageType.KICK_OUT.getMsgType()){
                imsClient.close();
                imsClient.onConnectStatusCallback(ConnectionStatus.KICK_OUT);
                return;
            }

            //处理消息
            IMessageHandler handler = MessageHandlerFactory.getHandler(real.getMsgType(),imsClient);
            // Types with no registered handler still fall through to the ack check below.
            if (handler != null) {
                handler.handle(real);
            }

            // 处理完，给服务端回ack
            if (msgType == MessageType.RECV_SINGLE_CHAT.getMsgType() || msgType == MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType()
               || msgType == MessageType.RECV_GIFT.getMsgType() || msgType == MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType()
                    || msgType == MessageType.REC_SYS_NOTIFICATION.getMsgType() || msgType == MessageType.REC_UPDATE_MONEY.getMsgType()
                    || msgType == MessageType.REC_UPDATE_CALLING_CARD_TIME.getMsgType() || msgType == MessageType.CHANGE_SCENE.getMsgType()
                    || msgType == MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType()) { //针对需确认的消息,回复服务端ack
                // Sent only after the handler returns. If the handler throws, Netty routes the
                // exception to exceptionCaught below, no ack is sent, and the client reconnects.
                imsClient.sendMsg(new SendRecvMsgAck(msgId, real.getMsgType()),false);
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        Log.e("IM","MessageHandler exceptionCaught()");
        //重连
        imsClient.resetConnect();
    }

}
