/*
 * Describes one banner: activity id, name, jump target, image, status and sort value, read by
 * Gson.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("activity_id")
    public int id;
    public String name;
    @SerializedName("jump_url")
    public String targetUrl;
    @SerializedName("img_url")
    public String imgUrl;
    public int status;
    public int sort;
}
