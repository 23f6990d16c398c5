/*
 * Carries no logic: the fields are public and the getters only return them, so anything set
 * directly is read back unchecked.
 */
package in.inno.jasmin.model;

import java.util.Set;

/**
 * data of GET /sundry/check_update: IM addresses, server time (s), sign-in state and an optional
 * app update.
 */
public class UpdateInfo {
    public boolean isFirst;
    public boolean isUploadLog;
    /**
     * A Set, so an address sent twice is kept once, and the order of the addresses is not
     * guaranteed to follow the server's list.
     */
    public Set<String> serverIp;
    public long timestamp;
    public boolean signed;
    public int totalDay;
    public UpdateBean update;

    public boolean isSigned() {
        return signed;
    }

    public int getTotalDay() {
        return totalDay;
    }

    /**
     * Returns null when no update object was set, so callers check for null before reading the
     * UpdateBean fields.
     */
    public UpdateBean getUpdate() {
        return update;
    }

    public static class UpdateBean {
        public String name;
        public String desc;
        public int force;
        public String url;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getForce() {
            return force;
        }

        public String getUrl() {
            return url;
        }
    }
}
