/*
 * Colours a tab title for AreaCommonNavigatorAdapter: one colour resource when the tab is selected
 * and another when it is deselected, both read through the adapter's context. The enter and leave
 * callbacks do nothing, so the colour switches at once instead of blending during a swipe.
 */
package app.ui.widget;

import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PagerTitleColorListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    public final AreaCommonNavigatorAdapter adapter;
    public final TextView titleView;

    public PagerTitleColorListener(AreaCommonNavigatorAdapter adapter, TextView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour resource is looked up each time the tab is selected, not cached.
        titleView.setTextColor(AreaCommonNavigatorAdapter.getContext(adapter).getResources().getColor(2131099711));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Deselection switches to the other colour resource, again looked up through the adapter's
        // context.
        titleView.setTextColor(AreaCommonNavigatorAdapter.getContext(adapter).getResources().getColor(2131099712));
    }
}
