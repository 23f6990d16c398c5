/*
 * Reacts to main tab changes: requests message info for the first three tabs, logs the selected
 * position, and recolors the status bar, using the main background color on tab 4 and white on
 * every other tab. Scroll callbacks are ignored.
 */
package app.explore;

import androidx.viewpager.widget.ViewPager;

import immersive.bar.ImmersionBar;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.main.MainActivity;

public class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    public final MainActivity mainActivity;

    public TabPageChangeListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 trigger a message-info request; 3 and above do not.
        if (position < 3) {
            mainActivity.mPresenter.getMsgInfo();
        }
        AnalyticsManager.getInstance().onEvent("tab_click_pos_" + position);
        // Both branches build a fresh bar config with the navigation bar disabled and differ only
        // in status bar color.
        if (position == 4) {
            ImmersionBar.FullBarConfig fullConfig = ImmersionBar.fullBarConfig();
            fullConfig.setStatusBarColor(mainActivity.getResources().getColor(R.color.main_bg_color));
            fullConfig.setNavBarEnabled(false);
            fullConfig.into(mainActivity).apply();
        }
        else {
            ImmersionBar.FullBarConfig fullConfig = ImmersionBar.fullBarConfig();
            fullConfig.setStatusBarColor(mainActivity.getResources().getColor(R.color.white));
            fullConfig.setNavBarEnabled(false);
            fullConfig.into(mainActivity).apply();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
