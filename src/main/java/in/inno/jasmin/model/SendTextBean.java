package in.inno.jasmin.model;

/**
 * Body of POST /message/send: receiver, content type, content (text or uploaded media key),
 * voice or gift details, and the client time in ms.
 */
public class SendTextBean {
    public String aid;
    public int msgType;
    public String msgBody;
    public VoiceMsgInfo msgInfo;
    public long timestamp;
    public String mid;
}
