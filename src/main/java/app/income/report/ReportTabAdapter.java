/*
 * Supplies the tab strip for the report activity: one text title per entry of the tabs list and a
 * single gradient line indicator under the selected tab. Each title's click listener carries its
 * index, so tapping it moves the activity's view pager to that page.
 */
package app.income.report;

import android.content.Context;
import android.graphics.Color;

import app.util.DimenUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.me.report.ReportActivity;
import in.inno.jasmin.widgets.LineGradientIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ReportTabAdapter extends CommonNavigatorAdapter {

    public final List tabs;
    public final ReportActivity activity;
    public ReportTabAdapter(ReportActivity activity, List tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(this.activity.getResources().getColor(R.color.grey));
        // -1 is the ARGB int for opaque white, used when the tab is selected; unselected tabs use
        // the grey resource.
        simplePagerTitleView.setSelectedColor(-1);
        // Entries are cast to CharSequence, so the list must hold text such as the ReportTabTitles
        // strings.
        simplePagerTitleView.setText((CharSequence) this.tabs.get(index));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        // Unit 2 is scaled pixels, so titles are 16sp.
        simplePagerTitleView.setTextSize(2, 16.0f);
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineGradientIndicator indicator = new LineGradientIndicator(context);
        indicator.setMode(1);
        indicator.setGradientColors(Color.parseColor("#8c55fd"), Color.parseColor("#da51be"));
        indicator.setLineHeight(DimenUtils.dp2px(4.0f));
        indicator.setXOffset(DimenUtils.dp2px(8.0f));
        indicator.setPadding(DimenUtils.dp2px(4.0f), 0, DimenUtils.dp2px(4.0f), 0);
        return indicator;
    }
}
