/*
 * Holds app-wide settings read from JSON, several of them under field names that differ from their
 * keys.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class CustomeConfigResponse {

    @SerializedName("is_first_upload")
    public boolean isFirstUpload;
    @SerializedName("daily_video_reward")
    public int recordReward;
    @SerializedName("is_show_video")
    public int isShowVideo;
    @SerializedName("freeze_time")
    public int freezeTime;

    /**
     * Read from jump_to_hara; isShowVideo is an int rather than a boolean.
     */
    @SerializedName("jump_to_hara")
    public int mHaraStatus;
    @SerializedName("splash_url")
    public String splashUrl;
    @SerializedName("vip_validity_period")
    public int vipValidityPeriod;

    /**
     * The three bind_phone keys fill bindPhoneReward1, 2 and 3 in that order.
     */
    @SerializedName("bind_phone_get_vip")
    public int bindPhoneReward1;
    @SerializedName("bind_phone_get_freeMsg")
    public int bindPhoneReward2;
    @SerializedName("bind_phone_recharge_reward")
    public int bindPhoneReward3;

}
