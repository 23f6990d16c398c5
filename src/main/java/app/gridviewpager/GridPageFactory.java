package app.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A factory that handles the creation of pages for the view pager.
 */
public abstract class GridPageFactory<T>
{
	/**
	 * The items making the pages.
	 */
	public List<T> items;
	
	/**
	 * The number of rows in a page.
	 */
	public int rows;
	
	/**
	 * The number of columns in a page.
	 */
	public int columns;
	
	/**
	 * Constructor.
	 *
	 * @param items The items making the pages.
	 * @param rows The number of rows in a page.
	 * @param columns The number of columns in a page.
	 */
	public GridPageFactory(List<T> items, int rows, int columns) {
		// The list is kept by reference, not copied, so later changes to it are seen through this
		// field.
		this.items = items;
		// These fields are public and mutable, so the page size can change after construction.
		this.rows = rows;
		this.columns = columns;
	}
	
	/**
	 * Handles the click event of the grid items.
	 *
	 * @param parent The adapter view.
	 * @param view The view in the grid.
	 * @param which The position index of the View in the grid page.
	 * @param id The id of the item that was clicked.
	 * @param position The position of the grid page in the view pager.
	 */
	public abstract void onItemClick(AdapterView<?> parent, View view, int which, long id, int position);
	
	/**
	 * Creates an adapter that provides the data to the grids in the pages.
	 *
	 * @param items The items that will be used to create the grids.
	 * @param position The position in the view pager.
	 * @return The grid view adapter.
	 */
	public abstract BaseAdapter createAdapter(List<T> items, int position);
}
