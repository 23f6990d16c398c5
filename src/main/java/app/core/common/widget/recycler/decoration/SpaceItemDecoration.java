package app.core.common.widget.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a list or grid: neighbouring items in a row are space apart,
 * and so are neighbouring rows. With includeEdge the outer left and right sides get the same
 * space; with includeTop the first row gets it above it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public boolean includeEdge;
    public boolean includeTop;

    public SpaceItemDecoration(int space) {
        this(space, true, true);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this(space, includeEdge, true);
    }

    public SpaceItemDecoration(int space, boolean includeEdge, boolean includeTop) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int columns = 1;
        int column = 0;
        int row = position;
        if (layoutManager instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) layoutManager).getSpanCount();
            column = position % columns;
            row = position / columns;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            // A horizontal list is one row whose columns are the items.
            columns = state.getItemCount();
            column = position;
            row = 0;
        }
        // The same split as a grid: every gap between two columns adds up to space.
        if (includeEdge) {
            outRect.left = space - column * space / columns;
            outRect.right = (column + 1) * space / columns;
        } else {
            outRect.left = column * space / columns;
            outRect.right = space - (column + 1) * space / columns;
        }
        if (row > 0 || includeTop) {
            outRect.top = space;
        }
    }
}
