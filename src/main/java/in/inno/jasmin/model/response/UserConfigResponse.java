/*
 * Wraps a list of UserConfig entries, read from the key list. Each entry gives a type, a name, a
 * url and an unread count.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserConfigResponse {
    @SerializedName("list")
    public List<UserConfig> mUserConfigList;

    public static class UserConfig {
        @SerializedName("type")
        public int type;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("unread")
        public int unread;
    }
}
