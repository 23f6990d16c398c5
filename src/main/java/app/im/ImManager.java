/*
 * Owns the single IM client, shared process-wide through the static imsClient, and wraps each
 * outgoing message type in a null-guarded call. init must run first with a stored session. It
 * obtains the client and registers inbound message handlers once, then reinitializes credentials,
 * attaches ImEventListener and ImConnectStatusListener, connects and sets app status 0. Until init
 * has created the client, every send, status and reconnect method silently does nothing.
 * NetworkChangeReceiver calls resetConnection when connectivity changes.
 */
package app.im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.account.UserManager;
import app.im.handler.CallingCardTimeHandler;
import app.im.handler.ChatRequestHandler;
import app.im.handler.GiftPushHandler;
import app.im.handler.MatchResultHandler;
import app.im.handler.MoneyUpdateHandler;
import app.im.handler.TextChatHandler;
import app.im.handler.VideoChatCommandHandler;
import app.im.handler.VipLevelHandler;
import app.util.MessageUtils;

import in.inno.jasmin.imlib.base.IMSClientFactory;
import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.handler.AckMessageHandler;
import in.inno.jasmin.imlib.handler.MessageHandlerFactory;
import in.inno.jasmin.imlib.handler.SendHeartBeatHandler;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.impl.FucSceneMsg;
import in.inno.jasmin.imlib.msg.impl.SendChangeScene;
import in.inno.jasmin.imlib.msg.impl.SendTextChatMessage;
import in.inno.jasmin.imlib.msg.impl.SendVideoChatCommand;
import in.inno.jasmin.model.GroupMsgModel;

public class ImManager{
    public static ImManager instance;
    /**
     * Static, so it outlives any ImManager instance; it stays null until init runs with a session.
     */
    public static IMSClientInterface imsClient;

    public ImManager() {
    }

    /**
     * Lazily creates the singleton, locking only while it is still null and checking again inside
     * the lock so that concurrent first callers share one instance.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise reports
     * whether the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same effect as resetConnection: both ask the client to reset its connection.
     */
    public void reconnect() {
        if (imsClient != null) {
            imsClient.resetConnect();
        }
    }

    public void resetConnection() {
        if (imsClient != null) {
            imsClient.resetConnect();
        }
    }

    public void sendHeartBeat() {
        if (imsClient != null) {
            imsClient.sendHeartBeatMsg();
        }
    }

    public void sendVideoChatCommand(int command, String callUid, String toUid, int sessionId) {
        if (imsClient != null) {
            imsClient.sendMsg(new SendVideoChatCommand(command, callUid, toUid, sessionId), true);
        }
    }

    /**
     * Forwards the arguments unchanged, so cid becomes callUid and reason fills the sessionId
     * argument.
     */
    public void sendCallMessage(int command, String cid, String toUid, int reason) {
        sendVideoChatCommand(command, cid, toUid, reason);
    }

    public void sendChangeScene(int fromScene, int toScene) {
        if (imsClient != null) {
            imsClient.sendMsg(new SendChangeScene(fromScene, toScene), true);
        }
    }

    /**
     * Without a session nothing happens, so the user must be logged in before this is called.
     */
    public void init(Context context) {
        if (!UserManager.getManager().hasSession()) {
            return;
        }

        // Handler registration is tied to the first creation of the client, so repeated init calls
        // do not register handlers again.
        if (imsClient == null) {
            imsClient = IMSClientFactory.getIMSClient();
            MessageHandlerFactory.addHandler(MessageType.RECV_GIFT.getMsgType(), new GiftPushHandler());
            MessageHandlerFactory.addHandler(MessageType.RECV_SINGLE_CHAT.getMsgType(), new TextChatHandler());
            MessageHandlerFactory.addHandler(MessageType.RECV_VIDEO_CHAT_COMMAND.getMsgType(), new VideoChatCommandHandler());
            MessageHandlerFactory.addHandler(MessageType.RECV_VIDEO_CHAT_REQUEST.getMsgType(), new ChatRequestHandler());
            MessageHandlerFactory.addHandler(MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType(), new MatchResultHandler());

            // The ack and heartbeat handlers take the client itself, which is why they are added
            // only after imsClient is assigned.
            MessageHandlerFactory.addHandler(MessageType.SERVER_RECEIVED_ACK.getMsgType(), new AckMessageHandler(imsClient));
            MessageHandlerFactory.addHandler(MessageType.RECV_SERVER_HEARTBEAT.getMsgType(), new SendHeartBeatHandler(imsClient));

            MessageHandlerFactory.addHandler(MessageType.REC_SYS_NOTIFICATION.getMsgType(), new VipLevelHandler());
            MessageHandlerFactory.addHandler(MessageType.REC_UPDATE_MONEY.getMsgType(), new MoneyUpdateHandler());
            MessageHandlerFactory.addHandler(MessageType.REC_UPDATE_CALLING_CARD_TIME.getMsgType(), new CallingCardTimeHandler());
        }

        // Runs on every init call, picking up the current user id, session and server IPs.
        imsClient.init(UserManager.getManager().getUserId(),
                UserManager.getManager().getSession(),
                UserManager.getManager().getServerIps());
        imsClient.addEventListener(new ImEventListener(this, context));
        // Listeners are attached before connect so that status changes during connecting reach
        // them.
        imsClient.setConnectStatusListener(new ImConnectStatusListener(this));
        imsClient.connect();
        imsClient.setAppStatus(0);
    }

    /**
     * imsClient is closed but keeps its reference, so a later init reuses that client without
     * registering handlers again.
     */
    public void logout(){
        if(imsClient != null){
            imsClient.close();
        }
    }

    public void setAppStatus(int appStatus) {
        if (imsClient != null) {
            imsClient.setAppStatus(appStatus);
        }
    }

    public void sendFuncScene(int scene, String url) {
        // Sent only when the user's gender value is 1; otherwise the call is dropped.
        if (imsClient != null && UserManager.getManager().getGender() == 1) {
            MessageUtils.doNothing("func scene=" + scene);
            imsClient.sendMsg(new FucSceneMsg(scene, url), true);
        }
    }

    public void sendTextMessage(GroupMsgModel message, int voip) {
        if (imsClient != null) {
            // Both message and its userInfo must be non-null, since fromName is read from
            // userInfo.
            imsClient.sendMsg(new SendTextChatMessage(message.msgType, message.msgBody, voip, message.toUid, message.userInfo.fromName), true);
        }
    }
}
