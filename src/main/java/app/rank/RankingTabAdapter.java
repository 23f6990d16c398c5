/*
 * Supplies the tab titles and the underline indicator for the ranking tab strip, and reads all its
 * data from the owning RankingTotalFragment. The tab count and each label come from the fragment's
 * titles list, so that list must be assigned before the navigator asks for views. Each title view
 * gets a TabClickListener that moves the fragment's pager to that tab's index. Text size and
 * indicator mode both depend on whether the app channel equals "googleplay_c".
 */
package app.rank;

import android.content.Context;
import android.util.TypedValue;

import app.util.ChannelUtils;
import app.util.DimenUtils;

import in.inno.jasmin.widgets.LineGradientIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * rank adapter
 */
public class RankingTabAdapter extends CommonNavigatorAdapter {

    public final RankingTotalFragment fragment;

    public RankingTabAdapter(RankingTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs instead of an exception, so the strip stays empty
        // until the list is assigned.
        return RankingTotalFragment.getTitles(fragment) == null ? 0 : RankingTotalFragment.getTitles(fragment).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(fragment.getResources().getColor(2131099914));
        titleView.setSelectedColor(fragment.getResources().getColor(2131099915));
        // Unlike getCount, this reads the list without a null check; it relies on index being
        // below the count reported earlier.
        titleView.setText(RankingTotalFragment.getTitles(fragment).get(index));
        // The "googleplay_c" channel gets 20sp titles, and every other channel gets 14sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ChannelUtils.getChannel(fragment.getContext()).equals("googleplay_c") ? 20 : 14);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineGradientIndicator indicator = new LineGradientIndicator(context);
        indicator.setRoundRadius(DimenUtils.dp2px(1.5f));
        indicator.setXOffset(DimenUtils.dp2px(-5f));
        indicator.setGradientColors(fragment.getResources().getColor(2131099791), fragment.getResources().getColor(2131099790));
        indicator.setLineHeight(DimenUtils.dp2px(3f));
        // Mode 2 is chosen for the "googleplay_c" channel and mode 1 otherwise, using the same
        // channel test as the title size.
        indicator.setMode(ChannelUtils.getChannel(fragment.getContext()).equals("googleplay_c") ? 2 : 1);
        indicator.setLineWidth(DimenUtils.dp2px(32f));
        return indicator;
    }

}
