/*
 * Singleton TCP client built on Netty that connects to one of a set of "host:port" addresses,
 * retries with backoff, sends a handshake once connected and keeps the link alive with heartbeats.
 * resetConnect guards against overlapping attempts with the isClosed and isConnecting flags and
 * hands a ConnectRunnable to the boss executor. That runnable rebuilds the bootstrap on each round
 * and loops until a channel is active, the client is closed or no address is set. The heartbeat,
 * handshake and send paths read the cid, token, status and network state from mEventListener, and
 * init must supply the addresses before connect can succeed.
 */
package in.inno.jasmin.imlib.client;

import android.text.TextUtils;
import android.util.Log;

import d.j.a.Logger;

import in.inno.jasmin.imlib.base.ExecutorServiceFactory;
import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.handler.HeartbeatSendHandler;
import in.inno.jasmin.imlib.handler.MessageHandler;
import in.inno.jasmin.imlib.listener.IMSConnectStatusListener;
import in.inno.jasmin.imlib.listener.OnEventListener;
import in.inno.jasmin.imlib.msg.ConnectionStatus;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.MsgTimeoutTimerManager;
import in.inno.jasmin.imlib.msg.base.Message;
import in.inno.jasmin.imlib.msg.impl.HandShakeMsg;
import in.inno.jasmin.imlib.msg.impl.HeartBeatMsg;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * TCP Client
 */
public class TCPClient implements IMSClientInterface {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed client.
     */
    public static volatile TCPClient instance;

    public Bootstrap bootstrap;

    public Channel channel; // 处理连接请求

    public String uid; //当前用户的uid
    public Set<String> serverUrl;//服务地址

    /**
     * Base of the exponential backoff in connectServer, where the wait after a failed attempt is
     * reconnectInterval to the power of the attempt number.
     */
    public int reconnectInterval = 2; // 重连间隔
    public int connectTimeout = 10 * 1000; // 连接超时时间
    /**
     * Set by close() and cleared by connect() or by a return to the foreground; the connect loops
     * check it on every pass and stop once it is true.
     */
    public boolean isClosed; // 是否外部操作关闭连接

    /**
     * Becomes true only after the handshake is sent on CONNECTED, and only close() clears it;
     * while true, connect() does nothing.
     */
    public boolean isConnected; // 是否已连接上服务器

    /**
     * Current heartbeat period in milliseconds, switched by setAppStatus; the idle handler treats
     * three periods without reads as reader idle.
     */
    public int heartbeatInterval = 30 * 1000; // 心跳间隔

    public int foregroundHeartbeatInterval = 30 * 1000; //默认前台的心跳间隔是30秒
    public int backgroundHeartbeatInterval = 31 * 1000; //默认后台的心跳间隔比前台的大1秒
    public int appStatus = 0; // 前后台状态 0 is foreground ; -1 is background;

    /**
     * Header timestamp of the last heartbeat written, which isSendHeartBeatTimeout compares
     * against the current time in seconds.
     */
    public int mLastSendHeartbeatTime;

    /**
     * Volatile because resetConnect reads it outside the lock before rechecking inside it.
     */
    public volatile boolean isConnecting; // 是否正在连接

    public MsgTimeoutTimerManager msgTimeoutTimerManager;
    public ExecutorServiceFactory loopGroup; // 工作线程池

    public int resendCount = 4;// 重发次数
    public int resendInterval = 5 * 1000;// 重发间隔 毫秒
    public int reconnectCount = 6; // 每个地址的重连次数

    //全局状态监听器
    public IMSConnectStatusListener mConnectStatusListener;
    /**
     * Last address attempted; on the next round connectServer skips it when more than one address
     * is configured.
     */
    public String mCurrentUrl;
    public OnEventListener mEventListener;

