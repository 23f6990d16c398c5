/*
 * Profile data for the current user. For Gson, each field maps to the JSON key of its own name
 * unless a SerializedName annotation names another key. The class is Serializable so it can be
 * stored or passed whole. The nested PremiumInfo holds a start and end time and is used for both
 * the premium block and the VIP level block.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PersonalInfoResponse implements Serializable {
    public static final long serialVersionUID = -1019180344308464248L;
    //用户的用户名
    public String name;
    //用户的头像。http格式。
    public String head;
    //用户id
    public int rid;
    //用户简介
    public String desc;
    //性别
    public int gender;
    //国家或地区
    public String country;
    //出生日期
    public String birthday;
    //年龄
    public String age;
    //用户所在城市
    public String city;
    public int random_call;
    @SerializedName("is_pay_user")
    public int isPayUser;
    //本人金币数量
    public int gold;
    //关注的人数，
    public int followed;
    //有多少人关注自己
    public int follower;
    /**
     * The JSON key must stay exactly premiun_info, because Gson matches the annotation text and
     * not the field name.
     */
    @SerializedName("premiun_info")
    public PremiumInfo mPremiumInfo;
    /**
     * Has no annotation, so Gson reads it from the key isPremium.
     */
    public boolean isPremium;
    @SerializedName("vip_level_info")
    public PremiumInfo mVipInfo;
    //充值中心静态图数组，http格式。
    public String[] banner;
    //是否可以接受音视频电话:1是 0否
    public int accept_talk;
    //是否可以接受语音电话:1是 0否
    public int accept_voice;

    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("is_over_24")
    public boolean isOver24;
    /* 总充值钻石 */
    @SerializedName("recharged_total")
    public int rechargedTotal;
    @SerializedName("total_month_card")
    public int mTotalMonthCard;
    /* 用户当前等级 */
    @SerializedName("vip_level")
    public int vipLevel;
    /* 当天充值钻石 */
    @SerializedName("today_charge")
    public int todayCharge;
    @SerializedName("is_gclid")
    public boolean isGclid;
    //用户绑定手机号
    @SerializedName("phone")
    public String bindPhone;
    //用户状态
    public int status;
    //用户阅读语言编码
    @SerializedName("translate_id")
    public String languageCode;
    //用户阅读语言名称
    @SerializedName("translate_name")
    public String languageName;
    public String aid;

    /**
     * This inner class is not static, so each instance is tied to an enclosing
     * PersonalInfoResponse. It must stay Serializable: otherwise serializing a profile with a
     * non-null mPremiumInfo or mVipInfo throws NotSerializableException.
     */
    public class PremiumInfo implements Serializable {
        //过期时间
        public long end;

        public long start;
    }
}
