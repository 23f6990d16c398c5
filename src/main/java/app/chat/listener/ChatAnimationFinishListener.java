/*
 * Runs when a gift animation ends. It hides the animation view, drops the finished entry from the
 * front of the activity's pending list, and starts the next entry if one remains, so queued
 * entries play one at a time in order.
 */
package app.chat.listener;

import android.view.View;

import in.inno.jasmin.mvp.chat.ChatActivity;
import in.inno.jasmin.widgets.AnimatedImageView;

public class ChatAnimationFinishListener implements AnimatedImageView.OnFinishedListener {
    public final ChatActivity chatActivity;

    public ChatAnimationFinishListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFinished() {
        chatActivity.giftAnimView.clearAnimation();
        chatActivity.giftAnimView.setVisibility(View.INVISIBLE);
        if (ChatActivity.getPendingFiles(chatActivity).isEmpty())
            return;
        // Index 0 is the entry that just played; with two entries queued, removing it leaves one,
        // and that one is shown next.
        ChatActivity.getPendingFiles(chatActivity).remove(0);
        if (ChatActivity.getPendingFiles(chatActivity).isEmpty())
            return;

        // 显示下一个待显示动画
        ChatActivity.showPendingFileStatic(chatActivity, ChatActivity.getPendingFiles(chatActivity).get(0));
    }
}