    /**
     * The boss loop group is started here so that resetConnect can hand it a ConnectRunnable at
     * once.
     */
    public TCPClient() {
        msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);
        loopGroup = new ExecutorServiceFactory();
        loopGroup.initBossLoopGroup();
    }

    public static IMSClientInterface getInstance() {
        if (instance == null) {
            synchronized (TCPClient.class) {
                if (instance == null) {
                    instance = new TCPClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void addEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * Installs heartbeat handling on the live channel. Any existing idle and heartbeat handlers
     * are removed by name first, so repeated calls replace them instead of stacking. With a 30000
     * ms interval the reader idle time is 90000 ms and the writer idle time is 30000 ms.
     */
    @Override
    public void addHeartbeatHandler() {
        if (channel == null || !channel.isActive() || channel.pipeline() == null) {
            return;
        }

        try {
            if (channel.pipeline().get(IdleStateHandler.class.getSimpleName()) != null) {
                channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
            }
            channel.pipeline().addFirst(IdleStateHandler.class.getSimpleName(),
                    new IdleStateHandler(//读空闲时间为心跳间隔的3倍
                            heartbeatInterval * 3, // 多久时间未数据读事件
                            heartbeatInterval, // 多久时间未数据写事件
                            0, // 多久时间未读、写事件
                            TimeUnit.MILLISECONDS));
            if (channel.pipeline().get(HeartbeatSendHandler.class.getSimpleName()) != null) {
                channel.pipeline().remove(HeartbeatSendHandler.class.getSimpleName());
            }
            // HeartbeatSendHandler is placed just before MessageHandler, and only when
            // TCPChannelInitHandler has registered that handler under its simple name.
            if (channel.pipeline().get(MessageHandler.class.getSimpleName()) != null) {
                channel.pipeline().addBefore(
                        MessageHandler.class.getSimpleName(),
                        HeartbeatSendHandler.class.getSimpleName(),
                        new HeartbeatSendHandler(TCPClient.this));
            }

            //发送心跳报文
            HeartBeatMsg heartBeatMsg = new HeartBeatMsg(
                    mEventListener.getCid(),
                    mEventListener.getStatus(),
                    heartbeatInterval,
                    mEventListener.getScene());
            // Passing false keeps heartbeats out of timeout tracking.
            sendMsg(heartBeatMsg, false);

        } catch (Exception e) {
            // This catch also covers failures thrown while reading values from mEventListener.
            e.printStackTrace();
            Log.i("IM", "添加心跳消息管理handler失败，reason：" + e.getMessage());
        }
    }

    /**
     * Closing works only once per open cycle because of isClosed. It closes the channel, shuts
     * down the bootstrap's event loop group and destroys loopGroup, and each step has its own try
     * so one failure does not skip the rest.
     */
    @Override
    public void close() {

        if (isClosed) {
            return;
        }

        isClosed = true;
        isConnected = false;

        try {
            closeChannel();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            if(loopGroup != null){
                loopGroup.destroy();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            // Runs in finally so isConnecting and the references are cleared even if destroying
            // loopGroup throws.
            setConnecting(false);
            channel = null;
            bootstrap = null;
        }
    }

    @Override
    public void closeChannel() {
        try {
            if (channel != null) {
                channel.close();
                // The channel's event loop belongs to the single-thread group made in
                // initBootstrap, so this also stops that group.
                channel.eventLoop().shutdownGracefully();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("IM", "关闭channel出错，reason:" + e.getMessage());
        } finally {
            // Clearing the channel even after an error makes sendMsg treat the client as
            // disconnected and start a reconnect.
            channel = null;
        }
    }

    @Override
    public void connect() {
        isClosed = false;
        if (!isConnected) {// 连接成功，没必要重新连接，提高调用效率
            resetConnect();
        }
    }

    @Override
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @Override
    public ExecutorServiceFactory getLoopGroup() {
        return loopGroup;
    }

    @Override
    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    @Override
    public int getResendCount() {
        return resendCount;
    }

    @Override
    public long getResendInterval() {
        return resendInterval;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void init(String uid, String version, Set<String> serverUrl) {
        this.serverUrl = serverUrl;
        this.uid = uid;
    }

    @Override
    public boolean isActive() {
        return channel != null && channel.isActive();
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public boolean isSendHeartBeatTimeout() {
        // The comparison is in seconds, so a 30000 ms interval gives a 90-second limit since the
        // last heartbeat timestamp.
        return (System.currentTimeMillis() / 1000 - mLastSendHeartbeatTime) >= heartbeatInterval * 3 / 1000;
    }

    /**
     * The status listener is told first; then CONNECTED triggers the handshake, and
     * TOKEN_INCORRECT closes the client so no further reconnects happen.
     */
    @Override
    public void onConnectStatusCallback(ConnectionStatus status) {
        if (mConnectStatusListener != null) {
            mConnectStatusListener.onChanged(status);
        }
        if (status.getValue() == ConnectionStatus.CONNECTED.getValue()) {
            // start accept send msg ，connected
            //握手消息报文
            HandShakeMsg authMsg = new HandShakeMsg(uid,
                    mEventListener != null ? mEventListener.getToken() : "", //IM Token
                    mEventListener.getVersionCode(), //版本信息
                    mEventListener.getClientSystem(), //设备系统类型
                    mEventListener.getStartTime()); //启动时间

            // Unlike heartbeats, the handshake is tracked by the timeout manager, and isConnected
            // is set only after the send is issued.
            sendMsg(authMsg, true);
            isConnected = true;
        } else if (status.getValue() == ConnectionStatus.TOKEN_INCORRECT.getValue()) {
            close();// 接受服务器主动推送鉴权失败，认为是异常使用，不再重连
        }
    }

    /**
     * In the background, a heartbeat timeout closes the client instead of reconnecting. Otherwise
     * the flag check, repeated inside the lock, ensures only one ConnectRunnable is queued at a
     * time; the runnable clears isConnecting when it ends.
     */
    @Override
    public void resetConnect() {
        Logger.i("IM", "resetConnect isClosed=" + isClosed + ",isConnecting=" + isConnecting);

        if (appStatus == -1 && isSendHeartBeatTimeout()) {
            //发现心跳发送超时的时候，后台不再重连
            Logger.i("IM", "后台发送心跳超时，不重新连接");
            close();
            return;
        }
        // 防止并发操作
        if (!isClosed && !isConnecting) {
            synchronized (TCPClient.this) {
                if (!isClosed && !isConnecting) {
                    setConnecting(true);
                    // 开始重连
                    closeChannel();
                    loopGroup.execBossTask(new ConnectRunnable());
                }
            }
        }
    }

    @Override
    public void sendHeartBeatMsg() {
        //按当前心跳间隔发送一条心跳包
        HeartBeatMsg heartBeatMsg = new HeartBeatMsg(
                mEventListener.getCid(),
                mEventListener.getStatus(),
                getHeartbeatInterval(),
                mEventListener.getScene());
        sendMsg(heartBeatMsg, false);
    }

    /**
     * A null channel drops the message and starts a reconnect. Messages sent with handShake set to
     * true are added to timeout tracking before the write. If the write throws while the network
     * is down, the message is removed from tracking again.
     */
    @Override
    public void sendMsg(Message message, boolean handShake) {

        if (message == null) {
            Logger.i("IM", "发送消息失败，消息为空\tmessage=" + message);
            return;
        }

        // channel 还未初始化成功或者已经关闭，不继续传递,直接失败
        if (channel == null) {
            String error = "发送消息失败，channel为空\tmessage=" + message;
            Logger.i("IM", error);
            resetConnect(); // 当前消息不进行重试，但进行尝试重连后续消息是否可以发送成功
            return;
        }
        if (message.getMsgType() == MessageType.HEARTBEAT.getMsgType()) {
            // Recording the time here is what isSendHeartBeatTimeout measures against.
            mLastSendHeartbeatTime = message.getHeader().getTimestamp();
        }
        // 需要超时管理的消息放入超时管理队列
        if (handShake) {
            msgTimeoutTimerManager.add(message);
        }

        try {
            // 向远端服务发送消息
            channel.writeAndFlush(message);
        } catch (Exception e) {
            if (!isNetworkAvailable()) {
                msgTimeoutTimerManager.removeById(message.getHeader().getMsgId());
            }
            String error = "发送消息失败，reason:" + e.getMessage() + "\tmessage=" + message;
            Logger.i("IM", error);
        }
    }

    /**
     * Acts only when the status changes. Returning to the foreground with an inactive channel
     * clears isClosed and reconnects; otherwise the heartbeat interval is switched and the
     * handlers are reinstalled.
     */
    @Override
    public void setAppStatus(int status) {

        if (status != appStatus) {
            appStatus = status;
            if (!isActive() && status == 0) {
                Logger.i("IM", "check channel active=false reconnect");
                this.isClosed = false; // 切换到前台，或者开启网络之时重置切换一次标志位
                resetConnect();
                return;
            }

            if (appStatus == 0) {
                //前台运行
                this.heartbeatInterval = foregroundHeartbeatInterval;
            } else if (appStatus == -1) {
                //后台运行
                this.heartbeatInterval = backgroundHeartbeatInterval;
            }
            // Reinstalling the handlers restarts the idle timers with the new interval and sends a
            // heartbeat at once.
            addHeartbeatHandler();//切换前后台时，重新添加并且重置定时器
        }
    }


    private void setConnecting(boolean connecting) {
        this.isConnecting = connecting;
    }

    /**
     * A fresh bootstrap with its own one-thread group is built for each connect round; a connect
     * attempt gives up after connectTimeout, 10000 ms.
     */
    private void initBootstrap() {
        // 用来处理Client 相关NIO 请求的EventLoopGroup 实际上就是Reactor 线程组,本 Client 只需要一个线程来服务
        NioEventLoopGroup client = new NioEventLoopGroup(1);
        // Client 相对要简单些，因为只要连接到服务器就可以了
        bootstrap = new Bootstrap();
        // Bootstrap 中关联EventLoopGroup 即Reactor 线程组
        bootstrap.group(client);
        // 关联Channel 客户端Channel NioSocketChannel
        bootstrap.channel(NioSocketChannel.class);
        // TCP 参数配置，SO_KEEPALIVE 保持长连接
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeout);

        // Channel 生命周期中处理事件的ChannelHandler,通过initChannel 回调将TCPChannelInitHandler 与Channel 关联
        bootstrap.handler(new TCPChannelInitHandler(this));
    }

    /**
     * Without a listener the network counts as unavailable, so the connect loop keeps reporting
     * NETWORK_UNAVAILABLE every two seconds.
     */
    private boolean isNetworkAvailable() {
        if (mEventListener != null) {
            return mEventListener.isNetworkAvailable();
        }
        return false;
    }

    @Override
    public void setConnectStatusListener(IMSConnectStatusListener mConnectStatusListener) {
        this.mConnectStatusListener = mConnectStatusListener;
    }

    /**
     * Desc: 单一线程连接相关操作
     */
    private class ConnectRunnable implements Runnable {

        /**
         * Each pass of the loop first reports CONNECTED if the channel is already active. If there
         * is no network, it waits 2 s and reports NETWORK_UNAVAILABLE. Otherwise it reports
         * CONNECTING, rebuilds the bootstrap and tries the addresses. A result of 1 reports
         * DISCONNECTED and waits 15 s before the next round, and -1 ends the loop.
         */
        @Override
        public void run() {
            try {

                // 销毁工作线程池
                loopGroup.destroyWorkLoopGroup();

                while (!isClosed) {
                    if (isActive()) {
                        onConnectStatusCallback(ConnectionStatus.CONNECTED);
                        break;
                    }

                    // 网络问题，不进行重连, 该事件应该由网络状态监听器来触发重连事件
                    if (!isNetworkAvailable()) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        onConnectStatusCallback(ConnectionStatus.NETWORK_UNAVAILABLE);
                        continue;
                    }

                    onConnectStatusCallback(ConnectionStatus.CONNECTING);
                    try {
                        if (bootstrap != null) {
                            // The previous group is shut down before a new bootstrap replaces it,
                            // so its thread does not outlive the reference.
                            bootstrap.group().shutdownGracefully();
                        }
                    } finally {
                        bootstrap = null;
                    }
                    initBootstrap(); //new bootstrap
                    // 开始尝试连接
                    int result = connectServer();
                    if (result == 0) { // 连接成功
                        onConnectStatusCallback(ConnectionStatus.CONNECTED);
                        break;
                    } else if (result == 1) { // 所有ip连接都失败 设置连接状态DISCONNECT 等待网络恢复
                        onConnectStatusCallback(ConnectionStatus.DISCONNECTED);
                        try {
                            // sleep 15s 后重新尝试连接
                            Thread.sleep(15000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (result == -1) { // 连接过程中客户端主动关闭
                        break;
                    }
                }
            } finally {
                // Clearing the flag in finally lets resetConnect start a new attempt even if this
                // run throws.
                setConnecting(false);
            }
        }

        /**
         * Desc: 连接服务器ip
         * @return 0为连接成功 1为连接失败 -1为未设置服务地址或已关闭
         */
        private int connectServer() {

            // 连接服务地址已经未设置 不再重连
            if (serverUrl == null || serverUrl.size() == 0) {
                return -1;
            }

            // Addresses are tried in the Set's iteration order, each up to reconnectCount times.
            for (String url : serverUrl) {

                // 已经连接上该地址，本次重连继续连接下个地址
                if (!TextUtils.isEmpty(mCurrentUrl) && TextUtils.equals(url, mCurrentUrl)
                        && serverUrl.size() != 1) {
                    continue;
                }

                String[] split = url.split(":");
                if (split.length != 2) {
                    continue;
                }
                mCurrentUrl = url;
                // 连接指定次数
                for (int i = 1; i <= reconnectCount; i++) {
                    // 连接过程中，通过close方法关闭连接，不在继续重连操作
                    if (isClosed) {
                        return -1;
                    }
                    try {
                        if (!isNetworkAvailable()) { // 网络问题 不进行连接
                            // With no network the attempt is skipped after a short pause of
                            // reconnectInterval to the power i milliseconds.
                            Thread.sleep((long) Math.pow(reconnectInterval, i));
                            // 延迟指定时间后继续循环操作
                            continue;
                        }
                        Logger.i("IM", "连接服务器 count=" + i + " url=" + mCurrentUrl
                                + " now=" + System.currentTimeMillis());
                    } catch (InterruptedException e) {
                        // An interrupt closes the client; run() then reports DISCONNECTED, waits,
                        // and exits because isClosed is now set.
                        close();
                        return 1;// Reconnection failed, interrupted, no longer trying.
                    }

                    try {
                        // 连接服务地址
                        channel = bootstrap.connect(split[0], Integer.valueOf(split[1]))
                                .sync().channel();
                    } catch (Exception e) {
                        channel = null;
                    }

                    try {
                        if (channel != null) {
                            return 0;// 重连成功
                        }
                        //当前ip地址未能建立连接 使用指数时间退后法
                        long delay = (long) (Math.pow(reconnectInterval, i) * 1000);
                        Thread.sleep(delay);
                        continue;

                    } catch (InterruptedException ignored) {
                        close();
                        return 1;
                    }
                }
            }
            // 所有服务器地址连接失败跳出本次重连操作
            return 1;
        }
    }
}
