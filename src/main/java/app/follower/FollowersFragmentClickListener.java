/*
 * Click handler that reloads the follower fragment's data through loadData on each click, whatever
 * view was clicked.
 */
package app.follower;

import android.view.View;

public class FollowersFragmentClickListener implements View.OnClickListener {

    public final FollowerFragment fragment;

    public FollowersFragmentClickListener(FollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
