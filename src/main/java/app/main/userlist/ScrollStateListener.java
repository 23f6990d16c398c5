/*
 * Maps RecyclerView scroll states to playback. Idle and dragging restore resumed to !loading and
 * request play, idle at once and dragging after 1000 ms. Settling clears resumed, so no row is
 * chosen until scrolling stops.
 */
package app.main.userlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import d.j.a.Logger;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    private final UserListFragment2 fragment;

    public ScrollStateListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.resumed=!fragment.loading;
                fragment.delayPlay(0,"SCROLL_STATE_IDLE");
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // delayPlay ignores positive delays while resumed is false, so no timer starts
                // while a load is running.
                fragment.resumed=!fragment.loading;
                fragment.delayPlay(1000,"SCROLL_STATE_DRAGGING");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.resumed=false;
                Logger.d("state","SCROLL_STATE_SETTLING");
                break;
        }
    }
}
