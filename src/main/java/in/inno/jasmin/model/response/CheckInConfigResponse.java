/*
 * Holds check-in settings: total days, wheel count and the prize slots of a wheel.
 */
package in.inno.jasmin.model.response;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckInConfigResponse {

    @SerializedName("total_day")
    public int totalDay;

    @SerializedName("wheel_count")
    public int wheelCount;

    @SerializedName("prize_list")
    public List<WheelConfig> prizelist;

    public static class WheelConfig {
        public int id;
        @SerializedName("img_url")
        public String imageUrl;
        public int position;
        @SerializedName("prize")
        public String prize;

        /**
         * Transient, so Gson neither reads nor writes it; it holds a bitmap set in memory.
         */
        public transient Bitmap mBitmap;
    }

}
