/*
 * Wraps a RecyclerView item view and caches its child views by id in a SparseArray, so a given id
 * goes through findViewById once per holder; the Factory builds holders from an existing view or
 * by inflating a layout.
 */
package app.viewholder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class RecyclerHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    private val mViews = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        var view = mViews.get(id)
        if (view == null) {
            view = convertView.findViewById(id)
            mViews.put(id, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return view as T
    }

    fun setText(id: Int, text: CharSequence) = apply {
        getView<TextView>(id).text = text
    }


    companion object Factory {
        fun fromView(itemView: View) = RecyclerHolder(itemView)

        /**
         * attachToRoot is false because RecyclerView adds the item view itself; the parent only
         * supplies the layout params.
         */
        fun inflate(context: Context, parent: ViewGroup, @LayoutRes id: Int) = RecyclerHolder(LayoutInflater.from(context).inflate(id, parent, false))
    }
}
