package app.gridviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A {@link PagerAdapter} that makes the grid items in the view pager.
 *
 */
public class GridPagerAdapter extends PagerAdapter
{
	/**
	 * The grid views in each page.
	 */
	public List<GridView> gridViews;
	
	/**
	 * Constructor.
	 * 
	 * @param context The context.
	 * @param gridViews The grid views in each page.
	 */
	public GridPagerAdapter(Context context, List<GridView> gridViews)
	{
		this.gridViews = gridViews;
	}
	
	/**
	 * Only detaches the view; it stays in gridViews and can be added again later.
	 */
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager)container).removeView((View) object);
	}
	
	@Override
	public int getCount()
	{
		return gridViews.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position)
	{
		// A View can have only one parent, so a grid still attached elsewhere is detached first;
		// otherwise addView throws IllegalStateException.
		if(gridViews.get(position).getParent() != null)
		{
			((ViewGroup)gridViews.get(position).getParent()).removeView(gridViews.get(position));
		}
		
		((ViewPager)container).addView(gridViews.get(position));
		
		return gridViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page object is its grid view itself, as returned by instantiateItem.
		return (view == object);
	}
}
