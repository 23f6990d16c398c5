package in.inno.jasmin.model;

/**
 * A text sent in a call room over IM, and the source of a chat history row: content, type,
 * receiver, time, id, details and who sent it.
 */
public class GroupMsgModel {
    public int msgType;
    public String msgBody;
    public String toUid;
    public long timestamp;
    public String mid;
    public VoiceMsgInfo msgInfo;
    public UserInfo userInfo;

    public static class UserInfo {
        public String fromUid;
        public String fromName;
        public String name;
        public String head;
        public int fromGender;
    }
}
