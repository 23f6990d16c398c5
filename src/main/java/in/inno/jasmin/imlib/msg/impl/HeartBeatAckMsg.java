/*
 * Represents the server's heartbeat acknowledgement, known only by its HEARTBEAT_ACK type and
 * header; readBody reads nothing, so the message has no fields of its own.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;

/**
 * 心跳包的响应
 */
public class HeartBeatAckMsg extends RecvMessage {

    @Override
    public int getType() {
        return MessageType.HEARTBEAT_ACK.getMsgType();
    }

    @Override
    public String toString() {
        return "收到心跳消息响应{" +
                "header=" + header +
                '}';
    }

    @Override
    public void readBody(byte[] body) {
        // 响应的body是Null
    }
}
