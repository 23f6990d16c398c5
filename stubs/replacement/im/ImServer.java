// Replacement IM server: a small working stand-in for the app's IM socket server, which cannot be
// had. It speaks the frame the app's netty client (in.inno.jasmin.imlib) writes and reads: a u16
// length counting the whole frame, an 11-byte header (u8 header length, i32 msgId, u16 msgType,
// i32 timestamp) and a MessageProtobuf body (see shared notes server.md section 3). It listens on
// 127.0.0.1:<port>, port from the system property jasmin.im.port (default 8090), and shares the
// replacement REST backend's state (replacement.backend.State): the handshake is checked against
// its sessions, presence and call status go into it, calls started over REST are billed here, and
// whatever the backend pushes (State.push: incoming call, gift, chat message, balance, match result,
// kick-out) is delivered through the hook this server registers. Tests call ImServer.start()/stop()
// in-process; main() runs it together with the backend.
package replacement.im;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import replacement.backend.Backend;
import replacement.backend.State;

import static replacement.backend.State.map;

public final class ImServer {

    // The app's message type codes (in.inno.jasmin.imlib.msg.MessageType).
    public static final int HANDSHAKE = 0x03E9, HANDSHAKE_ACK = 0x03EA, HEARTBEAT = 0x03EB, HEARTBEAT_ACK = 0x03EC,
            CLIENT_RECEIVED_ACK = 0x03ED, SERVER_RECEIVED_ACK = 0x03EE, SEND_SINGLE_CHAT = 0x03EF, RECV_SINGLE_CHAT = 0x03F0,
            SEND_VIDEO_CHAT_COMMAND = 0x03F1, RECV_VIDEO_CHAT_COMMAND = 0x03F2, RECV_GIFT = 0x03F4,
            RECV_VIDEO_CHAT_REQUEST = 0x03F6, KICK_OUT = 0x03F8, RECV_SERVER_HEARTBEAT = 0x03FA, CHANGE_SCENE = 0x03FB,
            RECV_MATCH_VIDEO_CHAT_REQUEST = 0x03FE, SEND_FUNC_SCENE = 0x03FF, REC_UPDATE_MONEY = 0x0402,
            REC_UPDATE_CALLING_CARD_TIME = 0x0404, REC_SYS_NOTIFICATION = 0x0406;

    /** Push type names (as State.push gives them) to codes. */
    public static final Map<String, Integer> TYPES;

    static {
        Map<String, Integer> types = new HashMap<>();
        types.put("RECV_SINGLE_CHAT", RECV_SINGLE_CHAT);
        types.put("RECV_VIDEO_CHAT_COMMAND", RECV_VIDEO_CHAT_COMMAND);
        types.put("RECV_GIFT", RECV_GIFT);
        types.put("RECV_VIDEO_CHAT_REQUEST", RECV_VIDEO_CHAT_REQUEST);
        types.put("KICK_OUT", KICK_OUT);
        types.put("RECV_SERVER_HEARTBEAT", RECV_SERVER_HEARTBEAT);
        types.put("RECV_MATCH_VIDEO_CHAT_REQUEST", RECV_MATCH_VIDEO_CHAT_REQUEST);
        types.put("REC_UPDATE_MONEY", REC_UPDATE_MONEY);
        types.put("REC_UPDATE_CALLING_CARD_TIME", REC_UPDATE_CALLING_CARD_TIME);
        types.put("REC_SYS_NOTIFICATION", REC_SYS_NOTIFICATION);
        TYPES = Collections.unmodifiableMap(types);
    }

    static final int HEADER_LENGTH = 11;
    /** The client reconnects after 90 s without reads; a client silent this long is gone. */
    static final int READER_IDLE_SECONDS = 100;
    /** Unacknowledged pushes kept per user (resent on the next handshake); older ones are dropped. */
    static final int MAX_UNACKED = 100;
    /** Client msgIds remembered per user, to acknowledge resends without acting on them twice. */
    static final int MAX_SEEN = 256;

