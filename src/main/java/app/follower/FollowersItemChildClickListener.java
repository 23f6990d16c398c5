/*
 * Handles taps on a child view inside a follower row by toggling the follow state of that row's
 * user through the fragment's presenter.
 */
package app.follower;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.model.response.UserListResponse;

public class FollowersItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final FollowerFragment fragment;

    public FollowersItemChildClickListener(FollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserListResponse.SingleChatBean item = FollowerFragment.getAdapter(fragment).getItem(position);
        if (item == null) {
            return;
        }
        // An eoFollowed value of 1 unfollows and any other value, 0 included, follows; a position
        // with no item is ignored above.
        if (item.eoFollowed == 1) {
            FollowerFragment.getPresenter(fragment).unFollow(item.aid);
        } else {
            FollowerFragment.getPresenter(fragment).follow(item.aid);
        }
    }
}
