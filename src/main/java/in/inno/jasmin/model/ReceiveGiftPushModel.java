package in.inno.jasmin.model;

/**
 * A gift sent or received, built from the IM gift push (GiftPushHandler) or in a call. beans is the
 * gold change for the receiver's side (the negated price), timestamp is in milliseconds.
 */
public class ReceiveGiftPushModel {
    public int giftid;
    public int number;
    public String sendId;
    public String sendName;
    public String receiveId;
    public String receiveName;
    public String head;
    public String gicon;
    public String gname;
    public String giftShowName;
    public int beans;
    public int device;
    public String msgBody;
    public long timestamp;
}
