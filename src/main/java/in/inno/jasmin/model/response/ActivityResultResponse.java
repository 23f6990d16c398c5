/*
 * Describes one activity result: its index, the rewarded goods and winner, and its status and
 * timing values. Gson fills it, and it is Serializable so the whole object can be passed along.
 * Most accessors just return fields, but getServerTime derives a value from delay when none was
 * set.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityResultResponse implements Serializable {

    public String index;
    @SerializedName("index_id")
    public String indexId;
    @SerializedName("reward_goods")
    public LuckyGoodsResponse goods;
    @SerializedName("reward_user")
    public RewardUserBean user;
    public int status;
    public long delay;
    public long serverTime;
    @SerializedName("countdown_time")
    public long countdownTime;

    public long getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    /**
     * Fills serverTime lazily from delay times 1000 while it is still zero, then stores it, so
     * later calls return the same value even if delay changes; for example, delay 5 gives 5000. If
     * delay is also zero, 0 is returned.
     */
    public long getServerTime() {
        if (serverTime == 0) {
            serverTime = delay * 1000L;
        }
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getStatus() {
        return status;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public LuckyGoodsResponse getGoods() {
        return goods;
    }

    public RewardUserBean getUser() {
        return user;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Winner details; the lucky_number key is read into number.
     */
    public static class RewardUserBean implements Serializable {

        public String aid;
        public String head;
        public String name;
        public boolean isPremium;
        @SerializedName("lucky_number")
        public int number;

        public int getNumber() {
            return number;
        }

        public String getAid() {
            return aid;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public boolean isPremium() {
            return isPremium;
        }

    }
}
