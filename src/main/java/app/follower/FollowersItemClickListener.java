/*
 * Opens the tapped follower's home page by aid and then logs an analytics event.
 */
package app.follower;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.UserListResponse;

public class FollowersItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FollowerFragment fragment;

    public FollowersItemClickListener(FollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Negative positions and positions with no item are ignored, so neither navigation nor the
        // event happens for them.
        if (position < 0) {
            return;
        }
        UserListResponse.SingleChatBean item = FollowerFragment.getAdapter(fragment).getItem(position);
        if (item == null) {
            return;
        }
        LoginManager.getInstance().toHomePageWithAid(fragment.getActivity(),
                item.aid);
        // The event is logged only after navigation is requested.
        AnalyticsManager.getInstance().onEvent("follower_list_item_click");
    }
}
