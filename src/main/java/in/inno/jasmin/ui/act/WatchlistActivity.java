/*
 * Hosts a two-page screen whose pages are a FollowedListFragment and a FollowerFragment, with a
 * MagicIndicator tab strip kept in step with the ViewPager. initView builds the pager and its
 * FragmentPagerAdapter2, plus a CommonNavigator fed by WatchlistPagerAdapter and
 * WatchlistTabTitles, then binds indicator and pager. initData then selects the starting page from
 * the intent, so it depends on initView having already assigned viewPager.
 */
package in.inno.jasmin.ui.act;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import immersive.bar.ImmersionBar;

import app.follower.FollowerFragment;
import app.followed.list.FollowedListFragment;
import app.ui.adapter.FragmentPagerAdapter2;
import app.ui.base.BaseToolbarActivity;
import app.ui.listeners.WatchlistPagerAdapter;
import app.ui.listeners.WatchlistTabTitles;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class WatchlistActivity extends BaseToolbarActivity {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public int selectedTab = 0;

    /**
     * Static accessor for a given activity's pager; it returns null until that activity's initView
     * has run.
     */
    public static ViewPager getViewPager(WatchlistActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void initView() {
        ImmersionBar.FullBarConfig bar = ImmersionBar.fullBarConfig();
        bar.setStatusBarColor(getResources().getColor(2131099714));
        bar.setNavBarEnabled(false);
        bar.into(this).apply();

        setTitle(2131755814);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        magicIndicator = findViewById(2131296997);
        viewPager = findViewById(2131297420);
        WatchlistTabTitles tabTitles = new WatchlistTabTitles(this);

        // Page order matters: index 0 is the followed list and index 1 the follower list, and the
        // "title" extra read in initData refers to these indexes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowedListFragment.createFragment(false));
        fragments.add(FollowerFragment.newInstance());

        viewPager.setAdapter(new FragmentPagerAdapter2(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new WatchlistPagerAdapter(this, tabTitles));
        // Adjust mode spreads the tabs across the indicator's width, and follow-touch lets the
        // indicator track finger drags between pages.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //根据下标切换
        if (getIntent() != null) {
            // The "title" extra holds a page index, not text. With no extra it stays 0 and the
            // first page is shown, while 1 opens the follower list.
            selectedTab = getIntent().getIntExtra("title", 0);
            viewPager.setCurrentItem(selectedTab);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492944;
    }

}
