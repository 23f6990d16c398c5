package in.inno.jasmin.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A line of the in-call chat: a text message or a gift notice (msgType 4, with the gift's name and
 * icon). itemType 1 is the user's own line, 2 the peer's. A translation, once fetched, is kept
 * with the line.
 */
public class RoomMsgItem implements MultiItemEntity {
    public int itemType;
    public int msgType;
    public String content;
    public String head;
    public String gname;
    public String gicon;
    public long timestamp;
    public String translateStr;
    public boolean translateFail;
    public boolean isTranslating;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGicon() {
        return gicon;
    }

    public void setGicon(String gicon) {
        this.gicon = gicon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTranslateStr() {
        return translateStr;
    }

    public void setTranslateStr(String translateStr) {
        this.translateStr = translateStr;
    }

    public boolean isTranslateFail() {
        return translateFail;
    }

    public void setTranslateFail(boolean translateFail) {
        this.translateFail = translateFail;
    }
}
