/*
 * Shows a paged, pull-to-refresh list of followers. initViews wires the views and adapter and then
 * creates the presenter, which hands itself back through setPresenter. loadData, the swipe
 * gesture, dismissLoading and showEmptyView all ask the presenter for page 1, while the adapter's
 * load-more asks for the page after the current one. Results come back in showFollowersList, which
 * either replaces or appends the list, keeps the page counter and turns load-more off when the
 * response has no next page. onError marks a pending load-more as failed and shows a warning when
 * the list is empty.
 */
package app.follower;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseLazyFragment;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.friendship.FollowerPresenter;
import in.inno.jasmin.ui.adapter.FollowerAdapter;
import in.inno.jasmin.widgets.WarningView;

public class FollowerFragment extends BaseLazyFragment implements FollowersView
{
  public RecyclerView recyclerView;
  public WarningView warningView;
  public FollowerAdapter mAdapter;
  public SwipeRefreshLayout refreshLayout;
  public FollowersPresenter presenter;

  /**
   * Number of the last page shown. It is reset to 1 by a refresh response and raised by one for
   * each appended page, so load-more always asks for page + 1.
   */
  public int page = 1;

  public static FollowerAdapter getAdapter(FollowerFragment fragment)
  {
    return fragment.mAdapter;
  }

  public static FollowersPresenter getPresenter(FollowerFragment fragment)
  {
    return fragment.presenter;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_follower;
  }

  public static FollowerFragment newInstance()
  {
    Bundle args = new Bundle();
    FollowerFragment fragment = new FollowerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initViews()
  {
    warningView = findViewById(R.id.warningView);
    warningView.setActionListener(new FollowersFragmentClickListener(this));

    refreshLayout = findViewById(R.id.follower_refreshview);
    refreshLayout.setColorSchemeResources(R.color.colorAccent);

    recyclerView = findViewById(R.id.follower_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    mAdapter = new FollowerAdapter();
    mAdapter.setOnItemChildClickListener(new FollowersItemChildClickListener(this));
    mAdapter.setOnItemClickListener(new FollowersItemClickListener(this));
    // The page number is raised when the page arrives, so the first load-more after a refresh asks
    // for page 2 and a failed one is retried.
    mAdapter.setOnLoadMoreListener(() -> {
      presenter.getFollowersList(false, page + 1);
    }, recyclerView);
    recyclerView.setAdapter(mAdapter);

    // Pull-to-refresh goes through loadData, so any warning is hidden before page 1 is reloaded.
    refreshLayout.setOnRefreshListener(this::loadData);

    warningView.setActionListener(new FollowersRetryClickListener(this));

    // the presenter registers itself through setPresenter
    new FollowerPresenter(this);
  }

  @Override
  public void loadData()
  {
    // The warning is hidden first so an earlier error or no-data message does not stay over a
    // reloaded list.
    warningView.hideWarning();
    presenter.getFollowersList(true, 1);
  }

  @Override
  public void showLoading()
  {
    refreshLayout.setRefreshing(true);
  }

  @Override
  public void hideLoading()
  {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void showFollowersList(boolean isRefresh,UserListResponse response)
  {
    // A null response changes nothing here: the list, the page counter and the load-more state all
    // stay as they were.
    if (response == null)
    {
      return;
    }

    // Example: after pages 1 and 2, page is 2. A refresh response sets it back to 1 and replaces
    // the list, and the next load-more response makes it 2 again and appends.
    if (isRefresh)
    {
      page = 1;
      mAdapter.setNewData(response.list);
    }
    else
    {
      page++;
      mAdapter.addData(response.list);
    }

    // With no next page, load-more is ended and disabled. Otherwise the current load is completed
    // and load-more is re-enabled, so a refresh undoes a disable left by an earlier last page.
    if (!response.nextPage)
    {
      mAdapter.loadMoreEnd();
      mAdapter.setEnableLoadMore(false);
    }
    else
    {
      mAdapter.loadMoreComplete();
      mAdapter.setEnableLoadMore(true);
    }

    // This check runs after the data update, so a refresh that returns an empty list shows the
    // no-data message.
    if (mAdapter.getData().size() == 0)
    {
      warningView.showMessage(R.drawable.no_data,R.string.error_nodata);
    }
  }

  @Override
  public void dismissLoading()
  {
    // Reloads page 1 as a refresh, the same request loadData makes but without hiding the warning.
    presenter.getFollowersList(true, 1);
  }

  @Override
  public void onError(int status, String msg)
  {
    // Stops the refresh spinner and marks any load-more as failed. The page counter is left
    // unchanged, so a retried load-more asks for the same page again.
    hideLoading();
    mAdapter.loadMoreFail();

    // The default warning appears only when no items are listed. Items that are already shown stay
    // visible after a failed request.
    if (mAdapter.getData().size() == 0)
    {
      warningView.showDefaultWarning();
    }
  }

  @Override
  public void showNotLoggedIn()
  {
    // getActivity returns null once the fragment is detached, and the dialog needs an activity to
    // show in.
    if (getActivity() != null)
    {
      DialogFactory.showVipStatusDialog(getActivity());
    }
  }

  @Override
  public void showEmptyView()
  {
    // An empty view triggers a fresh page-1 request rather than showing a message.
    presenter.getFollowersList(true, 1);
  }

  @Override
  public void setPresenter(FollowersPresenter presenter)
  {
    this.presenter = presenter;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // presenter stays null until setPresenter is called, so this check covers a fragment that is
    // destroyed before initViews ran.
    if (presenter != null)
    {
      presenter.onDestroy();
    }
  }
}
