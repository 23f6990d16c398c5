/*
 * Shows a paged list of call records in a refreshable recycler view, driven by a presenter that
 * reports back through showRecords, onError and the loading callbacks. The presenter is created in
 * setupRecyclerView and can only be used once it calls setPresenter, which starts the first
 * refresh right away. Pull-to-refresh and reloadData both reset the warning view and refresh.
 * Scrolling to the end requests the next page using pageIndex.
 */
package in.inno.jasmin.mvp.msg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import immersive.bar.ImmersionBar;

import app.message.list.CallsRecordClickListener;
import app.message.list.CallsRecordPresenter;
import app.message.list.CallsRecordView;
import app.message.list.CallsRecordPresenterImpl;
import app.analytics.AnalyticsManager;
import app.ui.listeners.BaseRecyclerActivity;
import app.util.MessageUtils;

import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.ui.adapter.CallsRecordAdapter;

public class CallsRecordActivity extends BaseRecyclerActivity implements CallsRecordView {

    public CallsRecordPresenter mPresenter;
    public CallsRecordAdapter mAdapter;

    /**
     * Last page requested. showRecords in replace mode resets it to 1, so after a refresh the next
     * load-more asks for page 2.
     */
    public int pageIndex = 1;

    public static CallsRecordAdapter getAdapter(CallsRecordActivity activity) {
        return activity.mAdapter;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,CallsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupRecyclerView() {
        // The new instance is not kept here; mPresenter is assigned only when the presenter calls
        // back into setPresenter.
        new CallsRecordPresenterImpl(this);
    }

    @Override
    public void initData() {
        mAdapter = new CallsRecordAdapter();
        // The counter goes up before the request is made, so a failed page load still leaves
        // pageIndex advanced. For example, after a refresh the first load-more sends 2 and the
        // next sends 3.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex ++;
            mPresenter.loadPage(pageIndex);
        },recyclerView.getRecyclerView());
        mAdapter.setOnItemClickListener(new CallsRecordClickListener(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void reloadData() {
        warningView.reset();
        mPresenter.refresh();
    }

    @Override
    public void initView() {
        super.initView();
        AnalyticsManager.getInstance().onEvent("call_records_enter");
        ImmersionBar.FullBarConfig config = ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(2131755498);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492914;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where setPresenter never ran and mPresenter is still null.
        if (mPresenter != null)
            mPresenter.onDestroy();
    }

    @Override
    public void onError(int code, String err) {
        // An empty message returns early, so neither the error view nor a toast appears.
        if (TextUtils.isEmpty(err))
            return;
        // The full-screen error appears only when no rows are loaded; otherwise the existing rows
        // stay visible and only the toast is shown.
        if (mAdapter.getData().size() == 0) {
            warningView.showError();
        }
        MessageUtils.showToast(err);
    }

    @Override
    public void onRefresh() {
        warningView.reset();
        mPresenter.refresh();
    }

    @Override
    public void showLoading() {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void setPresenter(CallsRecordPresenter presenter) {
        // Because the presenter is stored and refreshed here, the list starts loading as soon as
        // the presenter registers itself.
        mPresenter = presenter;
        mPresenter.refresh();
    }

    @Override
    public void showRecords(boolean isReplace,CallsRecordResponse response) {
        // Replace mode is used for a fresh first page; otherwise the page's rows are appended to
        // those already shown.
        if(isReplace){
            pageIndex = 1;
            mAdapter.setNewData(response.list);
        }else{
            mAdapter.addData(response.list);
        }
        // nextPage decides whether load-more stays active; when it is false the adapter marks the
        // end and stops further page requests.
        if(response.nextPage){
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }else{
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
        // This is checked after the merge, so an empty appended page does not hide rows already
        // shown.
        if(mAdapter.getData().isEmpty()){
            warningView.showEmpty(2131231264,2131755520);
        }else{
            warningView.setVisibility(View.GONE);
        }
        AnalyticsManager.getInstance().onEvent("call_records_list_fetch_success");
    }
}
