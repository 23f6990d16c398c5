/*
 * Watches scrolling of the chat RecyclerView: the start of a drag calls the keyboard layout's wh,
 * and reaching the top while more history exists advances the page and loads older messages.
 */
package app.chat.listener;

import androidx.recyclerview.widget.RecyclerView;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatActivity chatActivity;

    public ChatScrollListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ChatActivity.getKeyboardLayout(chatActivity).wh();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Both conditions must hold, more history flagged and no further upward scroll;
        // swipe-to-refresh is turned off before the history load starts.
        if (ChatActivity.isHasMore(chatActivity) && !recyclerView.canScrollVertically(-1)) { //返回true表示还可以向上滑动
            ChatActivity.nextPageNumber(chatActivity);
            ChatActivity.getChatList(chatActivity).getSwipeToRefresh().setEnabled(false);
            ChatActivity.loadChatHistoryStatic(chatActivity, false);
        }
    }
}
