package in.inno.jasmin.model;

/**
 * msg_info of a chat message: the length of a voice message, or the details of a gift.
 */
public class VoiceMsgInfo {
    public String time;

    public VoiceMsgInfo(String time) {
        this.time = time;
    }
}
