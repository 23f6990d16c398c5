/*
 * Hosts three RankFragment pages in a ViewPager with a MagicIndicator tab strip, and can jump to a
 * page chosen by an incoming BundleEvent. initView builds the pages in the fixed order of rank
 * types 2, 1 and 3, wires the pager adapter and a CommonNavigator backed by RankingTabAdapter,
 * then shows currentIndex. applyBundle maps the bundle's "type" and "pos" values to a page and a
 * sub-index. It hands them to a RankEventPoster subscribed to a 1000 ms RxTimer, and onDestroy
 * disposes of those subscriptions.
 */
package app.rank;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.event.BundleEvent;
import app.ui.adapter.FragmentTabAdapter;
import app.ui.base.BaseLazyFragment;
import app.util.RxTimer;
import app.util.ViewUtil;

import io.reactivex.disposables.CompositeDisposable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed container holding the three ranking lists.
 */
public class RankingTotalFragment extends BaseLazyFragment {

    public RankFragment firstFragment;
    public RankFragment secondFragment;
    public RankFragment thirdFragment;

    /**
     * Page to show, 0, 1 or 2 in mFragments order; applyBundle writes it and initView reads it.
     */
    public           int                                   currentIndex  = 0;
    public           List<RankFragment>                    mFragments;
    public           FragmentTabAdapter<RankFragment>      mAdapter;
    public           ViewPager                             viewPager;
    public           MagicIndicator                        magicIndicator;
    public           List<String>                          titles;
    /**
     * Collects the timer subscriptions made by applyBundle so that onDestroy can dispose of them
     * together.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    public static int getCurrentIndex(RankingTotalFragment fragment) {
        return fragment.currentIndex;
    }

    public static ViewPager getViewPager(RankingTotalFragment fragment) {
        return fragment.viewPager;
    }

    public static List<String> getTitles(RankingTotalFragment fragment) {
        return fragment.titles;
    }

    /**
     * newInstance
     */
    public static Fragment newInstance() {
        return new RankingTotalFragment();
    }


    @Override
    public void loadData() {
        ViewUtil.notifySceneChanged(0);
    }

    @Override
    public int getLayoutId() {
        return 2131493044;
    }

    @Override
    public void initView() {
        viewPager = findViewById(2131297420);
        magicIndicator = findViewById(2131296762);
        //init fragments
        mFragments = new ArrayList<>();
        // This order fixes the mapping in applyBundle: type 2 is index 0, type 1 is index 1, and
        // type 3 is index 2.
        firstFragment = RankFragment.newInstance(2, 0);
        secondFragment = RankFragment.newInstance(1, 0);
        thirdFragment = RankFragment.newInstance(3, 0);
        mFragments.add(firstFragment);
        mFragments.add(secondFragment);
        mFragments.add(thirdFragment);

        // The titles must exist before RankingTabAdapter is created below, because it reads them
        // for its count and labels.
        titles = new RankTabTitleList(this);

        mAdapter = new FragmentTabAdapter<>(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new RankingTabAdapter(this));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // currentIndex starts at 0, so the first page shows unless applyBundle has changed it
        // beforehand.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            subscriptions.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BundleEvent event) {
        applyBundle(event.bundle);
    }

    public void applyBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing "type" key reads as 0, which matches no branch and leaves currentIndex
            // unchanged.
            final int rankType = bundle.getInt("type");
            if (rankType == 2) {
                currentIndex = 0;
            } else if (rankType == 1) {
                currentIndex = 1;
            } else if (rankType == 3) {
                currentIndex = 2;
            }
            String duration = bundle.getString("pos");
            final Bundle duration1 = new Bundle();
            // The third page offers two periods, "d" and "w", and the others offer three: "h", "d"
            // and "w". An unknown or missing "pos" falls back to index 0. For example, type 1 with
            // "w" gives page 1 and index 2, while type 3 with "w" gives page 2 and index 1.
            if (currentIndex == 2) {
                if (TextUtils.equals("d", duration)) {
                    duration1.putInt("index", 0);
                } else if (TextUtils.equals("w", duration)) {
                    duration1.putInt("index", 1);
                } else {
                    duration1.putInt("index", 0);
                }
            } else {
                if (TextUtils.equals("h", duration)) {
                    duration1.putInt("index", 0);
                } else if (TextUtils.equals("d", duration)) {
                    duration1.putInt("index", 1);
                } else if (TextUtils.equals("w", duration)) {
                    duration1.putInt("index", 2);
                } else {
                    duration1.putInt("index", 0);
                }
            }
            // The rank type and the computed sub-index reach RankEventPoster through a 1000 ms
            // RxTimer interval, and keeping the Disposable lets onDestroy stop it.
            subscriptions.add(RxTimer.intervalMillis(1000).subscribe(new RankEventPoster(this, duration1, rankType)));
        }
    }

}
