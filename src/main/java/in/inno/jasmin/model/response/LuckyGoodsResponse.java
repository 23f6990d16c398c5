/*
 * Describes a prize item: icon, description, image, name and type, plus the min, max and current
 * join counts read from snake_case keys. The class is Serializable, with read-only getters over
 * public fields.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyGoodsResponse implements Serializable {

    public String icon;
    public String desc;
    public String image;
    /**
     * No check ties currentJoin to minJoin or maxJoin; the values are kept as sent.
     */
    @SerializedName("max_join")
    public int maxJoin;
    public String name;
    @SerializedName("min_join")
    public int minJoin;
    @SerializedName("current_join")
    public int currentJoin;
    public int type;

    public int getCurrentJoin() {
        return currentJoin;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getMaxJoin() {
        return maxJoin;
    }

    public int getMinJoin() {
        return minJoin;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

}
