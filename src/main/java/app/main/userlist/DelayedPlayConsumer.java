/*
 * Runs when delayPlay's timer ends: it auto-plays only if the fragment is still resumed, then
 * drops the timer so that another delay can be scheduled.
 */
package app.main.userlist;

import io.reactivex.functions.Consumer;

public class DelayedPlayConsumer implements Consumer<Long> {

    private final UserListFragment2 fragment;
    private final String reason;

    public DelayedPlayConsumer(UserListFragment2 fragment, String reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public void accept(Long aLong) {
        if (fragment.resumed) {
            fragment.autoPlayWithReason(reason);
        }
        fragment.cancelPlayDelay();
    }
}
