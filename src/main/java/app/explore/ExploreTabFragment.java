/*
 * Holds three pages in a ViewPager, UserListFragment at index 0, ExploreFragment at 1 and
 * FollowedListFragment at 2, with a MagicIndicator tab strip above them. It also shows a banner
 * that opens a video chat listener and an icon whose image depends on the user's isGclid and
 * isOver24 flags. initViews finds the views and sets the icon, then calls init, which builds the
 * pager adapter, the navigator and the page-change listener. A CloseEvent delivered on the main
 * thread sets the icon again by the same rule.
 */
package app.explore;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account.UserManager;
import app.event.CloseEvent;
import app.followed.list.FollowedListFragment;
import app.main.userlist.UserListFragment;
import app.ui.adapter.FragmentPagerAdapter2;
import app.ui.base.BaseLazyFragment;
import app.util.ViewUtil;

import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreTabFragment extends BaseLazyFragment {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private RelativeLayout bannerView;
    private ImageView gclidIcon;


    /**
     * Static accessor that lets listener classes reach the private pager.
     */
    public static ViewPager getViewPager(ExploreTabFragment fragment){
        return fragment.viewPager;
    }

    public static ExploreTabFragment newInstance() {
        Bundle args = new Bundle();
        ExploreTabFragment fragment = new ExploreTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        ViewUtil.notifySceneChanged(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_tab;
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator);
        bannerView = (RelativeLayout)findViewById(R.id.rl_video_chat);
        gclidIcon =(ImageView)findViewById(R.id.iv_gclid_icon);
        // The 2000 image is shown only when isGclid is true and isOver24 is false, and the other
        // image is shown otherwise.
        if(UserManager.getManager().isGclid()&&!UserManager.getManager().isOver24())
        {
            gclidIcon.setImageResource(R.drawable.icon_gclid_2000);
        }
        else
        {
            gclidIcon.setImageResource(R.drawable.icon_gclid_false);
        }
        init();
    }

    @Override
    public void init() {
        bannerView.setOnClickListener(new VideoChatClickListener(this));
        // The list order fixes the page indices that TabPageChangeListener reports.
        List<Fragment> titles = new ArrayList<>();
        titles.add(UserListFragment.newInstance());
        titles.add(ExploreFragment.newInstance());
        titles.add(FollowedListFragment.newInstance());
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        FragmentPagerAdapter2 adapter = new FragmentPagerAdapter2(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        VideoChatTitleList titleList = new VideoChatTitleList(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabNavigatorAdapter(this,titleList));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip in step with pager scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * The null check skips events that arrive before initViews has found the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  receiveUpdateIconGet2000(CloseEvent closeEvent)
    {
        if (gclidIcon!=null) {
            if (UserManager.getManager().isGclid()&&!UserManager.getManager().isOver24())
            {
                gclidIcon.setImageResource(R.drawable.icon_gclid_2000);
            }
            else
            {
                gclidIcon.setImageResource(R.drawable.icon_gclid_false);
            }
        }
    }

}
