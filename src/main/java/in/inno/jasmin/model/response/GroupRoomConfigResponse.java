/*
 * Holds the room id read from the room_id key.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

public class GroupRoomConfigResponse {
    @SerializedName("room_id")
    public String roomId;
}
