/*
 * Holds one page of chat history plus room status values. Each HistoryList entry is one message
 * that a multi-type list adapter places by getItemType. Entries come either from Gson or from a
 * GroupMsgModel, and getItemType picks the row type and stores it.
 */
package in.inno.jasmin.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import app.account.UserManager;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.GroupMsgModel;
import in.inno.jasmin.model.VoiceMsgInfo;

import java.util.List;

public class ChatHistoryResponse {

    public List<HistoryList> list;
    public int status;
    public int virtual_online;

    @SerializedName("next_page")
    public boolean nextPage;
    public int rid;

    public static class HistoryList implements MultiItemEntity {
        /**
         * Call and thanks messages always map to their system types. Any other message keeps a
         * preset nonzero itemType; otherwise it becomes sender when fromUid equals the signed-in
         * user id, and receiver if not. The chosen value is stored, so the user check runs once.
         */
        @Override
        public int getItemType() {
            if (msgType == MessageType.MessageContentType.THANKS_MSG.getMsgContentType()) {
                itemType = MSG_SYSTEM_THANKS_TYPE;
            } else if (msgType == MessageType.MessageContentType.CALL.getMsgContentType()) {
                itemType = MSG_SYSTEM_NOTIFY_TYPE;
            } else if (itemType == 0) {
                itemType = TextUtils.equals(UserManager.getManager().getUserId(), fromUid) ? MSG_SENDER_TYPE : MSG_RECEIVER_TYPE;
            }
            return itemType;
        }

        /**
         * Zero means not yet resolved; MSG_SYSTEM_WARNING_TYPE only appears if it is set here
         * directly, since getItemType never assigns it.
         */
        public int itemType = 0;
        public static final int MSG_SENDER_TYPE = 0x01;
        public static final int MSG_RECEIVER_TYPE = 0x02;
        public static final int MSG_SYSTEM_NOTIFY_TYPE = 0x03;
        public static final int MSG_SYSTEM_WARNING_TYPE = 0x04;
        public static final int MSG_SYSTEM_THANKS_TYPE = 0x05;
        /**
         * Send states for msgstatus; these share numbers with the item types but belong to a
         * separate field.
         */
        public static final int MSG_STATUS_FAILED = 0x01;
        public static final int MSG_STATUS_SENDING = 0x02;
        public static final int MSG_STATUS_SUCCESS = 0x00;
        public static final int MSG_STATUS_PLAYING = 0x03;

        /**
         * A null model leaves the defaults in place, such as gender 1 and success status.
         */
        public HistoryList(GroupMsgModel groupMsgModel) {
            if (groupMsgModel == null) {
                return;
            }
            this.fromUid = groupMsgModel.userInfo.fromUid;
            this.fromHead = groupMsgModel.userInfo.head;
            this.fromName = groupMsgModel.userInfo.name;
            this.fromGender = groupMsgModel.userInfo.fromGender;
            this.timestamp = groupMsgModel.timestamp;
            this.mid = groupMsgModel.mid;
            this.msg = groupMsgModel.msgBody;
            this.msgType = groupMsgModel.msgType;
            this.info = groupMsgModel.msgInfo;
        }

        public HistoryList() {

        }

        @SerializedName("from_gender")
        public int fromGender = 1;
        public String fromHead;
        @SerializedName("name")
        public String fromName;
        public String fromUid;
        public String mid;

        @SerializedName("msg_info")
        public VoiceMsgInfo info;
        @SerializedName("msg_body")
        public String msg;
        @SerializedName("msg_type")
        public int msgType;

        public long stime;
        public long timestamp;
        public int msgstatus = MSG_STATUS_SUCCESS;

        public String tempMsg;
    }
}
