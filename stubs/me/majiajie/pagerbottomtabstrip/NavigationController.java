// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), not served by any registry here: selects tabs and keeps them in step with a ViewPager.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import java.util.List;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private ViewPager mViewPager;
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> {
                setSelect(index);
                if (mViewPager != null) mViewPager.setCurrentItem(index, false);
            });
        }
        if (!items.isEmpty()) setSelect(0);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= mItems.size() || index == mSelected) return;
        if (mSelected >= 0) mItems.get(mSelected).setChecked(false);
        mItems.get(index).setChecked(true);
        mSelected = index;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        setSelect(viewPager.getCurrentItem());
    }
}
