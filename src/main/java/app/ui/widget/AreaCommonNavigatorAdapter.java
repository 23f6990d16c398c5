package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import in.inno.jasmin.R;
import k.b.a.a.b.a.a.a_2;
import k.b.a.a.b.a.a.c_2;
import k.b.a.a.b.a.a.d_2;
import k.b.a.a.b.b_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Supplies one title view per entry in titles plus a line indicator, and reports clicks through an
 * optional OnItemClickListener.
 */
public class AreaCommonNavigatorAdapter extends a_2 {

    public final int mHeight;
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
        // A null title list counts as empty.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public d_2 r(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(2131493058);
        TextView titleView = (TextView) pagerTitleView.findViewById(R.id.tv_title);
        titleView.setText(titles.get(index));
        // Each title gets its own listeners bound to its index. The click listener reads the
        // adapter's listener only when clicked, so setListener may be called after the views are
        // built.
        pagerTitleView.setOnPagerTitleChangeListener(new PagerTitleColorListener(this, titleView));
        pagerTitleView.setOnClickListener(new ThrottledClickListener(this, index));
        return pagerTitleView;
    }

    @Override
    public c_2 vb(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float lineHeight = b_2.a(context, mHeight);
        indicator.setLineHeight(lineHeight);
        // A radius of twice the line height exceeds half the height, so the line ends draw fully
        // rounded.
        indicator.setRoundRadius(lineHeight * 2);
        indicator.setYOffset(b_2.a(context, yOffset));
        indicator.setXOffset(b_2.a(context, xOffset));
        indicator.setColors(Color.parseColor("#3d2f5e"));
        return indicator;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int num);
    }
}
