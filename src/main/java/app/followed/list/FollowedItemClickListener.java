/*
 * Opens a listed user's home page when an item is tapped. It logs an analytics event, reads the
 * bean at the tapped position from the fragment's mData through getData, and passes that bean's
 * aid to LoginManager.
 */
package app.followed.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.UserListResponse;

public class FollowedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FollowedListFragment fragment;

    public FollowedItemClickListener(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnalyticsManager.getInstance().onEvent("following_list_item_click");
        // The click event is logged even for a negative position, which is then ignored.
        if (position < 0) return;
        UserListResponse.SingleChatBean bean =
                (UserListResponse.SingleChatBean) FollowedListFragment.getData(fragment).get(position);
        LoginManager.getInstance().toHomePageWithAid(fragment.getContext(), bean.aid);
    }
}
