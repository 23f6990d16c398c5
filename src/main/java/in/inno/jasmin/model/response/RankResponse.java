/*
 * A ranking board. reward holds values for first, second and third place plus an update time,
 * board lists one RankBean per ranked user, and nextUrl is a plain string.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankResponse {

    public Reward reward;
    public List<RankBean> board;
    public String nextUrl;

    /**
     * This inner class is not static, so building one in code outside JSON mapping needs an
     * enclosing RankResponse instance.
     */
    public class RankBean {
        /**
         * 名次
         */
        public int index;
        /**
         * Filled from the JSON key high_light, not from propertyType.
         */
        @SerializedName("high_light")
        public int propertyType;
        /**
         * 用户ID
         */
        public String aid;
        /**
         * 头像
         */
        public String head;
        /**
         * 用户名
         */
        public String username;
        /**
         * 性别
         */
        public int gender;
        public int gold;
        public int status = 0;

        @SerializedName("is_vip")
        public boolean isVip;

        public boolean isPremium;

        @SerializedName("vip_level")
        public int vipLevel;

        /**
         * Rank, level and location text the rank list hands on when a profile is opened.
         */
        public int rank;
        public int level;
        public String locInfo;
    }

    /**
     * Plain values for the top three places, with update_time kept as a string.
     */
    public class Reward {
        public int first;
        public int second;
        public int third;
        public String update_time;
    }
}
