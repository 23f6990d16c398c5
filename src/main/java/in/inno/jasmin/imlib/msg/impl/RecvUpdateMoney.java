/*
 * Decodes a gold balance update: readBody parses an UpdateGold protobuf into gold, changeGold and
 * reason, and toString prints all three with the header.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

public class RecvUpdateMoney extends RecvMessage {
    public int gold;
    public int changeGold;
    public int reason;

    @Override
    public int getType() {
        return MessageType.REC_UPDATE_MONEY.getMsgType();
    }

    /**
     * No arithmetic joins the values: gold and changeGold are copied as sent. A body that fails to
     * parse is only printed, leaving all three at their previous values.
     */
    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.UpdateGold updateGold = MessageProtobuf.UpdateGold.parseFrom(body);
            this.changeGold = updateGold.getChangeGold();
            this.gold = updateGold.getGold();
            this.reason = updateGold.getReason();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到金币更新通知{" +
                "header=" + header +
                ", gold=" + gold +
                ", changeGold=" + changeGold +
                ", reason=" + reason +
                '}';
    }
}
