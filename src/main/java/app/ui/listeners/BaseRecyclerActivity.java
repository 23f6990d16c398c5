/*
 * Base screen for list pages that supplies a shared layout with a recycler view and a warning
 * view, and fixes the setup order for subclasses. initView looks up both views and gives the
 * warning view a WarningRetryClickListener, which hides the warning and calls the subclass's
 * reloadData. initData(Bundle) then runs the subclass's own initData before setupRecyclerView.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseToolbarActivity;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.WarningView;
import in.inno.jasmin.widgets.easyrecyclerview.EasyRecyclerView;

public abstract class BaseRecyclerActivity extends BaseToolbarActivity
    implements SwipeRefreshLayout.OnRefreshListener {
  public EasyRecyclerView recyclerView;
  public WarningView warningView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_base_recycler;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Subclass data setup always runs before recycler setup, and the saved-state Bundle is not
    // passed on to either.
    initData();
    setupRecyclerView();
  }

  @Override
  public void initView() {
    recyclerView = findViewById(R.id.recycler_view);
    warningView = findViewById(R.id.view_alert);
    // If the layout has no view_alert, warningView stays null and no retry action exists.
    if (warningView != null) {
      warningView.setActionListener(new WarningRetryClickListener(this));
    }
  }

  public abstract void setupRecyclerView();

  public abstract void initData();

  public abstract void reloadData();
}
