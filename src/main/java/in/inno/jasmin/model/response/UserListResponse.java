/*
 * A page of chat user entries plus a nextPage flag read from next_page. Each SingleChatBean can
 * act as a multi-type list item through getItemType and is compared by aid alone. It can also be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back by position.
 */
package in.inno.jasmin.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import app.parcel.response.SingleChatBeanCreator;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class UserListResponse {
    public List<SingleChatBean> list;
    @SerializedName("next_page")
    public boolean nextPage;

    public static class SingleChatBean implements Parcelable, MultiItemEntity {
        public static final int STATUS_OFFLINE = 0;
        public static final int STATUS_ONLINE = 1;
        public static final int STATUS_BUSY = 2;
        /**
         * Android finds this static field by the name CREATOR to rebuild beans from a Parcel, and
         * SingleChatBeanCreator supplies it.
         */
        public static final Creator<SingleChatBean> CREATOR = new SingleChatBeanCreator();
        public String head;
        public String name;
        public String country;
        public String age;
        public int gender;
        public String aid;
        public String desc;
        public int eoFollowed;
        public int status;
        public String tag;
        public boolean is_top;
        public boolean is_new;
        public boolean isPremium;
        public int m_left;
        public boolean isManToChaCha;
        /**
         * Returned by getItemType to choose the item's layout type. It is not parceled, so it
         * comes back as 0 after a round trip.
         */
        public int itemType;
        public boolean canPlay;
        public boolean isPlayVideo;
        public int virtual_online;
        @SerializedName("is_vip")
        public boolean isVip;
        @SerializedName("vip_level")
        public int vipLevel;
        @SerializedName("host_level")
        public int anchorLevel;
        public int callType;
        public String video_url;

        /**
         * Two beans are equal when their aid values match, including when both are null, and every
         * other field is ignored. For example, beans with aid "7" but different names are equal,
         * so a HashSet keeps only one of them.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SingleChatBean)) return false;
            return Objects.equals(((SingleChatBean) o).aid, aid);
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }

        /**
         * Hashes only aid so that it stays consistent with equals; a null aid hashes to 0.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(aid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 18 values in a fixed order, with booleans as byte 1 or 0. itemType, canPlay,
         * isPlayVideo, isVip, vipLevel and anchorLevel are not written, so a rebuilt bean holds 0
         * or false for them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.head);
            dest.writeString(this.name);
            dest.writeString(this.country);
            dest.writeString(this.age);
            dest.writeInt(this.gender);
            dest.writeString(this.aid);
            dest.writeString(this.desc);
            dest.writeInt(this.eoFollowed);
            dest.writeInt(this.status);
            dest.writeString(this.tag);
            dest.writeByte(this.is_top ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isPremium ? (byte) 1 : (byte) 0);
            dest.writeInt(this.m_left);
            dest.writeByte(this.isManToChaCha ? (byte) 1 : (byte) 0);
            dest.writeInt(this.virtual_online);
            dest.writeInt(this.callType);
            dest.writeString(this.video_url);
        }

        public SingleChatBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. A new field must be added at the same
         * position in both, or every later value lands in the wrong field.
         */
        public SingleChatBean(Parcel in) {
            this.head = in.readString();
            this.name = in.readString();
            this.country = in.readString();
            this.age = in.readString();
            this.gender = in.readInt();
            this.aid = in.readString();
            this.desc = in.readString();
            this.eoFollowed = in.readInt();
            this.status = in.readInt();
            this.tag = in.readString();
            this.is_top = in.readByte() != 0;
            this.is_new = in.readByte() != 0;
            this.isPremium = in.readByte() != 0;
            this.m_left = in.readInt();
            this.isManToChaCha = in.readByte() != 0;
            this.virtual_online = in.readInt();
            this.callType = in.readInt();
            this.video_url = in.readString();
        }
    }
}
