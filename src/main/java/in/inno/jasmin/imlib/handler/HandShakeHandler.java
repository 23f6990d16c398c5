/*
 * Reacts to the handshake acknowledgement. It first clears the handshake timeout keyed by the
 * ack's header message id, then branches on the result code. Code 1 resets the timer manager's
 * connected state and installs the heartbeat handler. Code 2 reports TOKEN_INCORRECT without
 * reconnecting. Any other code resets the connection.
 */
package in.inno.jasmin.imlib.handler;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.ConnectionStatus;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.HandShakeAckMsg;

public class HandShakeHandler implements IMessageHandler {

    public final IMSClientInterface mClient;

    public HandShakeHandler(IMSClientInterface client) {
        this.mClient = client;
    }

    /**
     * 握手失败或登录失败，重连
     */
    @Override
    public void handle(Message msg) {
        // Other message types return here, before the timeout is touched.
        if (!(msg instanceof HandShakeAckMsg)) {
            return;
        }

        //移除握手超时检测
        mClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());

        HandShakeAckMsg handShakeAckMsg = (HandShakeAckMsg) msg;

        if (handShakeAckMsg.getCode() == 1) { //握手成功
            mClient.getMsgTimeoutTimerManager().onResetConnected();
            mClient.addHeartbeatHandler();
        } else if (handShakeAckMsg.getCode() == 2) { //token过期或不正确, 不重连
            mClient.onConnectStatusCallback(ConnectionStatus.TOKEN_INCORRECT);
        } else { //连接异常
            mClient.resetConnect();
        }
    }
}
