package in.inno.jasmin.model;

/**
 * data of GET /sundry/check_update: IM addresses, server time (s), sign-in state and an optional
 * app update.
 */
public class UpdateInfo {
    public boolean isFirst;
    public boolean isUploadLog;
    public String[] serverIp;
    public long timestamp;
    public boolean signed;
    public int totalDay;
    public UpdateBean update;

    public boolean isSigned() {
        return signed;
    }

    public static class UpdateBean {
        public String name;
        public String desc;
        public int force;
        public String url;
    }
}
