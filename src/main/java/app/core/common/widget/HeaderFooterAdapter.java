/*
 * Presents an inner RecyclerView adapter with header views before and footer views after its
 * items, so positions run headers first, then inner items shifted by the header count, then
 * footers. Header and footer views live in two SparseArrays keyed by their view types;
 * getItemViewType, onCreateViewHolder and onBindViewHolder use those keys and counts to decide
 * whether a position belongs to a prebuilt view or goes to the inner adapter. An observer on the
 * inner adapter turns its change events into shifted events on this one.
 */
package app.core.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.util.SparseArray;

import app.ui.widget.HeaderSpanSizeLookup;
import app.util.CallbackSpanSizeLookup;

import java.util.List;

/**
 * Wraps an adapter and shows header views above and footer views below its items. Each header
 * and footer has a view type of its own; in a grid they fill the whole row.
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 plus the header's index and footer types start at 200000; an inner
     * view type in these ranges would be taken for a header or footer.
     */
    public static final int HEADER_TYPE_BASE = 100000;
    public static final int FOOTER_TYPE_BASE = 200000;

    public final RecyclerView.Adapter innerAdapter;
    public final SparseArray<View> headerTypes = new SparseArray<>();
    public final SparseArray<View> footerTypes = new SparseArray<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Changes reported by the wrapped adapter are redrawn here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions move by the header count, e.g. with two headers an insert of
                // three at inner position 0 is reported as an insert at positions 2 to 4.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move event is answered with a full refresh rather than a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live array, so changes made through it take effect here without any refresh
     * being sent.
     */
    public static SparseArray<View> getHeaderTypes(HeaderFooterAdapter adapter) {
        return adapter.headerTypes;
    }

    public static SparseArray<View> getFooterTypes(HeaderFooterAdapter adapter) {
        return adapter.footerTypes;
    }

    public void addHeaderView(View view) {
        // The key is the base plus the current count, so keys rise in insertion order: the first
        // header gets 100000, the second 100001.
        headerTypes.put(HEADER_TYPE_BASE + headerTypes.size(), view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerTypes.size();
    }

    public int getFooterCount() {
        return footerTypes.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // keyAt walks the keys in ascending order, which matches insertion order because
            // addHeaderView only adds rising keys.
            return headerTypes.keyAt(position);
        }
        int innerPosition = position - getHeaderCount();
        if (innerPosition < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(innerPosition);
        }
        // Example with two headers, five inner items and one footer: position 7 gives inner
        // position 5, footer index 0, and so the first footer's type.
        return footerTypes.keyAt(innerPosition - innerAdapter.getItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same View instance goes into every holder created for its type.
        View view = headerTypes.get(viewType);
        if (view == null) {
            view = footerTypes.get(viewType);
        }
        if (view != null) {
            // A view inflated without a parent gets full-width params here.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - getHeaderCount();
        // Header and footer holders are not bound; their views come prebuilt.
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int innerPosition = position - getHeaderCount();
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition, payloads);
        }
    }

    /**
     * In a grid, headers and footers take the whole row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forwarded so the inner adapter still gets the attach callback it would get on its own.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The grid's existing lookup is passed along with a HeaderSpanSizeLookup built on this
            // adapter.
            gridLayoutManager.setSpanSizeLookup(new CallbackSpanSizeLookup(new HeaderSpanSizeLookup(this),
                    gridLayoutManager, gridLayoutManager.getSpanSizeLookup()));
        }
    }
}
