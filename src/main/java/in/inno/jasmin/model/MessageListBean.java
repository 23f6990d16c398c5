package in.inno.jasmin.model;

/**
 * A conversation in the message list.
 */
public class MessageListBean {
    public String aid;
    public String name;
    public String head;
    public int gender;
    public String msg;
    public int unread;
    public int is_top;
    public int is_ios;
    public boolean isPremium;
    public boolean is_vip;
    public int vip_level;
    public int high_light;
}
