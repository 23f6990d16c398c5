/*
 * Shows a two-column staggered grid of users that pages as it is scrolled, with pull-to-refresh, a
 * header banner with two avatars and a wave animation, and a warning view for empty failures.
 * initViews builds the views and constructs a UserListPresenter with this fragment, and mPresenter
 * is only filled once setPresenter is called. loadData asks the presenter for page 1, and for
 * female users also for loadUserList. Page results return through showUsersAppend, the header-only
 * list through showUsers, and failures through onError. currentPage and loadingMore are shared by
 * the load-more listener, showUsersAppend and onError, and the static getters let the listener
 * classes reach private fields.
 */
package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.base.BaseLazyFragment;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.ViewUtil;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.UserListAdapter;
import in.inno.jasmin.widgets.CircleImageView;
import in.inno.jasmin.widgets.WarningView;
import in.inno.jasmin.widgets.WaveView;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseLazyFragment implements UserListView{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WarningView warningView;
    private UserListAdapter mAdapter;
    private UserListPresenterApi mPresenter;
    private ImageView headerImage;
    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private WaveView waveView;
    private RelativeLayout quickMatchBanner;
    private DialogFragment loadingDialog;
    /**
     * Number of the last requested page. Example: with pages 1 and 2 shown, scrolling requests 3,
     * and a failure brings it back to 2 so the next scroll asks for 3 again.
     */
    private int currentPage = 1;
    /**
     * True only between a load-more request and its result, so that onError can tell a failed
     * load-more apart from a failed refresh.
     */
    private boolean loadingMore;
    /**
     * Holds at most 10 head URLs from the latest list that had at least two entries, and
     * QuickMatchClickListener copies them into mData.
     */
    private List<String> headAvatarUrls = new ArrayList<>();
    /**
     * The list handed to the quick match call, refilled from headAvatarUrls on each banner click.
     */
    private ArrayList<String> mData = new ArrayList<>();

    public static UserListAdapter getAdapter( ExploreFragment fragment){
        return fragment.mAdapter;
    }
    public static ArrayList getQuickMatchData(ExploreFragment fragment){
        return fragment.mData;
    }

    public static List getHeadAvatarUrls(ExploreFragment fragment){
        return fragment.headAvatarUrls;
    }

    public static ExploreFragment newInstance() {
        Bundle args = new Bundle();
        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideLoading() {
        warningView.hideWarning();
        refreshLayout.setRefreshing(false);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loadData() {
        // Before setPresenter has run, only the scene notification below takes effect.
        if (mPresenter != null) {
            mPresenter.loadUsersByType(true, 1);
            // For female users the header avatars come from loadUserList through showUsers, and
            // for other users from the refresh result in showUsersAppend.
            if (UserManager.getManager().isFemale()) {
                mPresenter.loadUserList();
            }
        }
        ViewUtil.notifySceneChanged(0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore;
    }


    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_layout, null);
        TextView titleText = (TextView) headerView.findViewById(com.facebook.R.id.title);
            // The header title text depends on the user's gender.
            if (UserManager.getManager().isFemale()) {
                titleText.setText(getString(R.string.online_host_chat));
            } else {
                titleText.setText(getString(R.string.online_hosts));
            }
        quickMatchBanner = (RelativeLayout) headerView.findViewById(R.id.iv_banner);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_banner_image);
        firstAvatar = (CircleImageView) headerView.findViewById(R.id.iv_host1);
        secondAvatar = (CircleImageView) headerView.findViewById(R.id.iv_host2);
        waveView = (WaveView) headerView.findViewById(R.id.wave_view);
        // The wave grows from a 26dp radius up to 47dp, with both values converted to pixels.
        waveView.setMaxRadius(DimenUtils.dp2px(47));
        waveView.setInitialRadius(DimenUtils.dp2px(26));
        quickMatchBanner.setOnClickListener(new QuickMatchClickListener(this));
        // Loads the current user's head image into the banner, showing the default avatar until it
        // arrives.
        ImageLoaderProxy.getInstance().load(getContext(),
                new ImageRequest.Builder()
                        .setUrl(UserManager.getManager().getHeadUrl())
                        .into(headerImage)
                        .centerCrop()
                        .placeholder(R.drawable.default_avatar)
                        .setDiskCacheStrategy(3)
                        .build());
        return headerView;
    }

    private void updateHeadAvatars(UserListResponse response) {
        // The list is cleared first, so a response with fewer than two entries leaves it empty
        // while the two circles keep their previous images. With 15 entries, the first 10 URLs are
        // kept and entries 0 and 1 fill the circles.
        headAvatarUrls.clear();
        if (response.list.size() >= 2) {
            for (int i = 0; i < Math.min(10, response.list.size()); i++) {
                headAvatarUrls.add(response.list.get(i).head);
            }
            ImageLoaderProxy.getInstance().load(getContext(),
                    new ImageRequest.Builder()
                            .setUrl(response.list.get(0).head)
                            .into(firstAvatar)
                            .centerCrop()
                            .placeholder(R.drawable.default_avatar)
                            .setDiskCacheStrategy(3)
                            .build());
            ImageLoaderProxy.getInstance().load(ExploreFragment.this.getContext(),
                    new ImageRequest.Builder()
                            .setUrl(response.list.get(1).head)
                            .into(secondAvatar)
                            .centerCrop()
                            .placeholder(R.drawable.default_avatar)
                            .setDiskCacheStrategy(3)
                            .build());
        }
    }

    @Override
    public void showErrorMessage(String message) {
        MessageUtils.showToast(message);
    }

    @Override
    public void initViews() {
        warningView = (WarningView) findViewById(R.id.warning_view);
        // The retry action reruns the whole loadData.
        warningView.setActionListener(new RefreshClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.primary);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new UserListAdapter();
        mAdapter.setOnItemClickListener(new UserItemClickListener(this));
        // Pull-to-refresh reloads page 1 only, without loadUserList, and does nothing once the
        // activity is gone or finishing.
        refreshLayout.setOnRefreshListener(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                warningView.hideWarning();
                mPresenter.loadUsersByType(true, 1);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The counter advances before the request is made. A refresh result resets it and a
            // failed load-more steps it back.
            currentPage++;
            // Set before the request so that a failure can undo the increment above.
            loadingMore = true;
            mPresenter.loadUsersByType(false, currentPage);
        }, recyclerView);
        mAdapter.addHeaderView(createHeaderView());
        //方法 setLayoutManager，为 RecyclerView 设置显示风格
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        new UserListPresenter(this);
    }

    /**
     * Same as setLoadingState(1): the pull-to-refresh spinner.
     */
    @Override
    public void showLoading() {
        setLoadingState(1);
    }

    @Override
    public void setLoadingState(int percentage) {
        switch (percentage) {
            case 1:
                refreshLayout.setRefreshing(true);
                break;
            case 2:
                loadingDialog = DialogFactory.showSimpleDialog(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onError(int code, String message) {
        hideLoading();
        // The warning only replaces an empty list, so a failed refresh over existing items leaves
        // them visible.
        if (mAdapter.getData().isEmpty()) {
            warningView.showDefaultWarning();
        }
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
            mAdapter.loadMoreFail();
        }
        AnalyticsManager.getInstance().onEvent("get_new_host_failed");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The wave animates only while the fragment is resumed. The null check covers a resume
        // before initViews has created the header.
        if (waveView != null) {
            waveView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waveView != null) {
            waveView.start();
        }
    }

    @Override
    public void setPresenter(UserListPresenterApi presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showUsersAppend(boolean isRefresh, UserListResponse response) {
        // Success is logged even when the response is null, and a null response leaves the paging
        // state and the list unchanged.
        AnalyticsManager.getInstance().onEvent("get_new_host_success");
        if (response == null) {
            return;
        }
        if (isRefresh) {
            // A refresh result replaces the data and restarts paging at 1.
            currentPage = 1;
            loadingMore = false;
            mAdapter.setNewData(response.list);
            if (!UserManager.getManager().isFemale())
                updateHeadAvatars(response);
        } else {
            loadingMore = false;
            mAdapter.addData(response.list);
        }
        // The response's nextPage flag decides whether scrolling may request a further page.
        if (response.nextPage) {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showUsers(UserListResponse response) {
        updateHeadAvatars(response);
    }
}
