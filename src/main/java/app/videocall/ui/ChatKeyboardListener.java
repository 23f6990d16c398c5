package app.videocall.ui;

import android.text.TextUtils;

import cn.ralsavik.keyboard.ChatKeyboardLayout;

import app.account.UserManager;

import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.GroupMsgModel;

/**
 * The call screen's keyboard: keeps the message list above the soft keyboard and sends the typed
 * text to the peer over IM.
 */
public class ChatKeyboardListener extends ChatKeyboardLayout.h_2 {

    public final BaseVideoChatActivity activity;

    public ChatKeyboardListener(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void I(int keyboardHeight) {
        super.I(keyboardHeight);
        BaseVideoChatActivity.setMsgListBottomMargin(activity, keyboardHeight);
        if (keyboardHeight > 0) {
            BaseVideoChatActivity.refreshMessages(activity);
        }
    }

    @Override
    public void h(String content) {
        super.h(content);
        // Empty text is not sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        BaseVideoChatActivity.getChatKeyboard(activity).vh();
        GroupMsgModel model = new GroupMsgModel();
        model.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
        model.msgBody = content;
        model.toUid = activity.peerAid;
        model.timestamp = System.currentTimeMillis();
        model.userInfo = new GroupMsgModel.UserInfo();
        model.userInfo.fromUid = activity.mUid;
        model.userInfo.fromName = activity.mName;
        model.userInfo.name = activity.mName;
        model.userInfo.head = UserManager.getManager().getHeadUrl();
        model.userInfo.fromGender = UserManager.getManager().getGender();
        // The presenter adds the message to the list; the list is then redrawn.
        activity.presenter.sendMessage(model);
        BaseVideoChatActivity.refreshMessages(activity);
    }
}
