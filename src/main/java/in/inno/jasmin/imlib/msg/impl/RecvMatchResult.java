/*
 * Decodes a video chat match result. readBody parses a MatchResult protobuf and copies the matched
 * user's id, head, rid, name and timestamp into from-prefixed fields; a parse failure only prints
 * a stack trace.
 */
package in.inno.jasmin.imlib.msg.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.base.RecvMessage;
import in.inno.jasmin.imlib.protobuf.MessageProtobuf;

/**
 * Description：接受到视频聊天匹配响应
 */
public class RecvMatchResult extends RecvMessage {
    public String fromHead;
    public String fromName;
    public String fromUid;
    public int fromRid;
    public long timestamp;

    @Override
    public int getType() {
        return MessageType.RECV_MATCH_VIDEO_CHAT_REQUEST.getMsgType();
    }

    @Override
    public void readBody(byte[] body) {
        try {
            MessageProtobuf.MatchResult res = MessageProtobuf.MatchResult.parseFrom(body);
            if (res != null) {
                // fromUid is filled from the protobuf aid field, so the two names refer to the
                // same value.
                fromUid = res.getAid();
                fromHead = res.getHead();
                fromRid = res.getRid();
                fromName = res.getName();
                // Kept exactly as received, without the multiply by 1000 that RecvChatRequest
                // applies.
                timestamp = res.getTimestamp();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "收到匹配消息{" +
                "header=" + header +
                ", fromHead='" + fromHead + '\'' +
                ", fromName='" + fromName + '\'' +
                ", fromUid='" + fromUid + '\'' +
                ", fromRid=" + fromRid +
                ", timestamp=" + timestamp +
                '}';
    }
}
