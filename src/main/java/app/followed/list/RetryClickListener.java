package app.followed.list;

import android.view.View;

/**
 * Retry button of the followed list's warning view: hides the warning and loads the first page
 * again.
 */
public class RetryClickListener implements View.OnClickListener {

    public final FollowedListFragment fragment;

    public RetryClickListener(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.warningView.hideWarning();
        fragment.loadData();
    }
}
