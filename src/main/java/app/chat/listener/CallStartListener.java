/*
 * Connects the call-type dialog to the chat screen. onTypeSelected stores the chosen type on the
 * ChatActivity, and isVideoCall later reads it back. If no type is set it refuses with a toast;
 * otherwise it builds a caller-side VChatMsg and opens the call-waiting screen.
 */
package app.chat.listener;

import app.account.UserManager;
import app.ui.dialog.DialogFactory;
import app.util.MessageUtils;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

public class CallStartListener implements DialogFactory.CallTypeListener {
    public final ChatActivity activity;

    public CallStartListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(int type) {
        ChatActivity.setCallType(activity, type);
    }

    @Override
    public boolean isVideoCall() {
        // A type of -1 means none has been chosen yet, so onTypeSelected has to run first;
        // returning false tells the dialog that no call was started.
        if (ChatActivity.getCallType(activity) == -1) {
            MessageUtils.showToastById(2131755139);
            return false;
        } else {
            VChatMsg chat = new VChatMsg();
            chat.isSelfCaller = true;
            chat.aid = ChatActivity.getChatAid(activity);
            chat.type = ChatActivity.getCallType(activity);
            chat.name = ChatActivity.getChatName(activity);
            chat.gender = ChatActivity.getUserInfo(activity) == null ? 0 : ChatActivity.getUserInfo(activity).gender;
            // This is the local clock minus the value held by UserManager; for example, 1000500
            // minus 500 gives 1000000.
            chat.timestamp = System.currentTimeMillis() - UserManager.getManager().getTimestamp();
            // The flag is true only when user info is loaded and its virtual_online equals 1; null
            // info gives false, just as gender falls back to 0 above.
            CallingWaitActivity.startCallWait(activity, chat, ChatActivity.getUserInfo(activity) != null && ChatActivity.getUserInfo(activity).virtual_online == 1);
            return true;
        }
    }
}
