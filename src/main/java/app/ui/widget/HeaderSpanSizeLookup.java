/*
 * Makes header and footer rows span every column of a GridLayoutManager so each takes a whole row.
 * Every other position goes to the supplied lookup, or gets span 1 when there is none. The
 * adapter's view type for the position decides which case applies.
 */
package app.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.common.widget.HeaderFooterAdapter;
import app.util.SpanSizeHelper;

public class HeaderSpanSizeLookup implements SpanSizeHelper.SpanSizeCallback {

    public final HeaderFooterAdapter headerFooterAdapter;

    public HeaderSpanSizeLookup(HeaderFooterAdapter headerFooterAdapter) {
        this.headerFooterAdapter = headerFooterAdapter;
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
        int itemViewType = headerFooterAdapter.getItemViewType(position);

        if (HeaderFooterAdapter.getHeaderTypes(headerFooterAdapter).get(itemViewType) != null) {
            return layoutManager.getSpanCount();
        }

        if (HeaderFooterAdapter.getFooterTypes(headerFooterAdapter).get(itemViewType) != null) {
            return layoutManager.getSpanCount();
        }

        // With a null lookup, each ordinary item takes one column.
        return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
    }
}