    /** One frame: header fields and the protobuf body (empty for HEARTBEAT_ACK). */
    public static final class Frame {
        public final int msgId, type, timestamp;
        public final byte[] body;

        public Frame(int msgId, int type, byte[] body) {
            this.msgId = msgId;
            this.type = type;
            this.timestamp = (int) (System.currentTimeMillis() / 1000);
            this.body = body == null ? new byte[0] : body;
        }
    }

    /** A connection; uid is set once its handshake is accepted. */
    static final class Conn {
        final Channel channel;
        volatile String uid;

        Conn(Channel channel) {
            this.channel = channel;
        }

        void send(Frame frame) {
            channel.writeAndFlush(frame);
        }
    }

    private static EventLoopGroup bossGroup, workerGroup;
    private static Channel serverChannel;
    private static ScheduledExecutorService timers;
    private static int port;
    private static final AtomicInteger nextMsgId = new AtomicInteger(1);
    private static final AtomicLong lastCommandTime = new AtomicLong();
    private static final Map<String, Conn> online = new ConcurrentHashMap<>();
    private static final Set<Conn> connections = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<Integer, Frame>> unacked = new ConcurrentHashMap<>();
    private static final Map<String, Set<Integer>> seen = new ConcurrentHashMap<>();
    private static final Map<String, ScheduledFuture<?>> billing = new ConcurrentHashMap<>();
    private static final State.PushHook HOOK = ImServer::push;

    private ImServer() {
    }

    public static synchronized void start() {
        start(Integer.getInteger("jasmin.im.port", 8090));
    }

