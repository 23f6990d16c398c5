/*
 * Three card values, read from the keys card_id, card_reset_count and card_reward. Getters exist
 * for all three, but setters exist only for the reset count and the reward, so the id can be
 * changed only through the public field.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class RewardDurationResponse {
    @SerializedName("card_id")
    public int mCardId;
    @SerializedName("card_reset_count")
    public int mCardResetCount;
    @SerializedName("card_reward")
    public int mCardReward;

    public int getCardId() {
        return mCardId;
    }

    public int getMCardResetCount() {
        return mCardResetCount;
    }

    public int getMCardReward() {
        return mCardReward;
    }

    public void setMCardResetCount(int mCardResetCount) {
        this.mCardResetCount = mCardResetCount;
    }

    public void setMCardReward(int mCardReward) {
        this.mCardReward = mCardReward;
    }
}
