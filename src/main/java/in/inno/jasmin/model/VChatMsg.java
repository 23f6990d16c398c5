package in.inno.jasmin.model;

import java.io.Serializable;

/**
 * A call: the reply of GET /chat/start, or built locally from an incoming call push.
 */
public class VChatMsg implements Serializable {
    public String aid;
    public String name;
    public String head;
    public int gender;
    public int type;
    public String cid;
    public int channel;
    public int speed;
    public boolean isSelfCaller;
    /** 1 the caller's panel (calls from a profile, a chat or a recommendation leave it so), 2 the callee's. */
    public int fromType = 1;
    public long timestamp;
    public int leftMinutes;
    public int callingCardTime;
    public int svipFreeTime;
    public boolean fakeCall;
    public int rid;
    public boolean fromRecommend;
}
