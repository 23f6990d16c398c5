package in.inno.jasmin.model;

/**
 * msg_info of a chat message: the length of a voice message, the details of a gift (gid, gname,
 * gicon, name) or of a call (call_type, cstatus, duration), plus the local translation state.
 */
public class VoiceMsgInfo {
    public String time;
    public int call_type;
    public int cstatus;
    public int duration;
    public String fromUid;
    public String toUid;
    public int gid;
    public String gname;
    public String gicon;
    public String name;
    public String highLightStr;
    public String translateStr;
    public boolean isTranslating;
    public boolean isTranslateFail;

    public VoiceMsgInfo(String time) {
        this.time = time;
    }
}
