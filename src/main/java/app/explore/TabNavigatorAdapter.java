/*
 * Supplies the tab titles and the underline indicator for a CommonNavigator. There is one tab per
 * element of titles, and each tab click goes to VideoChatTabClickListener with its index. The
 * "googleplay_c" channel chooses both the title size and the indicator mode.
 */
package app.explore;

import android.content.Context;
import android.util.TypedValue;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.LineGradientIndicator;
import in.inno.jasmin.widgets.ScaleTransitionPagerTitleView;

import java.util.List;

import app.util.ChannelUtils;
import app.util.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public final ExploreTabFragment fragment;
    final private  List titles;



    public TabNavigatorAdapter(ExploreTabFragment fragment, List titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView v = new ScaleTransitionPagerTitleView(context);
        // Each element of titles must be a CharSequence, or this cast fails.
        v.setText((CharSequence) titles.get(index));
        // Titles are 20sp on the "googleplay_c" channel and 14sp on other channels.
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, ChannelUtils.getChannel(fragment.getContext()).equals("googleplay_c")?20.0f:14.0f);
        v.setNormalColor(fragment.getResources().getColor(R.color.color_999999));
        v.setSelectedColor(fragment.getResources().getColor(R.color.color_DDDDDD));
        v.setOnClickListener(new VideoChatTabClickListener(this, index));
        return v;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineGradientIndicator lineGradientIndicator = new LineGradientIndicator(context);

        lineGradientIndicator.setRoundRadius(DimenUtils.dp2px(1.5f));
        lineGradientIndicator.setXOffset(DimenUtils.dp2px(-5));
        lineGradientIndicator.setGradientColors(fragment.getResources().getColor(R.color.color_04DEDA),fragment.getResources().getColor(R.color.color_A75AFE));
        lineGradientIndicator.setLineHeight(DimenUtils.dp2px(3));

        lineGradientIndicator.setMode(ChannelUtils.getChannel(fragment.getContext()).equals("googleplay_c")?2:1);
        lineGradientIndicator.setLineWidth(DimenUtils.dp2px(32));

        return lineGradientIndicator;    }
}
