/*
 * Pager listener that logs an analytics event naming the selected page index, such as
 * user_list_fragment_pos_2 for the third page; scroll position and scroll state changes are
 * ignored.
 */
package app.main.userlist;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsManager;

public class UserListPageChangeListener implements ViewPager.OnPageChangeListener {
    public final UserListFragment fragment;

    public UserListPageChangeListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        AnalyticsManager.getInstance().onEvent("user_list_fragment_pos_" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
