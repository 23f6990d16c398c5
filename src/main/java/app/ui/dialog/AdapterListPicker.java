/*
 * Supplies paged grids of items to the GridPageFactory base, passing it the data list with column
 * and row counts and keeping the activity so each page's adapter can be a GiftListAdapter built on
 * it.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.gridviewpager.GridPageFactory;
import app.ui.adapter.GiftListAdapter;

import java.util.List;

public final class AdapterListPicker extends GridPageFactory {
    public final FragmentActivity context;

    public AdapterListPicker(List dataList, int columnCount, int rowCount, FragmentActivity context) {
        super(dataList, columnCount, rowCount);
        this.context = context;
    }

    @Override
    public BaseAdapter createAdapter(List items, int numPerPage) {
        // The numPerPage argument is not used; every adapter gets the given items and the fixed
        // value 2.
        return new GiftListAdapter(this.context, items, 2);
    }

    @Override
    public void onItemClick(AdapterView gridView, View view, int index, long id, int page) {
    }
}
