package in.inno.jasmin.model;

import com.google.gson.annotations.SerializedName;

/**
 * A conversation in the message list.
 */
public class MessageListBean {
    public String aid;
    public String name;
    public String head;
    public int gender;
    public Msg msg;
    public int unread;
    public int is_top;
    public int is_ios;
    public boolean isPremium;
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("vip_level")
    public int vipLevel;
    @SerializedName("high_light")
    public int propertyType;

    /**
     * The conversation's last message: time in seconds, content type, text, sender and, for a call, msgInfo.call_type.
     */
    public static class Msg {
        public long timestamp;
        public int msgType;
        public String msg;
        public String fromUid;
        public VoiceMsgInfo msgInfo;
    }
}
