/*
 * Opens the home page of the clicked user, looked up by aid from the explore fragment's adapter
 * data at the clicked position, and logs a click event.
 */
package app.explore;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.login.LoginManager;

public class UserItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final private ExploreFragment fragment;

    public UserItemClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A negative position or a missing adapter skips both navigation and logging.
        if (position >= 0 && ExploreFragment.getAdapter(fragment)!=null) {
            String aid = ExploreFragment.getAdapter(fragment).getData().get(position).aid;
            LoginManager.getInstance().toHomePageWithAid(fragment.getContext(), aid);
            AnalyticsManager.getInstance().onEvent("user_list_item_click");
        }
    }
}
