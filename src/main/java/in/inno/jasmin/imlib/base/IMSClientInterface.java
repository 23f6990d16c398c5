/*
 * Declares the operations of an IM socket client: setup with a server id, account and socket
 * servers, connecting, closing and resetting the channel, and sending heartbeats. It also covers
 * sending messages with resend settings, a timeout timer manager and executor access, event and
 * connect-status listeners, and an app-status setter.
 */
package in.inno.jasmin.imlib.base;

import in.inno.jasmin.imlib.listener.IMSConnectStatusListener;
import in.inno.jasmin.imlib.listener.OnEventListener;
import in.inno.jasmin.imlib.msg.ConnectionStatus;
import in.inno.jasmin.imlib.msg.MsgTimeoutTimerManager;
import in.inno.jasmin.imlib.msg.base.Message;

import java.util.Set;

public interface IMSClientInterface {
    /**
     * socketServers is a Set, so a repeated server address is held only once.
     */
    void init(String serverId, String account, Set<String> socketServers);

    String getUid();

    int getHeartbeatInterval();

    void connect();

    void closeChannel();

    void close();

    boolean isClosed();

    void resetConnect();

    boolean isActive();

    void addHeartbeatHandler();

    void sendHeartBeatMsg();

    MsgTimeoutTimerManager getMsgTimeoutTimerManager();

    ExecutorServiceFactory getLoopGroup();

    void addEventListener(OnEventListener eventListener);

    void setConnectStatusListener(IMSConnectStatusListener connectStatusListener);

    void onConnectStatusCallback(ConnectionStatus s);

    long getResendInterval();

    int getResendCount();

    void sendMsg(Message message, boolean isResend);

    boolean isSendHeartBeatTimeout();

    void setAppStatus(int status);
}
