/*
 * Routes keyboard-layout events from the chat screen into its ChatActivity: each override calls
 * the superclass first, then works on the activity through its static accessors. Voice status
 * values drive the VoicePlayer singleton and the recording overlay, submitted text becomes a sent
 * bean plus a local list entry, and action ids start the picture, video or layout paths.
 */
package app.chat.listener;

import android.text.TextUtils;
import android.view.View;

import cn.ralsavik.keyboard.ChatKeyboardLayout;

import app.analytics.AnalyticsManager;
import app.util.MessageUtils;
import app.util.VoicePlayer;

import in.inno.jasmin.R;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatKeyboardListener extends ChatKeyboardLayout.h_2 {

    public final ChatActivity chatActivity;

    public ChatKeyboardListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void I(int keyboardHeight) {
        super.I(keyboardHeight);
        // Scrolls to the last message only for a positive height when the layout check passes; the
        // size check keeps an empty list from getting position -1.
        if (keyboardHeight > 0
                && ChatActivity.getKeyboardLayout(chatActivity).zh()
                && ChatActivity.getAdapter(chatActivity).getData().size() != 0) {
            ChatActivity.getChatList(chatActivity).scrollToPosition(ChatActivity.getAdapter(chatActivity).getData().size() - 1);
        }
    }

    @Override
    public void a(ChatKeyboardLayout.d_2 status) {
        super.a(status);
        // START and RESTORE show the overlay with 1, READY_CANCEL shows it with 0, and CANCELED
        // and COMPLETE hide it.
        switch (status) {
            case START:
                // The fresh path is stored on the activity first, since the recording call on the
                // next line reads it back through getVoicePath.
                ChatActivity.setVoicePath(chatActivity, VoicePlayer.getInstance().createVoicePath(chatActivity));
                VoicePlayer.getInstance().startRecording(ChatActivity.getVoicePath(chatActivity), db -> {
                    // every 7 decibels above 40 raise the shown level by one
                    int level = 0;
                    if (db > 40) {
                        db = db - 40;
                        // Example: 61 dB leaves 21, and 21 / 7 truncates to level 3; 40 dB or less
                        // stays at level 0.
                        level = ((int) db) / 7;
                    }
                    ChatActivity.getRecordingLayout(chatActivity).setVoiceLevel(level);
                });
                ChatActivity.getRecordingLayout(chatActivity).show(1);
                break;
            case RESTORE:
                ChatActivity.getRecordingLayout(chatActivity).show(1);
                break;
            case READY_CANCEL:
                ChatActivity.getRecordingLayout(chatActivity).show(0);
                break;
            case CANCELED:
                VoicePlayer.getInstance().cancel();
                ChatActivity.getRecordingLayout(chatActivity).hide();
                break;
            case COMPLETE:
                ChatActivity.getRecordingLayout(chatActivity).hide();
                int second = VoicePlayer.getInstance().complete();
                // Recordings under one second are not sent: the overlay is already hidden, a toast
                // shows and the method returns before triggerSendVoice.
                if (second < 1) {
                    MessageUtils.showToast(chatActivity.getString(2131755711));
                    return;
                }
                ChatActivity.triggerSendVoice(chatActivity, String.valueOf(second));
                break;
            case PERMISSION_NOT_GRANTED:
                ChatActivity.triggerRequestPermission(chatActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean b(View v) {
        ChatActivity.triggerToggleKeyboard(chatActivity, !ChatActivity.isPanelVisible(chatActivity));
        return super.b(v);
    }

    @Override
    public void h(String content) {
        super.h(content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ChatActivity.getKeyboardLayout(chatActivity).vh();
        // One timestamp feeds both the sent bean and the local list entry so the two carry the
        // same time.
        long timestamp = System.currentTimeMillis();
        SendTextBean sendTextBean = new SendTextBean();
        sendTextBean.aid = ChatActivity.getChatAid(chatActivity);
        sendTextBean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
        sendTextBean.msgBody = content;
        sendTextBean.timestamp = timestamp;
        ChatActivity.getPresenter(chatActivity).sendText(sendTextBean);
        ChatActivity.addMessageStatic(chatActivity, content, ChatActivity.getUid(chatActivity)
                , 1, timestamp, "");
        AnalyticsManager.getInstance().onEvent("chat_text_send_click");
    }

    @Override
    public void k(int id) {
        super.k(id);
        // Picture and video ids log an analytics event first; the video path starts with a storage
        // permission request rather than opening a picker.
        if (id == R.id.action_pic) {
            AnalyticsManager.getInstance().onEvent("click_send_pic");
            ChatActivity.triggerImageSourceDialog(chatActivity);
        } else if (id == R.id.action_video) {
            AnalyticsManager.getInstance().onEvent("msg_chat_send_video");
            ChatActivity.triggerStoragePermission(chatActivity);
        } else if (id == R.id.action_type) {
            ChatActivity.getKeyboardLayout(chatActivity).Fh();
        }
    }

    @Override
    public void b(boolean checked) {
        super.b(checked);
        AnalyticsManager.getInstance().onEvent("open_or_close_translate_view");
        // The event is logged even when the adapter is null; only the actions toggle is skipped
        // then.
        if (ChatActivity.getAdapter(chatActivity) != null) {
            ChatActivity.getAdapter(chatActivity).setActionsDisabled(checked);
        }
    }
}
