/*
 * Supplies ViewPager pages for a list of banners. Each page's view is built by a ViewBinder taken
 * from the HolderProvider, which then binds the banner at that position. Pages are created fresh
 * in instantiateItem and removed in destroyItem, and the page view itself serves as the key
 * object. Every page gets a BannerClickListener that reports clicks to the listener stored here
 * through setListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.widget.list.base.BannerAdapter;

import in.inno.jasmin.model.HomePageBannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public List<HomePageBannerBean> banners = new ArrayList<>();

    public HolderProvider mCreator;

    public BannerPagerAdapter(Context context, List<HomePageBannerBean> banners, HolderProvider creator) {
        // The list is kept by reference, not copied.
        this.banners = banners;
        mCreator = creator;
    }

    /**
     * Static accessor through which BannerClickListener reaches the listener; it returns null
     * until setListener is called.
     */
    public static BannerAdapter.BannerClickListener getListener(BannerPagerAdapter adapter) {
        return adapter.mListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (banners == null) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing null as convertView means a new view and holder are made for each page.
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewBinder holder = null;
        if (convertView == null) {
            holder = mCreator.getHolder();
            // The banner's type picks which view the holder creates. This reads
            // banners.get(position) before the size check below, so it needs a non-null list that
            // holds that position.
            view = holder.createView(parent.getContext(), banners.get(position).type);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewBinder) view.getTag();
        }

        // Binding is skipped when no holder is found, for example when a supplied convertView
        // carries no ViewBinder tag.
        if (holder != null && banners != null && banners.size() > 0) {
            holder.bindView(parent.getContext(), position, banners.get(position));
        }

        // Each call replaces any earlier listener on the view, so the listener always carries the
        // current position.
        view.setOnClickListener(new BannerClickListener(this, position));

        return view;
    }

    public BannerAdapter.BannerClickListener mListener;

    public void setListener(BannerAdapter.BannerClickListener listener) {
        mListener = listener;
    }
}
