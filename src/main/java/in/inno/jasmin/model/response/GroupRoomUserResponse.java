/*
 * Holds one group member's name, aid, avatar and gender, plus the is_manager and is_block values,
 * with plain getters and setters over public fields.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

/*
* 群成员子项数据
* */
public class GroupRoomUserResponse {

    public String name;
    public String aid;
    public String head;
    /**
     * Both is_manager and is_block arrive as ints, not booleans, so they are read and set as
     * numbers.
     */
    @SerializedName("is_manager")
    public int isManager;
    public int gender;
    @SerializedName("is_block")
    public int isBlock;

    public String getName() {
        return name;
    }

    public String getAid() {
        return aid;
    }

    public String getHead() {
        return head;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getGender() {
        return gender;
    }

    public int getIsBlock() {
        return isBlock;
    }

    /**
     * Setters only replace the field; they send nothing and check nothing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }
}
