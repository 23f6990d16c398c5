/*
 * The view tree is built once in the constructor: a SwipeRefreshLayout fills this frame, and the
 * RecyclerView fills it. Both are kept in fields that the getters hand out for calls not covered
 * here. Layout manager, adapter, decorations, scroll listeners, scrolling and touch listeners go
 * straight to the RecyclerView, while setRefreshListener and setRefreshing go to the refresh
 * layout.
 */
package in.inno.jasmin.widgets.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * RecyclerView inside a SwipeRefreshLayout. Pull-to-refresh stays disabled until a refresh
 * listener is set; list calls are passed on to the inner RecyclerView.
 */
public class EasyRecyclerView extends FrameLayout {

    public SwipeRefreshLayout swipeToRefresh;
    public RecyclerView recyclerView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Pulling is disabled while no listener would handle the refresh; setRefreshListener turns
        // it on.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // With clipping to padding off, items scroll through any padding set on the list instead
        // of being cut at its edge.
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Goes to the inner RecyclerView, which receives the touches of the list.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        recyclerView.setOnTouchListener(listener);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Pulling is enabled on every call, even with a null listener, and nothing here disables
        // it again.
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }
}
