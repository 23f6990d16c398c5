/*
 * Catches touches on the chat view while the panel is open: a touch below the keyboard is
 * consumed, and any other touch closes the keyboard and then passes on.
 */
package app.chat.listener;

import android.view.MotionEvent;
import android.view.View;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatTouchListener implements View.OnTouchListener {

    public final ChatActivity activity;

    public ChatTouchListener(ChatActivity chatAct) {
        activity = chatAct;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (ChatActivity.isPanelVisible(activity)) {
            if (ChatActivity.isEventBelowKeyboard(activity, motionEvent)) {
                // Returning true consumes the touch, so the view underneath never receives it.
                return true;
            } else {
                ChatActivity.triggerToggleKeyboard(activity, false);
            }
        }
        // Returning false leaves the event to normal handling, including after the keyboard has
        // been closed.
        return false;
    }
}
