/*
 * A staggered grid layout manager that reports it cannot scroll in either direction, so the
 * RecyclerView using it never scrolls its own content. The activity reference is stored but not
 * read here.
 */
package app.info.edit;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import in.inno.jasmin.mvp.info.InfoEditActivity;

public class NonScrollableGridLayoutManager extends StaggeredGridLayoutManager {

    public final InfoEditActivity activity;

    public NonScrollableGridLayoutManager(InfoEditActivity activity,int spanCount, int orientation){
        super(spanCount,orientation);

        this.activity = activity;
    }
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
