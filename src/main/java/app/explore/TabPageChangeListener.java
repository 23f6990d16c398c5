/*
 * Logs an analytics event for each selected pager page, named with its index, for example
 * "videochat_tab_click_1" when ExploreFragment is selected. Scroll callbacks are ignored.
 */
package app.explore;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsManager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final private ExploreTabFragment fragment;

    public TabPageChangeListener(ExploreTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AnalyticsManager.getInstance().onEvent("videochat_tab_click_"+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
