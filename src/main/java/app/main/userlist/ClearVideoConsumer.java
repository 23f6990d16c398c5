/*
 * Timer callback scheduled by the fragment's onPause. It clears every video player through
 * CustomManager, then disposes its own pending-pause subscription.
 */
package app.main.userlist;

import com.shuyu.gsyvideoplayer.video.CustomManager;

import io.reactivex.functions.Consumer;

public class ClearVideoConsumer implements Consumer<Long> {

    private final UserListFragment2 fragment;

    public ClearVideoConsumer(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) {
        CustomManager.clearAllVideo();
        fragment.cancelPendingPause();
    }
}
