/*
 * Carries a chat room id, read from the JSON key chat_room_id into roomId.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class QuitRoomResponse {
    @SerializedName("chat_room_id")
    public String roomId;
}
