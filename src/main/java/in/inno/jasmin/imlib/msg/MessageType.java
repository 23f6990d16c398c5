/*
 * Gives each protocol message kind a 16-bit wire code, held in msgType, and maps incoming codes
 * back to the Java class that models them. The mapping is a fixed if-else chain in get, so a new
 * constant cannot be decoded until get gains a branch for it. A nested enum numbers message body
 * content kinds in a separate code space.
 */
package in.inno.jasmin.imlib.msg;

import in.inno.jasmin.imlib.msg.base.RecvEmptyMessage;
import in.inno.jasmin.imlib.msg.impl.HandShakeAckMsg;
import in.inno.jasmin.imlib.msg.impl.HandShakeMsg;
import in.inno.jasmin.imlib.msg.impl.HeartBeatAckMsg;
import in.inno.jasmin.imlib.msg.impl.KickoutMessage;
import in.inno.jasmin.imlib.msg.impl.RecvChatRequest;
import in.inno.jasmin.imlib.msg.impl.RecvGiftMessage;
import in.inno.jasmin.imlib.msg.impl.RecvMatchResult;
import in.inno.jasmin.imlib.msg.impl.RecvSendMsgAck;
import in.inno.jasmin.imlib.msg.impl.RecvSysNotification;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateCallingCardTime;
import in.inno.jasmin.imlib.msg.impl.RecvUpdateMoney;
import in.inno.jasmin.imlib.msg.impl.RecvVideoChatCommand;
import in.inno.jasmin.imlib.msg.impl.SendChangeScene;
import in.inno.jasmin.imlib.msg.impl.SendRecvMsgAck;
import in.inno.jasmin.imlib.msg.impl.SendVideoChatCommand;

/**
 * @title: 消息类型
 */
public enum MessageType {
    /**
     * Codes start at 0x03E9 but have gaps: 0x03F7, 0x03F9, 0x03FC, 0x03FD, 0x0400, 0x0401, 0x0403
     * and 0x0405 have no constant, so lookups on them return null.
     */
    HANDSHAKE(0x03E9),
    HANDSHAKE_ACK(0x03EA),
    HEARTBEAT(0x03EB),
    HEARTBEAT_ACK(0x03EC),
    CLIENT_RECEIVED_ACK(0x03ED),
    SERVER_RECEIVED_ACK(0x03EE),
    SEND_SINGLE_CHAT(0x03EF),
    RECV_SINGLE_CHAT(0x03F0),
    SEND_VIDEO_CHAT_COMMAND(0x03F1),
    RECV_VIDEO_CHAT_COMMAND(0x03F2),
    SEND_GIFT(0x03F3),
    RECV_GIFT(0x03F4),
    SEND_VIDEO_CHAT_REQUEST(0x03F5),
    RECV_VIDEO_CHAT_REQUEST(0x03F6),
    KICK_OUT(0x03F8),
    RECV_SERVER_HEARTBEAT(0x03FA),
    CHANGE_SCENE(0x03FB),
    RECV_MATCH_VIDEO_CHAT_REQUEST(0x03FE),
    SEND_FUNC_SCENE(0x03FF),
    REC_UPDATE_MONEY(0x0402),
    REC_UPDATE_CALLING_CARD_TIME(0x0404),
    REC_SYS_NOTIFICATION(0x0406);

    /**
     * MsgHeader writes this with writeShort and reads it as an unsigned short, so only the low 16
     * bits travel; every code here fits in that range.
     */
    public int msgType;

    private MessageType(int msgType) {
        this.msgType = msgType;
    }


    /**
     * Returns the class for a wire code, or null when no branch matches. HEARTBEAT,
     * SEND_SINGLE_CHAT, SEND_GIFT, SEND_VIDEO_CHAT_REQUEST and SEND_FUNC_SCENE have no branch, so
     * get(0x03EB) returns null while get(0x03F0) returns RecvTextChatMessage.class. Some send-side
     * codes, such as HANDSHAKE and CHANGE_SCENE, do resolve. Callers must handle null before they
     * instantiate the result.
     */
    public static Class<?> get(int type) {
        if (type == HANDSHAKE_ACK.getMsgType()) {
            return HandShakeAckMsg.class;
        } else if (type == HEARTBEAT_ACK.getMsgType()) {
            return HeartBeatAckMsg.class;
        } else if (type == HANDSHAKE.getMsgType()) {
            return HandShakeMsg.class;
        } else if (type == CLIENT_RECEIVED_ACK.getMsgType()) {
            return SendRecvMsgAck.class;
        } else if (type == SERVER_RECEIVED_ACK.getMsgType()) {
            return RecvSendMsgAck.class;
        } else if (type == RECV_SINGLE_CHAT.getMsgType()) {
            return RecvTextChatMessage.class;
        } else if (type == SEND_VIDEO_CHAT_COMMAND.getMsgType()) {
            return SendVideoChatCommand.class;
        } else if (type == RECV_VIDEO_CHAT_COMMAND.getMsgType()) {
            return RecvVideoChatCommand.class;
        } else if (type == RECV_GIFT.getMsgType()) {
            return RecvGiftMessage.class;
        } else if (type == RECV_VIDEO_CHAT_REQUEST.getMsgType()) {
            return RecvChatRequest.class;
        } else if (type == KICK_OUT.getMsgType()) {
            return KickoutMessage.class;
        } else if (type == RECV_SERVER_HEARTBEAT.msgType) {
            return RecvEmptyMessage.class;
        } else if (type == RECV_MATCH_VIDEO_CHAT_REQUEST.msgType) {
            return RecvMatchResult.class;
        } else if (type == CHANGE_SCENE.msgType) {
            return SendChangeScene.class;
        } else if (type == REC_UPDATE_MONEY.msgType) {
            return RecvUpdateMoney.class;
        } else if (type == REC_SYS_NOTIFICATION.msgType) {
            return RecvSysNotification.class;
        } else if (type == REC_UPDATE_CALLING_CARD_TIME.msgType) {
            return RecvUpdateCallingCardTime.class;
        }
        return null;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * 消息体类型
     */
    public enum MessageContentType {
        /**
         * Content codes do not overlap the outer message codes and have gaps: 0x05 to 0x09 and
         * 0x0B to 0x14 have no constant.
         */
        TEXT(0x01),
        VOICE(0x02),
        IMAGE(0x03),
        VIDEO(0x04),
        THANKS_MSG(0x0A),
        GIFT(0x15),
        CALL(0x16);
        public int msgContentType;

        MessageContentType(int msgContentType) {
            this.msgContentType = msgContentType;
        }

        public int getMsgContentType() {
            return msgContentType;
        }
    }
}
