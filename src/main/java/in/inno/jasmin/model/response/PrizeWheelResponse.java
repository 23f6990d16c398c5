/*
 * Result data for a prize wheel request: prize text, id, gold amount, wheel count, and any gift
 * items listed under the JSON key box.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import in.inno.jasmin.model.GiftSystemBean;

import java.util.List;

public class PrizeWheelResponse {
    public String prize;
    public int id;
    //获得金额
    public int gold;
    @SerializedName("wheel_count")
    public int wheelCount;

    @SerializedName("box")
    public List<GiftSystemBean> mGiftSystemBeans;
}
