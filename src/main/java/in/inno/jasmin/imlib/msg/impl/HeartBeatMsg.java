/*
 * Periodic heartbeat sent by the client. The constructor stores cid, status, interval and scene,
 * getType gives the HEARTBEAT code, and writeBody serializes the four values into a HeartBeat
 * protobuf.
 */
package in.inno.jasmin.imlib.msg.impl;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.SendMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：发送心跳数据包
 */
public class HeartBeatMsg extends SendMessage {
    public String mCid;
    public int mStatus;
    public int mInterval;
    public int mScene;

    public HeartBeatMsg(String cid, int status, int interval, int scene) {
        this.mCid = cid;
        this.mStatus = status;
        this.mInterval = interval;
        this.mScene = scene;
    }

    @Override
    public int getType() {
        return MessageType.HEARTBEAT.getMsgType();
    }

    @Override
    public String toString() {
        return "发送心跳消息{" +
                "header=" + header +
                ", mCid='" + mCid + '\'' +
                ", mStatus=" + mStatus +
                ", mInterval=" + mInterval +
                ", mScene=" + mScene +
                '}';
    }

    /**
     * A null cid is sent as an empty string, since protobuf setters reject null. The three int
     * fields are copied as they are, with no range checks.
     */
    @Override
    public byte[] writeBody() {
        return MessageProtobuf.HeartBeat.newBuilder()
                .setCid(mCid == null ? "" : mCid)
                .setStatus(mStatus)
                .setInterval(mInterval)
                .setScene(mScene)
                .build()
                .toByteArray();
    }
}
