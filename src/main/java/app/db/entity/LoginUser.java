/*
 * A serializable user record whose fields Gson fills from JSON. The JSON key need_info maps to
 * needInfo, which is initialized to 0.
 */
package app.db.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginUser implements Serializable {

    public String uid;
    public String name;
    public String head;
    @SerializedName("need_info")
    public int needInfo = 0;
    public int free;
    public int needPhone;
    public int gender;
    public int accept_talk;
    public int accept_voice;
    public String session;
    public int gold;

    /**
     * Prints only uid, name, head, free, needPhone, gender and accept_talk, under the label Login.
     */
    public String toString() {
        return "Login{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", head='" + head + '\'' +
                ", free=" + free +
                ", needPhone=" + needPhone +
                ", gender=" + gender +
                ", accept_talk=" + accept_talk +
                '}';
    }
}
