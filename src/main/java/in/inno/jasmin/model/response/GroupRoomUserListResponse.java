/*
 * Holds one page of group members, with nextPage telling whether more follow.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRoomUserListResponse {

    @SerializedName("next_page")
    public boolean nextPage;
    public List<GroupRoomUserResponse> list;
}
