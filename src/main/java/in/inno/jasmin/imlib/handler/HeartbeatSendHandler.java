/*
 * Turns Netty idle-state events into connection actions. Reader idle means nothing arrived in
 * time, so the client resets the connection. Writer idle means nothing was sent, so a heartbeat
 * task is run on the client's loop group. The task is created once per handler and reused. It
 * stays bound to the context of the first writer-idle event.
 */
package in.inno.jasmin.imlib.handler;

import android.util.Log;

import in.inno.jasmin.imlib.base.IMSClientInterface;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class HeartbeatSendHandler extends ChannelInboundHandlerAdapter {

    public HeartbeatTask heartbeatTask;
    public IMSClientInterface imsClient;

    public HeartbeatSendHandler(IMSClientInterface client) {
        this.imsClient = client;
    }

    /**
     * <p>功能描述：超时事件处理</p>
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Forwards the event first, so later handlers in the pipeline also receive it.
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            // ALL_IDLE matches no case, so it triggers nothing.
            switch (state) {
                case READER_IDLE:
                    Log.d("IM", "规定时间内没收到服务端心跳包响应，进行重连操作");
                    imsClient.resetConnect();
                    break;
                case WRITER_IDLE:
                    // Created lazily on the first writer-idle event, then reused.
                    if (heartbeatTask == null) {
                        heartbeatTask = new HeartbeatTask(ctx);
                    }
                    imsClient.getLoopGroup().execWorkTask(heartbeatTask);
                    break;
            }
        }
    }

    /**
     * <p>类说明：发送心跳包</p>
     */
    private class HeartbeatTask implements Runnable {

        public ChannelHandlerContext ctx;

        public HeartbeatTask(ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            // The task runs on another thread, so the channel may have closed meanwhile. In that
            // case no heartbeat is sent.
            if (ctx.channel().isActive()) {
                imsClient.sendHeartBeatMsg();
            }
        }
    }
}
