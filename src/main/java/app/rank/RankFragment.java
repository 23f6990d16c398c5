/*
 * Hosts the period tabs of one ranking type: a ViewPager of RankChildFragment pages under a
 * MagicIndicator tab strip. The pages and titles come from RankChildFragmentList and
 * RankTitleList, which are built from the same mType so their positions line up. The fragment
 * stores the reward posted by the type-1 daily child and shows it through the help button. A
 * BundleTypeEvent for this type restores a saved page index after a timer delay, and onDestroy
 * disposes the subscriptions that restorePage gathers.
 */
package app.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.event.BundleTypeEvent;
import app.event.RankRewardEvent;
import app.ui.adapter.FragmentTabAdapter;
import app.ui.base.BaseLazyFragment;
import app.ui.dialog.DialogFactory;
import app.ui.widget.AreaCommonNavigatorAdapter;
import app.util.RxTimer;

import io.reactivex.disposables.CompositeDisposable;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.RankResponse;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseLazyFragment {
    private ImageView helpButton;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected ViewPager viewPager;
    protected List<RankChildFragment> mFragments;
    protected int pageIndex;
    protected int mType = 0;
    protected List<String> tabTitles;
    private MagicIndicator magicIndicator;
    private AreaCommonNavigatorAdapter titleAdapter;
    private FragmentTabAdapter<RankChildFragment> mAdapter;
    private RankResponse.Reward reward;

    public static RankFragment newInstance(int type, int index) {
        Bundle bundle = new Bundle();
        // initView reads the type back from this key, falling back to 2.
        bundle.putInt("fragment_rank_pos", type);
        bundle.putInt("index", index);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        viewPager = findViewById(R.id.viewpager_rank);
        magicIndicator = findViewById(R.id.indicator_rank);
        helpButton = findViewById(R.id.button_help);

        mType = arguments.getInt("fragment_rank_pos", 2);
        // Only type 1 shows the help button, which opens the reward dialog.
        if (mType == 1) {
            helpButton.setVisibility(View.VISIBLE);
        } else {
            helpButton.setVisibility(View.GONE);
        }
        helpButton.setOnClickListener(new RankFragmentClickListener(this));
        // mType must be set before these two lists are built, since both drop their first tab for
        // type 3 and must stay the same length.
        mFragments = new RankChildFragmentList(this);
        tabTitles = new RankTitleList(this);
        mAdapter = new FragmentTabAdapter<>(getChildFragmentManager(), mFragments);

        viewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        titleAdapter = new AreaCommonNavigatorAdapter(
                getContext(),
                tabTitles,
                22, 18,
                1);

        titleAdapter.setListener((v, position) ->
                viewPager.setCurrentItem(position));
        commonNavigator.setAdapter(titleAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the second tab: "d" of h/d/w for most types, and "w" of d/w when mType is 3.
        viewPager.setCurrentItem(1);
    }

    public final void showReward() {
        // Nothing is shown until a RankRewardEvent has arrived.
        if (reward != null) {
            DialogFactory.showSignRewardDialog(getActivity(), reward.first, reward.second, reward.third, reward.update_time);
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so that a pending page switch does not reach a destroyed
        // fragment.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(RankRewardEvent event) {
        reward = event.reward;
    }

    public void restorePage(Bundle bundle) {
        if (bundle != null) {
            pageIndex = bundle.getInt("index");
            // RxTimer.intervalMillis(1200L) drives RankPageSwitchAction to the saved index, and
            // the subscription is kept so that onDestroy can dispose it.
            disposables.add(
                    RxTimer.intervalMillis(1200L)
                            .subscribe(new RankPageSwitchAction(this))
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BundleTypeEvent event) {
        // Events for other ranking types are ignored.
        if (event.type == mType) restorePage(event.bundle);
    }

}
