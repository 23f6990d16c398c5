/*
 * Shows a paged user list in a two-column staggered grid with pull-to-refresh, load-more and an
 * online-only switch. initViews builds the views and adapter, then creates
 * FollowedListPresenterImpl, whose constructor hands itself back through setPresenter. Until both
 * the views and the presenter exist, loadData does nothing. The presenter reports back through
 * onDataLoaded, which replaces or extends mData and updates paging, and through onError, which
 * shows a warning.
 */
package app.followed.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsManager;
import app.ui.base.BaseLazyFragment;
import app.util.PrefsUtils;
import app.util.ViewUtil;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.UserListAdapter;
import in.inno.jasmin.widgets.WarningView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class FollowedListFragment extends BaseLazyFragment implements FollowedListView {
    public RecyclerView recyclerView;
    public UserListAdapter mAdapter;
    public SwipeRefreshLayout refreshLayout;
    public WarningView warningView;
    public FollowedListPresenter mPresenter;

    /**
     * Reset to 1 by every clearing load and incremented when a load-more page arrives.
     */
    public int pageIndex = 1;
    /**
     * The adapter is built on this list, and FollowedItemClickListener reads it by position
     * through getData, so tapped positions index into it.
     */
    public List<UserListResponse.SingleChatBean> mData = new ArrayList<>();
    /**
     * When set, each incoming page is filtered on the client, so a page can show fewer users than
     * the server sent.
     */
    public boolean onlineOnly = false;
    public boolean showOnline = true;

    public static Fragment newInstance() {
        return createFragment(true);
    }

    public static Fragment createFragment(boolean showOnline) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showOnline", showOnline);
        Fragment fragment = new FollowedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static accessor used by FollowedItemClickListener to reach mData.
     */
    public static List getData(FollowedListFragment fragment) {
        return fragment.mData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_layout;
    }

    @Override
    public void loadData() {
        // Both refreshLayout and mPresenter are set only by initViews, so a call before that is
        // skipped rather than failing.
        if (refreshLayout != null && mPresenter != null){
            refreshLayout.setRefreshing(true);
            mPresenter.loadData(true, 1);
            ViewUtil.notifySceneChanged(0);
        }
    }

    @Override
    public boolean shouldLoadOnResume() {
        return false;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            showOnline = getArguments().getBoolean("showOnline", true);
        }

        warningView = findViewById(R.id.warningView);
        warningView.setActionListener(new RetryClickListener(this));

        refreshLayout = findViewById(R.id.fans_swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = findViewById(R.id.fans_recycler_view);
        if (!showOnline) {
            findViewById(R.id.online_indicator).setVisibility(View.GONE);
        }

        SwitchView switchView = findViewById(R.id.display_switch);
        switchView.setChecked(onlineOnly);
        switchView.setOnCheckedChangeListener((view, isOn) -> {
            // Reloads only when the value actually changes. For example, onlineOnly false with
            // isOn true gives true, so it reloads. A callback carrying the current value gives
            // false and does nothing.
            if (onlineOnly ^ isOn) {
                onlineOnly = isOn;
                loadData();
            }
        });
        mAdapter = new UserListAdapter(mData);
        mAdapter.setOnItemClickListener(new FollowedItemClickListener(this));

        refreshLayout.setOnRefreshListener(() -> {
            // A refresh is ignored once the activity is gone or finishing.
            if (!(getActivity() == null || getActivity().isFinishing())) {
                warningView.hideWarning();
                mPresenter.loadData(true, 1);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page number is raised only when the page arrives, so a failed request is retried.
            mPresenter.loadData(false, pageIndex + 1);
        }, recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // The instance is not stored here; its constructor sets mPresenter through setPresenter.
        new FollowedListPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        warningView.hideWarning();
    }

    @Override
    public void onError(int code, String info) {
        hideLoading();
        mAdapter.loadMoreFail();
        // While the is_skip preference is true (its default when absent), any error shows the
        // empty-list message.
        if (PrefsUtils.getBoolean("is_skip", true)) {
            warningView.showMessage(R.drawable.no_data, R.string.err_no_fans);
        } else {
            // Otherwise the default warning appears only when nothing is shown, so a failed
            // load-more keeps the items already on screen.
            if (mAdapter.getData().isEmpty()) {
                warningView.showDefaultWarning();
            }
        }
    }

    @Override
    public void setPresenter(FollowedListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDataLoaded(boolean clear, UserListResponse data) {
        if (data == null) {
            return;
        }
        AnalyticsManager.getInstance().onEvent("following_list_load_success");
        if (clear) {
            // A clearing load restarts paging. For example, after pages 1 and 2 pageIndex is 2; a
            // refresh sets it back to 1, and the next load-more then asks for page 2.
            pageIndex = 1;
            mData.clear();
        } else {
            pageIndex++;
        }
        if (onlineOnly) {
            // Filters data.list in place before it is appended, so the response list itself loses
            // its offline users.
            removeOfflineUsers(data.list);
        }
        mData.addAll(data.list);
        mAdapter.notifyDataSetChanged();
        // When the server reports no next page, load-more is ended and disabled. Otherwise it is
        // re-enabled for the next page.
        if (!data.nextPage) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        if (mData.isEmpty()) {
            warningView.showMessage(R.drawable.no_data, R.string.err_no_fans);
        } else {
            warningView.setVisibility(View.GONE);
        }
    }

    public final void removeOfflineUsers(List<UserListResponse.SingleChatBean> data) {
        Iterator<UserListResponse.SingleChatBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            UserListResponse.SingleChatBean item = iterator.next();
            // A user is removed only when both status and virtual_online are 0. Either one being
            // nonzero keeps the user.
            if (item.status == 0 && item.virtual_online == 0) {
                iterator.remove();
            }
        }
    }

}
