package in.inno.jasmin.mvp.msg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import immersive.bar.ImmersionBar;

import app.event.TypeUnreadEvent;
import app.message.list.OfficialItemClickListener;
import app.message.list.OfficialPresenter;
import app.message.list.OfficialPresenterImpl;
import app.message.list.OfficialView;
import app.ui.listeners.BaseRecyclerActivity;

import in.inno.jasmin.model.response.OfficialResponse;
import in.inno.jasmin.ui.adapter.OfficialAdapter;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo.R;

public class OfficialActivity extends BaseRecyclerActivity implements OfficialView{

    public OfficialPresenter presenter;

    public OfficialAdapter mAdapter;

    public int pageIndex = 1;

    public int unread;

    public static OfficialAdapter getAdapter(OfficialActivity activity) {
        return activity.mAdapter;
    }

    @Override
    public void setupRecyclerView() {
        // setPresenter here does not trigger a load, so the first page is requested explicitly.
        // The presenter field must already be set by this point, or the call fails.
        new OfficialPresenterImpl(this);
        presenter.loadPage(true,1);
    }

    @Override
    public void initData() {
        mAdapter = new OfficialAdapter();
        mAdapter.setOnItemClickListener(new OfficialItemClickListener(this));
        mAdapter.setOnLoadMoreListener(() -> {
            // Raised before the request, so the first load-more asks for page 2. A replacing
            // result resets it to 1.
            pageIndex ++;
            presenter.loadPage(false,pageIndex);
        },recyclerView.getRecyclerView());
    }

    @Override
    public void reloadData() {
        presenter.loadPage(true,1);
    }

    @Override
    public int getLayoutId() {
        return 2131492929;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onError(int code, String err) {
        // Errors only stop the refresh indicator and may show the error view. Unlike the calls
        // screen, no message is shown.
        hideLoading();
        if (mAdapter.getData().size() == 0) {
            warningView.showError();
        }
    }

    @Override
    public void onRefresh() {
        warningView.reset();
        presenter.loadPage(true,1);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        ImmersionBar.FullBarConfig config = ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(2131099714));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This defaults to 0 when the extra is absent, so no unread event is posted in that case.
        unread = getIntent().getIntExtra("unread",0);
        setTitle(getString(2131755543,getString(R.string.app_name)));
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter must already exist when this runs, so initData() has to run before this method
        // reaches here.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showOfficials(boolean isReplace,OfficialResponse response) {
        // The unread count is posted only on the first delivered result. Setting it to -1 keeps
        // later pages and refreshes from posting again.
        if(unread > 0){
            TypeUnreadEvent event = new TypeUnreadEvent();
            event.type = 1;
            event.unread = unread;
            EventBus.getDefault().post(event);
            unread = -1;
        }
        if(isReplace){
            pageIndex = 1;
            mAdapter.setNewData(response.list);
        }else{
            mAdapter.addData(response.list);
        }
        if(response.nextPage){
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }else{
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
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
    public void setPresenter(OfficialPresenter presenter) {
        this.presenter = presenter;
    }
}
