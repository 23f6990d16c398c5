/*
 * Holds one page of users who joined an activity, as parsed by Gson; nextPage tells whether
 * another page follows.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityJoinListMumberResponse {

    @SerializedName("next_page")
    public boolean nextPage;
    public List<UserJoinStatus> list;

    public static class UserJoinStatus {
        public long ctime;
        public String head;
        public String name;
        public int num;
        public String uid;
    }
}
