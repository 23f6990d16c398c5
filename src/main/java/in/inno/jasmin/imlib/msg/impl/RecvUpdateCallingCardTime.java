/*
 * Decodes a calling-card time update: readBody parses an UpdateCallingCardTime protobuf and stores
 * time, changeTime, reason and showTime as ints, with no arithmetic between them.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

public class RecvUpdateCallingCardTime extends RecvMessage {
    public int time;
    public int changeTime;
    public int reason;
    public int showTime;

    @Override
    public int getType() {
        return MessageType.REC_UPDATE_CALLING_CARD_TIME.getMsgType();
    }

    /**
     * The parsed message is used without a null check. A parse failure is printed and the four
     * fields keep their previous values, initially 0.
     */
    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.UpdateCallingCardTime cardTime = MessageProtobuf.UpdateCallingCardTime.parseFrom(body);
            this.changeTime = cardTime.getChangeTime();
            this.time = cardTime.getTime();
            this.reason = cardTime.getReason();
            this.showTime = cardTime.getShowTime();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到月卡剩余时间更新通知{" +
                "header=" + header +
                ", time=" + time +
                ", changeTime=" + changeTime +
                ", reason=" + reason +
                ", showTime=" + showTime +
                '}';
    }
}
