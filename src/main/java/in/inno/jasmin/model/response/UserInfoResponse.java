/*
 * User profile data mapped field by field from JSON, with banner entries read into BannerListBean
 * objects and several keys renamed by SerializedName. The class is Serializable, so BannerListBean
 * must be Serializable too for a profile with a non-empty banner list to serialize.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import in.inno.jasmin.model.BannerListBean;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse implements Serializable {
    public static final long serialVersionUID = -1019180344308464248L;

    public int rid;
    public String name;
    public String aid;
    public String head;
    public String desc;
    public int gender;
    public String country;
    public int virtual_online;
    public String age;
    public int status;
    public int isFollowed;
    public int followed;
    public int follower;
    public int random_call;
    public int accept_talk;
    public int accept_voice;
    @SerializedName("banner")
    public List<BannerListBean> bannerList;
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("vip_level")
    public int vipLevel;
    /**
     * Read from the key host_level.
     */
    @SerializedName("host_level")
    public int anchorLevel;
    public boolean isPremium;
    public boolean is_new = false;
    public boolean is_top = false;

    /**
     * Read from the key high_light, as in the rank entries.
     */
    @SerializedName("high_light")
    public int propertyType;

    public int in_block;
    /**
     * 用户阅读语言编码
     */
    @SerializedName("translate_id")
    public String languageCode;

    /**
     * 用户阅读语言名称
     */
    @SerializedName("translate_name")
    public String languageName;

    /**
     * Returns Object's default form, the class name and hash code, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
