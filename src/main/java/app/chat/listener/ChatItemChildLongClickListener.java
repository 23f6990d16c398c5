/*
 * On a long press of a row's child view, opens the history menu for the entry at that position,
 * anchored to the pressed view.
 */
package app.chat.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatItemChildLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    public final ChatActivity activity;

    public ChatItemChildLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        ChatActivity.showHistoryMenu(activity, ChatActivity.getHistoryList(activity).get(position), view);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
