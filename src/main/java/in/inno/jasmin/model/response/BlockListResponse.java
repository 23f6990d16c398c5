/*
 * Holds the list of blocked users, each with rid, gender, avatar, name and uid.
 */
package in.inno.jasmin.model.response;

import java.util.List;

public class BlockListResponse {

    public List<BlockUserResponse> list;

    public class BlockUserResponse {
        public String rid;
        public int gender;
        public String head;
        public String name;
        public String uid;
    }
}
