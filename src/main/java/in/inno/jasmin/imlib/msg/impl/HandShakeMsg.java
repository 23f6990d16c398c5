/*
 * Builds the client handshake. The constructor fixes uid, session, version, client system and
 * start time in final fields, getType reports the HANDSHAKE code, and writeBody serializes them
 * into a HandShake protobuf.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：发送握手消息
 */
public class HandShakeMsg extends SendMessage {
    public final String uid;
    public final String session;
    public final int version;
    public final int clientSystem;
    /**
     * Never sent below 1: writeBody and toString both pass it through Math.max(1, startTime), so 0
     * or -5 goes out as 1 while 30 stays 30.
     */
    public final int startTime;

    public HandShakeMsg(String uid, String session, int version, int clientSystem, int startTime) {
        this.uid = uid;
        this.session = session;
        this.version = version;
        this.clientSystem = clientSystem;
        this.startTime = startTime;
    }

    @Override
    public int getType() {
        return MessageType.HANDSHAKE.getMsgType();
    }

    @Override
    public String toString() {
        return "发送握手消息{" +
                "header=" + header +
                ", uid='" + uid + '\'' +
                ", session='" + session + '\'' +
                ", clientSystem='" + clientSystem + '\'' +
                ", version=" + version +
                ", startTime=" + Math.max(1, startTime) +
                '}';
    }

    /**
     * A null uid or session is replaced by an empty string because protobuf setters reject null.
     * version is written to the clientVersion field and startTime to startRunTime.
     */
    @Override
    public byte[] writeBody() {
        return MessageProtobuf.HandShake.newBuilder()
                .setUid(uid == null ? "" : uid)
                .setClientVersion(version)
                .setStartRunTime(Math.max(1, startTime))
                .setSession(session == null ? "" : session)
                .setClientSystem(clientSystem)
                .build()
                .toByteArray();
    }
}