    /** Listens on 127.0.0.1:listenPort (0 = any free port, see port()). */
    public static synchronized void start(int listenPort) {
        if (serverChannel != null) return;
        bossGroup = new NioEventLoopGroup(1, new DefaultThreadFactory("im-server-boss", true));
        workerGroup = new NioEventLoopGroup(2, new DefaultThreadFactory("im-server", true));
        timers = Executors.newSingleThreadScheduledExecutor(new DefaultThreadFactory("im-server-billing", true));
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childOption(ChannelOption.SO_KEEPALIVE, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new IdleStateHandler(READER_IDLE_SECONDS, 0, 0, TimeUnit.SECONDS));
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(65535, 0, 2, -2, 0));
                        ch.pipeline().addLast(new FrameEncoder());
                        ch.pipeline().addLast(new ConnHandler());
                    }
                });
        try {
            serverChannel = bootstrap.bind(new InetSocketAddress("127.0.0.1", listenPort)).sync().channel();
        } catch (Exception e) {
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
            timers.shutdownNow();
            serverChannel = null;
            throw new IllegalStateException("IM server cannot listen on 127.0.0.1:" + listenPort, e);
        }
        port = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        State.get().hooks.remove(HOOK);
        State.get().hooks.add(HOOK);
        PlayedUsers.start();
    }

    public static synchronized void stop() {
        if (serverChannel == null) return;
        State.get().hooks.remove(HOOK);
        serverChannel.close().syncUninterruptibly();
        for (Conn conn : connections) {
            conn.channel.close().syncUninterruptibly();
        }
        for (ScheduledFuture<?> task : billing.values()) {
            task.cancel(false);
        }
        billing.clear();
        timers.shutdownNow();
        bossGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        workerGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        serverChannel = null;
        online.clear();
        connections.clear();
        unacked.clear();
        seen.clear();
    }

    public static synchronized int port() {
        return port;
    }

    /** The address the app connects to, "127.0.0.1:<port>" (AppConfig.socketHost / check_update serverIp). */
    public static String address() {
        return "127.0.0.1:" + port();
    }

    /** Whether the user has a connection whose handshake was accepted. */
    public static boolean isConnected(String uid) {
        return uid != null && online.containsKey(uid);
    }

    public static void main(String[] args) throws InterruptedException {
        Backend.start();
        start();
        System.out.println("replacement backend on " + Backend.baseUrl() + ", IM server on " + address());
        Thread.currentThread().join();
    }

    // ---- pushes ----

    /**
     * Sends a push to a user, e.g. push(uid, "REC_UPDATE_MONEY", map("gold", 120, "changeGold", -60,
     * "reason", 1)). type is a MessageType name (see TYPES), body has the fields of its
     * MessageProtobuf message by name. This is also the hook State.push calls.
     */
    public static void push(String uid, String type, Map<String, Object> body) {
        Integer code = TYPES.get(type);
        if (code == null) throw new IllegalArgumentException("no IM push type " + type);
        push(uid, code, body(code, body == null ? new HashMap<>() : body));
    }

    /**
     * Sends a push to a user. Everything but KICK_OUT and RECV_SERVER_HEARTBEAT is kept until the
     * client acknowledges it and resent, with the same msgId, on its next handshake; a user who is
     * not connected gets it then. KICK_OUT closes the user's connection after it is written.
     */
    public static void push(String uid, int type, MessageLite body) {
        if (uid == null) return;
        Frame frame = new Frame(nextMsgId.getAndIncrement(), type, body == null ? null : body.toByteArray());
        Conn conn = online.get(uid);
        if (type == KICK_OUT) {
            if (conn != null) conn.channel.writeAndFlush(frame).addListener(ChannelFutureListener.CLOSE);
            return;
        }
        if (type != RECV_SERVER_HEARTBEAT) {
            Map<Integer, Frame> pending = unacked.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            synchronized (pending) {
                pending.put(frame.msgId, frame);
                Iterator<Integer> oldest = pending.keySet().iterator();
                while (pending.size() > MAX_UNACKED) {
                    oldest.next();
                    oldest.remove();
                }
            }
        }
        if (conn != null) conn.send(frame);
    }

    /** The protobuf body of a push, from its fields by name. */
    static MessageLite body(int type, Map<String, Object> b) {
        switch (type) {
            case RECV_SINGLE_CHAT:
                return MessageProtobuf.ChatMsg.newBuilder().setMsgContentType(num(b, "msgContentType")).setMsg(str(b, "msg"))
                        .setType(num(b, "type")).setAid(str(b, "aid")).setHead(str(b, "head")).setName(str(b, "name"))
                        .setDuration(str(b, "duration")).setIsFollowed(bool(b, "isFollowed")).setMid(str(b, "mid"))
                        .setTimestamp(num(b, "timestamp")).setDevice(num(b, "device")).setVipLevel(num(b, "vipLevel")).build();
            case RECV_VIDEO_CHAT_COMMAND:
                return MessageProtobuf.ChatCommand.newBuilder().setAction(num(b, "action")).setCid(str(b, "cid"))
                        .setReason(num(b, "reason")).setTimestamp(b.containsKey("timestamp") ? lng(b, "timestamp") : commandTime())
                        .setAid(str(b, "aid")).build();
            case RECV_GIFT:
                return MessageProtobuf.GiftMsg.newBuilder().setType(num(b, "type")).setGicon(str(b, "gicon")).setAid(str(b, "aid"))
                        .setGid(num(b, "gid")).setPrice(num(b, "price")).setHead(str(b, "head")).setGname(str(b, "gname"))
                        .setSendName(str(b, "sendName")).setTimestamp(num(b, "timestamp")).setName(str(b, "name"))
                        .setDevice(num(b, "device")).build();
            case RECV_VIDEO_CHAT_REQUEST:
                return MessageProtobuf.ChatRequest.newBuilder().setAid(str(b, "aid")).setChannel(num(b, "channel"))
                        .setName(str(b, "name")).setCid(str(b, "cid")).setHead(str(b, "head")).setCallType(num(b, "callType"))
                        .setTimestamp(num(b, "timestamp")).setFromType(num(b, "fromType")).setPrice(num(b, "price"))
                        .setFakeCall(bool(b, "fakeCall")).setSvipFreeTime(num(b, "svipFreeTime"))
                        .setCallingCardTime(num(b, "callingCardTime")).build();
            case RECV_MATCH_VIDEO_CHAT_REQUEST:
                return MessageProtobuf.MatchResult.newBuilder().setAid(str(b, "aid")).setHead(str(b, "head"))
                        .setRid(num(b, "rid")).setName(str(b, "name")).setTimestamp(lng(b, "timestamp")).build();
            case REC_UPDATE_MONEY:
                return MessageProtobuf.UpdateGold.newBuilder().setGold(num(b, "gold")).setChangeGold(num(b, "changeGold"))
                        .setReason(num(b, "reason")).build();
            case REC_UPDATE_CALLING_CARD_TIME:
                return MessageProtobuf.UpdateCallingCardTime.newBuilder().setTime(num(b, "time"))
                        .setChangeTime(num(b, "changeTime")).setReason(num(b, "reason")).setShowTime(num(b, "showTime")).build();
            case REC_SYS_NOTIFICATION:
                return MessageProtobuf.SysNotification.newBuilder().setType(num(b, "type")).setDesc(str(b, "desc")).build();
            case KICK_OUT:
                return MessageProtobuf.Kickout.newBuilder().setCode(num(b, "code")).setMsg(str(b, "msg")).build();
            default:
                return null;
        }
    }

    static String str(Map<String, Object> b, String key) {
        Object value = b.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static long lng(Map<String, Object> b, String key) {
        Object value = b.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Map<String, Object> b, String key) {
        return (int) lng(b, key);
    }

    static boolean bool(Map<String, Object> b, String key) {
        Object value = b.get(key);
        return value instanceof Boolean ? (Boolean) value : value instanceof Number ? ((Number) value).intValue() != 0
                : "true".equalsIgnoreCase(String.valueOf(value));
    }

    /** A fresh, strictly increasing ms timestamp for a call command (the client de-dups on it). */
    static long commandTime() {
        long now = System.currentTimeMillis();
        return lastCommandTime.updateAndGet(last -> Math.max(now, last + 1));
    }

    /** A stored media reference as a full URL of the backend, as its REST replies give them. */
    static String url(String reference) {
        if (reference == null || reference.isEmpty() || reference.startsWith("http://") || reference.startsWith("https://")) {
            return reference == null ? "" : reference;
        }
        return Backend.baseUrl() + "/files/" + (reference.startsWith("/") ? reference.substring(1) : reference);
    }

    // ---- what clients send ----

    static void onFrame(Conn conn, Frame frame) throws InvalidProtocolBufferException {
        switch (frame.type) {
            case HANDSHAKE:
                handshake(conn, frame);
                break;
            case HEARTBEAT:
                heartbeat(conn, frame);
                break;
            case CLIENT_RECEIVED_ACK:
                if (conn.uid == null) return;
                MessageProtobuf.ClientRecvAck ack = MessageProtobuf.ClientRecvAck.parseFrom(frame.body);
                Map<Integer, Frame> pending = unacked.get(conn.uid);
                if (pending != null) {
                    synchronized (pending) {
                        pending.remove(ack.getMsgId());
                    }
                }
                break;
            case SEND_SINGLE_CHAT:
            case SEND_VIDEO_CHAT_COMMAND:
            case CHANGE_SCENE:
            case SEND_FUNC_SCENE:
                if (conn.uid == null) return;
                conn.send(new Frame(nextMsgId.getAndIncrement(), SERVER_RECEIVED_ACK,
                        MessageProtobuf.ServerRecvAck.newBuilder().setMsgId(frame.msgId).build().toByteArray()));
                if (!firstTime(conn.uid, frame.msgId)) return;
                if (frame.type == SEND_SINGLE_CHAT) {
                    chat(conn.uid, MessageProtobuf.ChatMsg.parseFrom(frame.body));
                } else if (frame.type == SEND_VIDEO_CHAT_COMMAND) {
                    command(conn.uid, MessageProtobuf.ChatCommand.parseFrom(frame.body));
                }
                break;
            default:
                break;
        }
    }

    /** False for a msgId this user sent before (a resend): it is acknowledged again, not acted on. */
    static boolean firstTime(String uid, int msgId) {
        Set<Integer> ids = seen.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        synchronized (ids) {
            if (!ids.add(msgId)) return false;
            Iterator<Integer> oldest = ids.iterator();
            while (ids.size() > MAX_SEEN) {
                oldest.next();
                oldest.remove();
            }
            return true;
        }
    }

    /**
     * Code 1 when uid and session are a live REST session, else 2. The ack carries the handshake's
     * msgId. An accepted connection becomes the user's connection (an older one is kicked out), the
     * user is online, and pushes the user has not acknowledged are sent again.
     */
    static void handshake(Conn conn, Frame frame) throws InvalidProtocolBufferException {
        MessageProtobuf.HandShake handShake = MessageProtobuf.HandShake.parseFrom(frame.body);
        String uid = handShake.getUid();
        State state = State.get();
        boolean accepted;
        synchronized (state) {
            State.User user = state.bySession(handShake.getSession());
            accepted = user != null && user.uid.equals(uid);
        }
        conn.send(new Frame(frame.msgId, HANDSHAKE_ACK, MessageProtobuf.HandShakeAck.newBuilder()
                .setCode(accepted ? 1 : 2).setMsg(accepted ? "ok" : "session not accepted").build().toByteArray()));
        if (!accepted || uid.equals(conn.uid)) return;
        conn.uid = uid;
        Conn old = online.put(uid, conn);
        if (old != null && old != conn) {
            old.channel.writeAndFlush(new Frame(nextMsgId.getAndIncrement(), KICK_OUT, MessageProtobuf.Kickout.newBuilder()
                    .setCode(1).setMsg("logged in on another device").build().toByteArray())).addListener(ChannelFutureListener.CLOSE);
        }
        List<Frame> resend = new ArrayList<>();
        Map<Integer, Frame> pending = unacked.get(uid);
        if (pending != null) {
            synchronized (pending) {
                resend.addAll(pending.values());
            }
        }
        for (Frame push : resend) {
            conn.send(push);
        }
        synchronized (state) {
            state.setOnline(uid, true);
        }
        PlayedUsers.online(uid);
    }

    /** Answers with HEARTBEAT_ACK and records the call status the client reports. */
    static void heartbeat(Conn conn, Frame frame) throws InvalidProtocolBufferException {
        MessageProtobuf.HeartBeat heartBeat = MessageProtobuf.HeartBeat.parseFrom(frame.body);
        conn.send(new Frame(nextMsgId.getAndIncrement(), HEARTBEAT_ACK, null));
        String uid = conn.uid;
        if (uid == null) return;
        State state = State.get();
        synchronized (state) {
            State.User user = state.user(uid);
            int before = user == null ? 1 : user.callStatus;
            state.setCallStatus(uid, heartBeat.getStatus());
            // A user coming back from a call can be matched again.
            if (before >= 3 && heartBeat.getStatus() < 3) state.matchQueued();
        }
    }

    /** In-call text (type 1): delivered to the receiver with the sender's name and picture. */
    static void chat(String uid, MessageProtobuf.ChatMsg msg) {
        State state = State.get();
        synchronized (state) {
            State.User from = state.user(uid);
            State.User to = state.user(msg.getAid());
            if (from == null || to == null) return;
            state.push(to.uid, "RECV_SINGLE_CHAT", map("msgContentType", msg.getMsgContentType(), "msg", msg.getMsg(),
                    "type", msg.getType(), "aid", from.uid, "head", url(from.head), "name", from.name,
                    "duration", msg.getDuration(), "isFollowed", state.follows(to.uid, from.uid), "mid", msg.getMid(),
                    "timestamp", System.currentTimeMillis() / 1000, "device", 1, "vipLevel", from.vipLevel));
        }
    }

    /**
     * Call signalling, forwarded to the other party of the call (aid = sender, a fresh timestamp).
     * Action 1 (streams work) starts the call and its billing, action 2 ends it (reason 1 cancelled,
     * 2 refused, others hang-up or failure).
     */
    static void command(String uid, MessageProtobuf.ChatCommand command) {
        State state = State.get();
        synchronized (state) {
            State.Call call = state.calls.get(command.getCid());
            String peer = call == null ? command.getAid() : uid.equals(call.caller) ? call.callee : call.caller;
            if (call != null && call.state < 2) {
                if (command.getAction() == 1 && call.state == 0) {
                    state.startBilling(call);
                    startBilling(call.cid);
                } else if (command.getAction() == 2) {
                    stopBilling(call.cid);
                    state.endCall(call, command.getReason() == 2 ? 2 : 1);
                }
            }
            state.push(peer, "RECV_VIDEO_CHAT_COMMAND", map("action", command.getAction(), "cid", command.getCid(),
                    "reason", command.getReason(), "timestamp", commandTime(), "aid", uid));
        }
    }

    // ---- billing ----

    /** Charges the payer a minute now and then every jasmin.im.billing.seconds (default 60) seconds. */
    static void startBilling(String cid) {
        long period = Long.getLong("jasmin.im.billing.seconds", 60);
        billing.computeIfAbsent(cid, k -> timers.scheduleAtFixedRate(() -> bill(cid), 0, period, TimeUnit.SECONDS));
    }

    static void stopBilling(String cid) {
        ScheduledFuture<?> task = billing.remove(cid);
        if (task != null) task.cancel(false);
    }

    /** One minute of a call; when the payer cannot pay it the call ends for both with reason 5. */
    static void bill(String cid) {
        State state = State.get();
        synchronized (state) {
            State.Call call = state.calls.get(cid);
            if (call == null || call.state != 1) {
                stopBilling(cid);
                return;
            }
            if (!state.chargeMinute(call)) {
                stopBilling(cid);
                state.endCall(call, 0);
                state.push(call.caller, "RECV_VIDEO_CHAT_COMMAND", map("action", 2, "cid", cid, "reason", 5,
                        "timestamp", commandTime(), "aid", call.callee));
                state.push(call.callee, "RECV_VIDEO_CHAT_COMMAND", map("action", 2, "cid", cid, "reason", 5,
                        "timestamp", commandTime(), "aid", call.caller));
            }
        }
    }

    /** The user's connection is gone: a call of theirs ends for the other party (reason 6), they are offline. */
    static void disconnected(Conn conn) {
        String uid = conn.uid;
        if (uid == null || !online.remove(uid, conn)) return;
        State state = State.get();
        synchronized (state) {
            State.Call call = state.activeCall(uid);
            if (call != null) {
                stopBilling(call.cid);
                state.endCall(call, 1);
                state.push(uid.equals(call.caller) ? call.callee : call.caller, "RECV_VIDEO_CHAT_COMMAND",
                        map("action", 2, "cid", call.cid, "reason", 6, "timestamp", commandTime(), "aid", uid));
            }
            state.setOnline(uid, false);
        }
    }

    // ---- netty ----

    static final class FrameEncoder extends MessageToByteEncoder<Frame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Frame frame, ByteBuf out) {
            out.writeShort(2 + HEADER_LENGTH + frame.body.length);
            out.writeByte(HEADER_LENGTH);
            out.writeInt(frame.msgId);
            out.writeShort(frame.type);
            out.writeInt(frame.timestamp);
            out.writeBytes(frame.body);
        }
    }

    static final class ConnHandler extends SimpleChannelInboundHandler<ByteBuf> {
        private Conn conn;

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            conn = new Conn(ctx.channel());
            connections.add(conn);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
            int length = in.readUnsignedShort();
            int headerLength = in.readUnsignedByte();
            if (headerLength < HEADER_LENGTH || 2 + headerLength > length) return;
            int msgId = in.readInt();
            int type = in.readUnsignedShort();
            in.readInt();
            in.readerIndex(in.readerIndex() + headerLength - HEADER_LENGTH);
            byte[] body = new byte[in.readableBytes()];
            in.readBytes(body);
            try {
                onFrame(conn, new Frame(msgId, type, body));
            } catch (InvalidProtocolBufferException e) {
                // a body that does not parse is dropped, like the client drops one
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                ctx.close();
            }
            super.userEventTriggered(ctx, evt);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            connections.remove(conn);
            disconnected(conn);
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
