package in.inno.jasmin.widgets.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import app.gridviewpager.GridItemClickListener;
import app.gridviewpager.GridPageFactory;
import app.gridviewpager.GridPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager whose pages are grids of rows x columns items. The page factory supplies the items,
 * an adapter for each page and the handling of item clicks.
 */
public class GridViewPager extends ViewPager {

    public GridPageFactory pageFactory;
    public List<GridView> gridViews = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static GridPageFactory getPageFactory(GridViewPager pager) {
        return pager.pageFactory;
    }

    public void setGridViewPagerDataAdapter(GridPageFactory factory) {
        this.pageFactory = factory;
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return gridViews.size();
    }

    /**
     * Rebuilds the pages from the factory's current items.
     */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        gridViews.clear();
        if (pageFactory != null && pageFactory.items != null) {
            int perPage = Math.max(1, pageFactory.rows * pageFactory.columns);
            int count = pageFactory.items.size();
            for (int page = 0; page * perPage < count; page++) {
                // Each page holds a copy of its slice, so later changes to the list do not
                // break the pages already built.
                List pageItems = new ArrayList(pageFactory.items.subList(page * perPage, Math.min(count, (page + 1) * perPage)));
                GridView gridView = new GridView(getContext());
                gridView.setNumColumns(Math.max(1, pageFactory.columns));
                gridView.setAdapter(pageFactory.createAdapter(pageItems, page));
                gridView.setOnItemClickListener(new GridItemClickListener(this, page));
                gridViews.add(gridView);
            }
        }
        int current = getCurrentItem();
        setAdapter(new GridPagerAdapter(getContext(), gridViews));
        if (current < gridViews.size()) {
            setCurrentItem(current, false);
        }
    }

    /**
     * Redraws the items of one page.
     */
    public void refreshPage(int page) {
        if (page < 0 || page >= gridViews.size()) {
            return;
        }
        ListAdapter adapter = gridViews.get(page).getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Shows the page and redraws its items.
     */
    public void setCurrentPage(int page) {
        if (page < 0 || page >= gridViews.size()) {
            return;
        }
        setCurrentItem(page);
        refreshPage(page);
    }
}
