/*
 * Retry click handler that calls the follower fragment's loadData again, ignoring which view was
 * clicked.
 */
package app.follower;

import android.view.View;

public class FollowersRetryClickListener implements View.OnClickListener {

    public final FollowerFragment fragment;

    public FollowersRetryClickListener(FollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
