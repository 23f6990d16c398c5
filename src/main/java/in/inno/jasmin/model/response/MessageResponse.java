/*
 * Holds one page of messages with nextPage, plus the calls, official and unread counts.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import in.inno.jasmin.model.MessageListBean;

import java.util.List;

public class MessageResponse {

    public List<MessageListBean> list;
    @SerializedName("next_page")
    public boolean nextPage;
    public int calls;
    public int official;
    public int unread;
}
