package app.ui.widget.list.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a BannerAdapter row: inflates its layout into the parent and is bound through
 * setData.
 */
public class ItemHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Binds one item. Subclasses fill their views; this base does nothing.
     */
    public void setData(T data) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
