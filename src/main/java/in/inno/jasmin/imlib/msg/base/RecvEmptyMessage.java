/*
 * Models the server heartbeat as a received message with no body: readBody ignores its input, and
 * getType reports RECV_SERVER_HEARTBEAT.
 */
package in.inno.jasmin.imlib.msg.base;

import in.inno.jasmin.imlib.msg.MessageType;

/**
 * @title: 服务端心跳消息
 */
public class RecvEmptyMessage extends RecvMessage {

    @Override
    public void readBody(byte[] body) {

    }

    @Override
    public int getType() {
        return MessageType.RECV_SERVER_HEARTBEAT.getMsgType();
    }

    @Override
    public String toString() {
        return "收到服务端心跳消息{" +
                "header=" + header +
                '}';
    }
}
