/*
 * A RecyclerView holder that keeps its context, its root item view and an int-keyed view map that
 * starts empty. create is a static shorthand for the constructor.
 */
package app.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    public View rootView;
    public SparseArray<View> mViews;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        rootView = itemView;
        mViews = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }
}
