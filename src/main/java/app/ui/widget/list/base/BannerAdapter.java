/*
 * Keeps the rows in its own list and follows every change to that list with the matching
 * RecyclerView notify call, so only the affected rows are redrawn. Holders come from
 * onCreateItemHolder, and their click handler is attached once, when each holder is created.
 */
package app.ui.widget.list.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create the holders; each holder is bound
 * with its item, and a click on a row goes to the BannerClickListener with the row's position.
 */
public abstract class BannerAdapter<T> extends RecyclerView.Adapter<ItemHolder> {

    public final Context context;
    /**
     * getItems and getAllData return this same list, so changes made through it send no notify
     * call.
     */
    public final List<T> items = new ArrayList<>();
    public BannerClickListener itemClickListener;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public abstract ItemHolder onCreateItemHolder(ViewGroup parent, int viewType);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemHolder holder = onCreateItemHolder(parent, viewType);
        // The position and the listener are read at click time, so a listener set later still
        // works and rows shifted by inserts report their current position.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getAllData() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        // The new item sits at the last index: with 3 items, adding one notifies position 3.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        // The start is taken before the add: 5 items plus 3 new ones notifies positions 5 to 7.
        int start = items.size();
        items.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        // The index must lie between 0 and size; otherwise addAll throws before anything is
        // notified.
        items.addAll(index, collection);
        notifyItemRangeInserted(index, collection.size());
    }

    public void remove(int position) {
        // A position out of range throws here, so no removal is notified.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(BannerClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface BannerClickListener {
        void onItemClick(View view, int position);
    }
}
