/*
 * Wallet data: a gold balance, a list of cards and a list of gifts, each with plain getters and
 * setters. CardBean also implements Android Parcelable, so a card can travel inside a Parcel. Its
 * writeToParcel and its Parcel constructor must cover the same nine values in the same order.
 * isSelect and isUse have no annotation, so they map to keys of the same name and are parceled
 * along with the rest.
 */
package in.inno.jasmin.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.parcel.response.CardBeanCreator;

import java.util.List;

@SuppressWarnings("unused")
public class WalletResponse {
    public int gold;
    public List<CardBean> card;
    public List<GiftBean> gift;

    public List<CardBean> getCard() {
        return card;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public int getGold() {
        return gold;
    }

    public void setCard(List<CardBean> card) {
        this.card = card;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * One gift entry holding a gift id, an icon string and a count.
     */
    public static class GiftBean {
        public int gid;
        public String icon;
        public int num;

        public int getGid() {
            return gid;
        }

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class CardBean implements Parcelable {
        /**
         * Android finds this static field by the name CREATOR to rebuild cards from a Parcel, and
         * CardBeanCreator supplies it.
         */
        public static final Creator<CardBean> CREATOR = new CardBeanCreator();
        public boolean isSelect;
        public String name;
        public String desc;
        public int type;
        public String image;
        public String num;
        /**
         * limitTime is read from the key ctime, and id is read from the key index_id as a String.
         */
        @SerializedName("ctime")
        public int limitTime;
        @SerializedName("index_id")
        public String id;

        public boolean isUse;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * getPic and setPic read and write the image field, so these accessor names differ from
         * both the field name and its JSON key.
         */
        public String getPic() {
            return image;
        }

        public int getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPic(String image) {
            this.image = image;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUse(boolean use) {
            isUse = use;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in a fixed order. Booleans become byte 1 or 0, and any nonzero byte
         * is read back as true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeInt(this.type);
            dest.writeString(this.image);
            dest.writeString(this.num);
            dest.writeInt(this.limitTime);
            dest.writeString(this.id);
            dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
        }

        /**
         * This is the only constructor, so a card cannot be made with new unless a Parcel is at
         * hand. Values are read in writeToParcel's order, and changing one order without the other
         * shifts every later field.
         */
        public CardBean(Parcel in) {
            this.isSelect = in.readByte() != 0;
            this.name = in.readString();
            this.desc = in.readString();
            this.type = in.readInt();
            this.image = in.readString();
            this.num = in.readString();
            this.limitTime = in.readInt();
            this.id = in.readString();
            this.isUse = in.readByte() != 0;
        }
    }
}
