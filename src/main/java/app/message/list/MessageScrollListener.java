/*
 * Hides the fragment's custom view while the list is being dragged and shows it again once
 * scrolling stops. It does this by passing the view from getCustomView to fadeOut or fadeIn. The
 * settling state in between changes nothing.
 */
package app.message.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MessageScrollListener extends RecyclerView.OnScrollListener {

    public final MessageListFragment fragment;

    public MessageScrollListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.fadeIn(MessageListFragment.getCustomView(fragment));
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.fadeOut(MessageListFragment.getCustomView(fragment));
        }

    }
}
