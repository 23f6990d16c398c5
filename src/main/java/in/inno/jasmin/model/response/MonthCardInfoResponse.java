/*
 * Holds month-card offers: a list of cards, a default card and whether to show it, a pid and a
 * reward list. Fields carry m-prefixed names with accessors named after them, such as
 * getMCardList. Gson fills them from the keys shown.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthCardInfoResponse {
    @SerializedName("list")
    public List<ListBean> mCardList;
    /**
     * Read from list_default_show, a flag kept separate from the list_default card config.
     */
    @SerializedName("list_default_show")
    public boolean mShowDefaultCard;
    @SerializedName("list_default")
    public ListBean mCardDefaultConfig;
    @SerializedName("pid")
    public String mPid;
    /**
     * Integers read from reward_list, kept in the order the JSON lists them.
     */
    @SerializedName("reward_list")
    public List<Integer> mRewardList;

    /**
     * Accessors only read or replace fields; setting a list keeps the caller's list reference
     * without copying it.
     */
    public List<ListBean> getMCardList() {
        return mCardList;
    }

    public void setMCardList(List<ListBean> mCardList) {
        this.mCardList = mCardList;
    }

    public boolean isMShowDefaultCard() {
        return mShowDefaultCard;
    }

    public void setMShowDefaultCard(boolean mShowDefaultCard) {
        this.mShowDefaultCard = mShowDefaultCard;
    }

    public ListBean getMCardDefaultConfig() {
        return mCardDefaultConfig;
    }

    public void setMCardDefaultConfig(ListBean mCardDefaultConfig) {
        this.mCardDefaultConfig = mCardDefaultConfig;
    }

    public String getMPid() {
        return mPid;
    }

    public void setMPid(String mPid) {
        this.mPid = mPid;
    }

    public List<Integer> getMRewardList() {
        return mRewardList;
    }

    public void setMRewardList(List<Integer> mRewardList) {
        this.mRewardList = mRewardList;
    }

    /**
     * One card's settings: id, price, spin count, spin time, reset time and valid time, each an
     * int read from its card_ key.
     */
    public static class ListBean {
        @SerializedName("card_id")
        public int mCardId;
        @SerializedName("card_price")
        public int mCardPrice;
        @SerializedName("card_spin_count")
        public int mCardSpinCount;
        @SerializedName("card_spin_time")
        public int mCardSpinTime;
        @SerializedName("card_reset_time")
        public int mCardResetTime;

        @SerializedName("card_valid_time")
        public int mCardValidTime;

        /**
         * Plain bean accessors for each card setting, with no range checks, so zero or negative
         * values pass through.
         */
        public int getMCardId() {
            return mCardId;
        }

        public void setMCardId(int mCardId) {
            this.mCardId = mCardId;
        }

        public int getMCardPrice() {
            return mCardPrice;
        }

        public void setMCardPrice(int mCardPrice) {
            this.mCardPrice = mCardPrice;
        }

        public int getMCardSpinCount() {
            return mCardSpinCount;
        }

        public void setMCardSpinCount(int mCardSpinCount) {
            this.mCardSpinCount = mCardSpinCount;
        }

        public int getMCardSpinTime() {
            return mCardSpinTime;
        }

        public void setMCardSpinTime(int mCardSpinTime) {
            this.mCardSpinTime = mCardSpinTime;
        }

        public int getMCardResetTime() {
            return mCardResetTime;
        }

        public void setMCardResetTime(int mCardResetTime) {
            this.mCardResetTime = mCardResetTime;
        }

        public int getMCardValidTime() {
            return mCardValidTime;
        }

        public void setMCardValidTime(int mCardValidTime) {
            this.mCardValidTime = mCardValidTime;
        }
    }
}
