/*
 * Supplies tab titles and a line indicator to a MagicIndicator CommonNavigator. Each title view
 * inflates a layout and shows its title string. It changes colour on selection through
 * PagerTitleColorListener and reports taps through ThrottledClickListener, which passes the tab
 * index to the optional OnItemClickListener. The two static getters let those helper classes reach
 * this adapter's context and listener. The indicator's thickness and offsets come from the dp
 * values given to the constructor.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import in.inno.jasmin.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AreaCommonNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Indicator line thickness in dp; getIndicator converts it to pixels.
     */
    public final int mHeight;
    /**
     * Horizontal and vertical indicator offsets in dp, also converted to pixels in getIndicator.
     */
    public final int xOffset;
    public final int yOffset;
    public List<String> titles;
    public Context mContext;
    public OnItemClickListener listener;

    public AreaCommonNavigatorAdapter(Context context, List<String> titles, int height, int xOffset, int yOffset) {
        mContext = context;
        this.titles = titles;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.mHeight = height;
    }

    public static Context getContext(AreaCommonNavigatorAdapter adapter) {
        return adapter.mContext;
    }

    public static OnItemClickListener getListener(AreaCommonNavigatorAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of a crash.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(2131493058);
        TextView titleView = (TextView) pagerTitleView.findViewById(R.id.tv_title);
        // The navigator asks only for indexes in 0..getCount()-1, so a non-empty count means
        // titles is non-null here.
        titleView.setText(titles.get(index));
        pagerTitleView.setOnPagerTitleChangeListener(new PagerTitleColorListener(this, titleView));
        // Each tab gets its own listener bound to its index, so a click reports which tab was
        // tapped.
        pagerTitleView.setOnClickListener(new ThrottledClickListener(this, index));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float lineHeight = UIUtil.dip2px(context, mHeight);
        indicator.setLineHeight(lineHeight);
        // The radius is twice the line thickness; for example, 3dp at density 2 gives a 6px line
        // with a 12px radius.
        indicator.setRoundRadius(lineHeight * 2);
        indicator.setYOffset(UIUtil.dip2px(context, yOffset));
        indicator.setXOffset(UIUtil.dip2px(context, xOffset));
        indicator.setColors(Color.parseColor("#3d2f5e"));
        return indicator;
    }

    /**
     * May be left unset; clicks then reach no one, because ThrottledClickListener checks for null
     * before calling.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int num);
    }
}
