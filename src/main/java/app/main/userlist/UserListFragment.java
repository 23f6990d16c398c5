/*
 * Hosts the user list tabs: builds a tab indicator bound to a view pager, fills the pager with
 * list fragments chosen by the user's gender flag, and attaches a presenter. initViews does all
 * the setup: views are found first, the navigator and listeners are wired next, and the pager
 * adapter is set last. The presenter's constructor then calls setPresenter back on this fragment.
 * Data loading and the event subscription do nothing.
 */
package app.main.userlist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.event.NoopEvent;
import app.ui.adapter.FragmentPagerAdapter2;
import app.ui.base.BaseLazyFragment;
import app.ui.widget.AreaCommonNavigatorAdapter;

import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListFragment extends BaseLazyFragment implements UserListFragmentView {
    public List<String> tabTitles;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public AreaCommonNavigatorAdapter navigatorAdapter;
    public UserListPresenter mPresenter;
    /**
     * Cleared before each refill in initViews so repeated setup does not duplicate pages.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public boolean isFirst = true;

    public static UserListFragment newInstance() {
        Bundle args = new Bundle();
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

 
    @Override
    public void setPresenter(UserListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        tabTitles = new TabTitleList(this);

        navigatorAdapter = new AreaCommonNavigatorAdapter(getContext(), tabTitles, 22, 18, 1);
        // Tapping a tab moves the pager to that index and logs it; when the index differs from the
        // current page, the page change listener logs the same event name again for the new
        // selection.
        navigatorAdapter.setListener((v, index) -> {

            viewPager.setCurrentItem(index);
            AnalyticsManager.getInstance()
                .onEvent("user_list_fragment_pos_" + index);
        });

        commonNavigator.setAdapter(navigatorAdapter);

        viewPager.addOnPageChangeListener(new UserListPageChangeListener(this));

        commonNavigator.setAdjustMode(true);
        this.magicIndicator.setNavigator(commonNavigator);
        this.magicIndicator.setBackgroundColor(getResources().getColor(R.color.nav_bg_color));
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Female users get a single page and a hidden indicator; everyone else gets four pages
        // built with type arguments 0, 3, 2, 1, paired by position with the four titles.
        if (UserManager.getManager().isFemale()) {
            fragments.clear();
            magicIndicator.setVisibility(View.GONE);
            fragments.add(UserListFragment2.newInstance(0));
        }
        else {
            fragments.clear();
            magicIndicator.setVisibility(View.VISIBLE);
            fragments.add(UserListFragment2.newInstance(0));
            fragments.add(UserListFragment2.newInstance(3));
            fragments.add(UserListFragment2.newInstance(2));
            fragments.add(UserListFragment2.newInstance(1));
        }
        FragmentPagerAdapter2 adapter = new FragmentPagerAdapter2(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The object is not kept here; its constructor registers itself through setPresenter,
        // which stores it in mPresenter.
        new UserListFragmentPresenter(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    public void loadData() {
    	// do nothing
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoopEvent noopEvent) {
    	// do nothing
    }

}
