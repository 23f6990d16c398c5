/*
 * Keeps a process-wide static registry of message type to handler. A handshake ack always gets a
 * new HandShakeHandler bound to the given client, and any registered entry for that type is
 * ignored. Heartbeat responses are logged and then looked up like any other type.
 */
package in.inno.jasmin.imlib.handler;

import android.util.Log;
import android.util.SparseArray;

import in.inno.jasmin.imlib.base.IMSClientInterface;
import in.inno.jasmin.imlib.msg.MessageType;

public class MessageHandlerFactory {

    public static final SparseArray<IMessageHandler> HANDLERS = new SparseArray<>();

    public static void addHandler(int msgType, IMessageHandler handler) {
        // Registering the same type again replaces the earlier handler.
        HANDLERS.put(msgType, handler);
    }

    public static IMessageHandler getHandler(int msgType, IMSClientInterface imsci) {
        if (msgType == MessageType.HEARTBEAT.getMsgType()) {
            Log.d("IM", "收到服务端心跳响应消息");
        } else if (msgType == MessageType.HANDSHAKE_ACK.getMsgType()) {
            return new HandShakeHandler(imsci);
        }

        return HANDLERS.get(msgType);
    }
}
