/*
 * Supplies the watchlist screen's tab strip: one color-changing title per entry in titles, plus a
 * gradient line indicator under the selected tab. Each title gets its own
 * WatchlistTabClickListener that holds its position. That listener reads this adapter's activity
 * to move the view pager, so tapping a title selects the matching page.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import app.util.DimenUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.act.WatchlistActivity;
import in.inno.jasmin.widgets.LineGradientIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class WatchlistPagerAdapter extends CommonNavigatorAdapter {

    public final WatchlistActivity activity;
    public final List titles;

    public WatchlistPagerAdapter(
        WatchlistActivity activity, List titles
    ) {
        super();
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The tab count equals the size of the titles list, so each position from 0 to size minus
        // 1 has a title.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        ColorTransitionPagerTitleView ctTitle =
            new ColorTransitionPagerTitleView(context);
        ctTitle.setNormalColor(
            activity.getResources().getColor(R.color.textColorSecondary)
        );
        ctTitle.setSelectedColor(Color.WHITE);
        // Each entry of the raw list is cast to CharSequence, so titles must hold strings or other
        // CharSequence values.
        ctTitle.setText((CharSequence) titles.get(position));
        ctTitle.setOnClickListener(
            new WatchlistTabClickListener(this, position)
        );
        // Size 16 is given in scaled pixels, so the text follows the user's font scale setting.
        ctTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return ctTitle;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineGradientIndicator indicator =
            new LineGradientIndicator(context);
        indicator.setMode(1);
        indicator.setGradientColors(
            Color.parseColor("#8c55fd"),
            Color.parseColor("#da51be")
        );
        // Sizes are given in dp and converted to pixels, so the line is 4 dp tall on any screen
        // density.
        indicator.setLineHeight(DimenUtils.dp2px(4f));
        indicator.setXOffset(DimenUtils.dp2px(8f));
        indicator.setPadding(
            DimenUtils.dp2px(4f), 0, DimenUtils.dp2px(4f), 0
        );
        return indicator;
    }
}
