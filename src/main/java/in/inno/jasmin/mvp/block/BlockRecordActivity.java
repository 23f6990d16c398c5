/*
 * Lists the user's block records in a pull-to-refresh recycler and shows an empty or error state
 * through warningView. setupRecyclerView constructs a BlockRecordPresenter, and setPresenter
 * stores it and triggers the first loadBlockList. Pull-to-refresh, the warning view's reload and a
 * UserInfoChangedEvent all run the same hide-warning-then-load step. Results come back through
 * showBlockList, which either replaces or appends the adapter data. The adapter is shared with the
 * item click listener through getAdapter.
 */
package in.inno.jasmin.mvp.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsManager;
import app.ui.listeners.BaseRecyclerActivity;
import app.event.UserInfoChangedEvent;
import app.mvp.block.BlockRecordActions;
import app.mvp.block.BlockRecordItemClickListener;
import app.mvp.block.BlockRecordPresenter;
import app.mvp.block.BlockRecordView;
import app.util.MessageUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.ui.adapter.BlockRecordAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拉黑记录
 */
public class BlockRecordActivity extends BaseRecyclerActivity implements BlockRecordView {

    /**
     * Reset to 1 whenever a refresh result replaces the list.
     */
    public int pageIndex = 1;
    public BlockRecordActions mPresenter;
    public BlockRecordAdapter mAdapter;

    public static BlockRecordAdapter getAdapter(BlockRecordActivity activity) {
        return activity.mAdapter;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BlockRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_block_records;
    }

    @Override
    public void setupRecyclerView() {
        new BlockRecordPresenter(this);
    }

    @Override
    public void initData() {
        mAdapter = new BlockRecordAdapter();
        // Item clicks go to BlockRecordItemClickListener, which can reach the adapter through
        // getAdapter.
        mAdapter.setOnItemClickListener(new BlockRecordItemClickListener(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // Logs the "call_records_enter" analytics event each time the screen is built.
        AnalyticsManager.getInstance().onEvent("call_records_enter");
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(R.color.glod));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.record);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void reloadData() {
        warningView.hideWarning();
        mPresenter.loadBlockList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setPresenter may never have been called, so the presenter is released only if it was
        // set.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onError(int code, String message) {
        // An empty or null message is ignored entirely: there is no toast and no warning view.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The default warning is shown only when nothing is listed, so an error during a later
        // load keeps the existing rows on screen and shows just a toast.
        if (mAdapter.getData().size() == 0) {
            warningView.showDefaultWarning();
        }
        MessageUtils.showToast(message);
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangedEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        warningView.hideWarning();
        mPresenter.loadBlockList();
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
    public void setPresenter(BlockRecordActions presenter) {
        mPresenter = presenter;
        mPresenter.loadBlockList();
    }

    @Override
    public void showBlockList(boolean refresh, BlockListResponse response) {
        // A refresh result replaces the data, e.g. a refresh with 3 items leaves exactly 3 rows;
        // otherwise the items are appended to what is already shown.
        if (refresh) {
            pageIndex = 1;
            mAdapter.setNewData(response.list);
        } else {
            mAdapter.addData(response.list);
        }
        // Checked after the update, so appending an empty list to existing rows still hides the
        // warning.
        if (mAdapter.getData().isEmpty()) {
            warningView.showMessage(R.drawable.icon_no_block, R.string.no_block);
        } else {
            warningView.setVisibility(View.GONE);
        }
    }
}
