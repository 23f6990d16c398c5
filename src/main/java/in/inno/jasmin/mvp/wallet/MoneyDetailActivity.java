/*
 * Shows a paged list of coin transactions: initView builds the list, its adapter and a presenter,
 * initData asks for page 1, and load-more asks for each next page. Each page that showMoneyDetail
 * receives is appended to one shared list, and the whole list is then rescanned so that act_type
 * 10 entries with the same record_id become one entry. onError undoes the page step of a failed
 * load-more and shows either a default warning or a toast. The presenter is kept only through
 * setPresenter, so every loadPage call needs that call to have happened first.
 */
package in.inno.jasmin.mvp.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.MoneyDetailItemClickListener;
import app.wallet.MoneyDetailPresenter;
import app.wallet.MoneyDetailPresenterImpl;
import app.wallet.MoneyDetailView;
import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.util.MessageUtils;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;

import immersive.bar.ImmersionBar;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.ui.adapter.MoneyDetailAdapter;
import in.inno.jasmin.widgets.WarningView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 金币明细
 */

public class MoneyDetailActivity extends BaseToolbarActivity implements MoneyDetailView {

    /**
     * Assigned only in setPresenter; the object built at the end of initView is not stored here.
     */
    public MoneyDetailPresenter mPresenter;
    public MoneyDetailAdapter mAdapter;
    public WarningView warningView;
    public RecyclerView mRecyclerView;

    /**
     * Number of the last page requested, starting at 1; load-more raises it before asking and
     * onError lowers it again when that request fails.
     */
    public int page = 1;

    /**
     * The same list is given to the adapter and merged in place, so entries removed by
     * mergeRecords disappear from the screen after notifyDataSetChanged.
     */
    public List<MoneyDetailResponse.MoneyDetailBean> mData = new ArrayList<>();
    /**
     * The act_type 10 entry that later entries with a matching record_id are summed into during a
     * merge scan.
     */
    public MoneyDetailResponse.MoneyDetailBean lastRecord;

    @Override
    public int getLayoutId() {
        return R.layout.money_detail_ui;
    }

    public static MoneyDetailAdapter getAdapter(MoneyDetailActivity activity) {
        return activity.mAdapter;
    }

    @Override
    public void initView() {
        AnalyticsManager.getInstance().onEvent("money_detail_enter");

        ImmersionBar.FullBarConfig barConfig = ImmersionBar.fullBarConfig();
        barConfig.setStatusBarColor(getResources().getColor(R.color.fb_topbar_bg));
        barConfig.setNavBarEnabled(false);
        barConfig.into(this).apply();

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.money_detail_title);

        warningView = (WarningView) findViewById(R.id.warning_view);
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MoneyDetailAdapter(mData);
        // After page 1 has loaded, reaching the end of the list sets page to 2 and requests page
        // 2.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            mPresenter.loadPage(page);
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new MoneyDetailItemClickListener(this));

        // One-pixel dividers inset 16dp on both sides; the next two calls leave out the dividers
        // above the first row and below the last.
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(Color.parseColor("#362E45"),
                1, UIUtil.dip2px(this, 16.0), UIUtil.dip2px(this, 16.0));

        itemDecoration.setDrawFirstDivider(false);
        itemDecoration.setDrawLastDivider(false);

        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        new MoneyDetailPresenterImpl(this);
    }

    @Override
    public void onError(String errorMsg) {
        // A failed load-more gives back the page it asked for and lets load-more run again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }

        // An empty message shows neither the default warning nor a toast.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }

        // A warning is shown only when there is nothing to show; with rows already on screen the
        // toast alone reports the error.
        if (mAdapter.getData().size() == 0) {
            warningView.showDefaultWarning();
        }

        MessageUtils.showToast(errorMsg);
    }

    /**
     * 合并 act_type 为 10 且 record_id 相同的相邻条目
     */
    public final void mergeRecords(List<MoneyDetailResponse.MoneyDetailBean> mData) {
        // Only act_type 10 entries take part, and other entries in between do not break a run. For
        // example, (10, id 5, change 3), (2, …), (10, id 5, change 4) leaves the first entry with
        // change 7 and removes the third.
        if (mData == null || mData.size() == 0) {
            return;
        }
        lastRecord = null;

        for (Iterator<MoneyDetailResponse.MoneyDetailBean> iterator = mData.iterator(); iterator.hasNext();) {
            MoneyDetailResponse.MoneyDetailBean item = iterator.next();

            if (item.act_type != 10) {
                continue;
            }

            // lastRecord is reset before each scan, since the whole accumulated list is
            // scanned again on each page.
            if (lastRecord == null) {
                lastRecord = item;
            } else {
                if (lastRecord.record_id == item.record_id) {
                    lastRecord.change += item.change;
                    iterator.remove();
                } else {
                    lastRecord = item;
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.loadPage(1);
    }

    @Override
    public void setPresenter(MoneyDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showMoneyDetail(MoneyDetailResponse response) {
        // The merge runs on the whole list, so a record split across a page boundary is joined as
        // well. Entries merged earlier were already removed, so their change is not added twice.
        mData.addAll(response.list);

        mergeRecords(mData);
        mAdapter.notifyDataSetChanged();

        // Load-more stays on only while the server reports another page; otherwise the adapter
        // shows its end state.
        if (response.nextPage) {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }else{
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }

        // Checked after merging, so the no-data message appears only when the list is still empty
        // at that point.
        if (mAdapter.getData().isEmpty()) {
            warningView.showMessage(R.drawable.ic_no_data,
                    R.string.no_data);
        } else {
            warningView.setVisibility(View.GONE);
        }
    }
}
