package app.gridviewpager;

import android.view.View;
import android.widget.AdapterView;

import in.inno.jasmin.widgets.gridviewpager.GridViewPager;

/**
 * A {@link AdapterView.OnItemClickListener} that delegates the grid
 * item click action to the attached {@link GridViewPager}.
 *
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * The view pager.
	 */
	public final GridViewPager gridViewPager;
	
	/**
	 * The position of the list in the view pager.
	 */
	public final int position;
	
	/**
	 * Constructor.
	 * 
	 * @param gridViewPager The view pager.
	 * @param position The position of the list in the view pager.
	 */
	public GridItemClickListener(GridViewPager gridViewPager, int position)
	{
		// The pager is kept only to reach its page factory when a cell is clicked.
		this.gridViewPager = gridViewPager;
		
		this.position = position;
	}
	
	/**
	 * Adds this page's index to the cell index from the grid, so the factory can tell which page's
	 * cell was clicked; the page index is fixed at construction.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long id)
	{
		// delegate the click action to the parent
		GridViewPager.getPageFactory(gridViewPager).onItemClick(parent, view, which, id, position);
	}
}
