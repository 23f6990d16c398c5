/*
 * An Event carrying a user id string, given to the constructor and returned by getUserId.
 */
package app.event;

/**
 * 用户编号 消息
 */
public class UserIdEvent implements Event {

    public String userId;

    public UserIdEvent(String id) {
        this.userId = id;
    }

    public String getUserId() {
        return userId;
    }

}
