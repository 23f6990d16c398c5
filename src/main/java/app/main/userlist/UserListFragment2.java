/*
 * Shows a two-column staggered grid of users, loads it page by page through the presenter, and
 * auto-plays videos for the first fully visible row. Paging state lives in loading, loadingMore
 * and page: loadData and loadMore set loading, and showUserPage or onError clear it. Playback is
 * gated by resumed, which the scroll, touch and fling listeners set. Those listeners call
 * delayPlay, which plays at once or schedules DelayedPlayConsumer, and autoPlayWithReason stops
 * the previous row through stopPlay and picks a new one with getPlayPosition. onPause stops
 * playback and schedules a full video clear, which loadData and onDestroy cancel.
 */
package app.main.userlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.event.NoopEvent;
import app.ui.base.BaseLazyFragment;
import app.ui.dialog.DialogFactory;
import app.util.PrefsUtils;
import app.util.RxTimer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.CustomManager;

import d.j.a.Logger;

import io.reactivex.disposables.Disposable;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.model.response.UserListResponse.SingleChatBean;
import in.inno.jasmin.ui.adapter.HotUserListAdapter;
import in.inno.jasmin.widgets.WarningView;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class UserListFragment2 extends BaseLazyFragment implements UserListView {

    /**
     * When true, only one video plays per row (the left item if playable, else the right); when
     * false, every playable item in the row plays.
     */
    public static boolean autoPlayEnabled;

    public int area = 0;
    /**
     * Last page requested. Each refresh resets it to the same 0 or 1 that loadData sends, loadMore
     * increments it, and onError rolls it back.
     */
    public int page = 0;
    /**
     * True while a request is in flight; it blocks new loads and makes getPlayPosition return
     * null.
     */
    public boolean loading = false;
    /**
     * Tells onError whether the failed request came from loadMore, so page can be decremented.
     */
    private boolean loadingMore;
    public WarningView warningView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DialogFragment loadingDialog;
    public UserListLoader presenter;
    public HotUserListAdapter mAdapter;
    /**
     * List passed to showUsers. mergeCachedUsers takes its entries from the front and removes
     * them, so each one is inserted only once.
     */
    public UserListResponse userListResponse;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Adapter positions {left, right} of the row now playing, or null when nothing plays; stopPlay
     * always leaves it null.
     */
    public int[] playingPositions;
    /**
     * Playback gate: fling and settling set it false, and idle, drag and touch release restore it
     * to !loading. getPlayPosition, isPlayablePosition and delayPlay check it.
     */
    public boolean resumed;
    /**
     * Pending delayed-play timer; while it is non-null, delayPlay does not schedule another.
     */
    public Disposable playDelayDisposable;
    /**
     * Timer started in onPause that clears all videos after one second unless it is cancelled
     * first.
     */
    public Disposable pauseDisposable;

    /**
     * Stores area in the arguments so that initViews can read it back.
     */
    public static UserListFragment2 newInstance(int area) {
        Bundle args = new Bundle();
        args.putInt("area", area);
        UserListFragment2 fragment = new UserListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public UserListFragment2() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_list;
    }


    @Override
    public boolean shouldLoadOnResume() {
        return false;
    }

    @Override
    public void loadData() {
        // Ignored while a request is in flight or before setPresenter has supplied a presenter.
        if (!loading && presenter != null) {
            loading = true;
            loadingMore = false;
            // The last argument is 0 for female users and 1 otherwise, the same first-page value
            // that showUserPage later stores in page.
            if (getFilter()) {
                presenter.loadUsersByType(true, UserManager.getManager().isFemale() ? 0 : 1);
            } else {
                presenter.loadUsers(true, area, UserManager.getManager().isFemale() ? 0 : 1);
            }
            // A refresh cancels the pending video clear scheduled by onPause.
            cancelPendingPause();
            EventBus.getDefault().post(new NoopEvent());
        }
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            area = getArguments().getInt("area", 0);
        }
        warningView = (WarningView) findViewById(R.id.warning);
        warningView.setActionListener(new ThrottledClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        mAdapter = new HotUserListAdapter();
        mAdapter.setOnItemClickListener(new ThrottledItemClickListener(this));
        mAdapter.setOnItemChildClickListener(new ThrottledChildClickListener(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        // Two spans per row; getPlayPosition steps through positions by 2 on this basis.
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollStateListener(this));
        recyclerView.setOnTouchListener(new TouchListener(this));
        recyclerView.setOnFlingListener(new FlingListener(this));
        recyclerView.setAdapter(mAdapter);
        // Until setPresenter supplies a presenter, loadData does nothing.
        new UserListPresenterImpl(this);
    }

    public boolean getFilter() {
        return UserManager.getManager().isFilterHost();
    }

    /**
     * Increments page before requesting, and onError undoes it on failure; for example page 1
     * becomes 2, and a failed request returns it to 1.
     */
    public void loadMore() {
        if (!loading) {
            loading = true;
            loadingMore = true;
            page++;
            if (getFilter()) {
                presenter.loadUsersByType(false, page);
            } else {
                presenter.loadUsers(false, area, page);
            }
        }
    }

    public void onRefresh() {
        // Skips the reload when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            warningView.hideWarning();
            loadData();
        }
    }

    /**
     * Plays videos for the row from getPlayPosition, and leaves a row that is already playing
     * untouched instead of restarting it.
     */
    public final void autoPlayWithReason(String reason) {
        final int[] playPosition = getPlayPosition();
        // Same row as before: if any playable item in it already has isPlayVideo set, the method
        // returns and playback continues.
        if (playingPositions != null && playPosition != null
            && playingPositions[0]==playPosition[0]) {
            final SingleChatBean playingFirst = mAdapter.getItem(playingPositions[0]);
            final SingleChatBean playingSecond = mAdapter.getItem(playingPositions[1]);
            boolean isSame=false;
            if (isVideoPlayable(playingFirst)) {
                if(isVideoPlayable(playingSecond)){
                    isSame=playingFirst.isPlayVideo || playingSecond.isPlayVideo;
                }else{
                    isSame=playingFirst.isPlayVideo;
                }
            }else{
                if(isVideoPlayable(playingSecond)){
                    isSame=playingSecond.isPlayVideo;
                }
            }
            if(isSame){
                return;
            }
        }
        // Any other outcome first stops the old row and switches its items back to images.
        if (playingPositions != null) {
            stopPlay(true,"stopLast");
        }
        // No suitable row (loading, not resumed or nothing playable), so playback stays stopped.
        if(playPosition==null){
            return;
        }
        playingPositions=playPosition;
        // Any error from here on is swallowed, and playingPositions stays set to the new row.
        try {
            final SingleChatBean first = mAdapter.getItem(playingPositions[0]);
            final SingleChatBean second = mAdapter.getItem(playingPositions[1]);
            Logger.d("autoPlay", "pos reason----------------");
            Logger.d("autoPlay", "pos reason--:" + reason+ ",name=" + first.name + ",url=" + first.video_url+",pos="+playingPositions[0]);
            if (second != null) {
                Logger.d("autoPlay", "pos reason--:" + reason+ ",name=" + second.name + ",url=" + second.video_url+",pos="+playingPositions[1]);
            }
            if(autoPlayEnabled) {
                if (isVideoPlayable(first)) {//如果第一个可以播放
                    first.isPlayVideo = true;
                    mAdapter.playVideo((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[0]), first);
                } else {
                    if(isVideoPlayable(second)) {//第一个没视频，第2个有视频，第2个播放
                        second.isPlayVideo = true;
                        mAdapter.playVideo((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[1]), second);
                    }
                    //都没有视频那不用管了

                }
            }else{
                // Otherwise both playable items in the row play at the same time.
                if(isVideoPlayable(first)){
                    first.isPlayVideo = true;
                    mAdapter.playVideo((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[0]), first);
                }
                if(isVideoPlayable(second)){
                    second.isPlayVideo = true;
                    mAdapter.playVideo((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[1]), second);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns true when resumed and at least one in-range position of the pair holds a playable
     * item. Out-of-range positions count as not playable; with 5 items, for example, the pair {4,
     * 5} depends on item 4 alone.
     */
    public final boolean isPlayablePosition(int[] positions) {
        if(!resumed){
            return false;
        }
        boolean playable=false;
        final int firstPos = positions[0];
        if(firstPos>=0 && firstPos<mAdapter.getItemCount()){
            SingleChatBean firstBean=mAdapter.getItem(firstPos);
            playable=isVideoPlayable(firstBean);
        }
        final int second = positions[1];
        if(second>=0 && second<mAdapter.getItemCount()) {
            SingleChatBean secondBean=mAdapter.getItem(second);
            playable=playable||isVideoPlayable(secondBean);
        }
        return playable;
    }

    // Finds the first fully visible row whose pair of items holds a playable video
    public final int[] getPlayPosition() {
        // Returns null while loading, before the views exist, or when the list is empty.
        if (loading) {
            return null;
        }
        if (recyclerView == null) {
            return null;
        }
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return null;
        }
        try {
            // Each array holds one position per span. The scan walks from the first to the last
            // fully visible position in one span, treating pos and pos+1 as a row.
            int[] firstCompletes = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            int[] lastCompletes = layoutManager.findLastCompletelyVisibleItemPositions(null);
            // The is_ar preference switches the scan to the second span's positions.
            boolean ar = PrefsUtils.getBoolean("is_ar",false);
            for (int pos = firstCompletes[ar?1:0]; pos <= lastCompletes[ar?1:0]; pos += 2) {
                // resumed is rechecked on every step; once it is false, the scan returns null.
                if (!resumed) {
                    return null;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(pos);
                // A position without a bound view holder ends the scan with null instead of being
                // skipped.
                if (viewHolder == null) {
                    return null;
                }
                if(!resumed){
                    return null;
                }
                View itemView = viewHolder.itemView;
                Rect rect = new Rect();
                boolean visible=itemView.getLocalVisibleRect(rect);
                // Only an item whose top edge is not clipped (its visible rect has top 0)
                // qualifies.
                if (visible&&(rect.top == 0)) {
                    int[] pair = {pos, pos + 1};
                    try {
                        if (isPlayablePosition(pair)) {
                            return pair;
                        }
                    } catch (Throwable ignored) {
                        return pair;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Cancels the clear timer so that it cannot fire after destruction.
        cancelPendingPause();
    }

    /**
     * 1 shows the pull-to-refresh spinner and 2 opens a dialog from DialogFactory; any other value
     * does nothing.
     */
    @Override
    public void showLoading(int view) {
        switch (view) {
            case 1:
                refreshLayout.setRefreshing(true);
                break;
            case 2:
                loadingDialog = DialogFactory.showSimpleDialog(getActivity());
                break;
        }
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
    public void showLoading() {
        warningView.hideWarning();
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onError(int code, String reason) {
        loading = false;
        hideLoading();
        // An empty list shows the full warning. Otherwise only the load-more footer fails and page
        // is rolled back when a load-more request failed.
        if (mAdapter.getData().isEmpty()) {
            warningView.showDefaultWarning();
        } else {
            mAdapter.loadMoreFail();
            if (loadingMore) {
                page--;
            }
        }
        AnalyticsManager.getInstance().onEvent("user_list_failed");
    }

    /**
     * Requests playback either now or after a delay in milliseconds; reason is only passed through
     * for logging.
     */
    public final void delayPlay(int delay, String reason) {
        // Playback stays off while the is_show_video preference is 0, which is also its value when
        // unset.
        if(PrefsUtils.getInt("is_show_video",0)==0){
            return;
        }
        // A positive delay schedules DelayedPlayConsumer once, and calls made while a timer is
        // pending or while not resumed are dropped. For example, a drag sets a 1000 ms timer, so
        // the 600 ms request from the touch release that follows it is ignored.
        if (delay > 0) {
            if (playDelayDisposable != null
             || !resumed) {
                return;
            }
            playDelayDisposable = RxTimer.intervalMillis(delay).subscribe(new DelayedPlayConsumer(this, reason));
        } else {
            // A zero delay plays at once without checking resumed here; getPlayPosition performs
            // that check.
            autoPlayWithReason(reason);
        }
    }

    /**
     * Clears isPlayVideo on both items of the current row and, when notifyView is true, swaps
     * their views back to the image; positions outside the adapter are skipped.
     */
    public final void stopPlay(boolean notifyView, String reason) {
        Logger.d("stopPlay","reason="+reason);
        if (playingPositions != null) {
            try {
                if(playingPositions[0]>=0&&playingPositions[0]<mAdapter.getItemCount()) {
                    final SingleChatBean first = mAdapter.getItem(playingPositions[0]);
                    if (first != null&&first.isPlayVideo) {
                        first.isPlayVideo = false;
                        Logger.d("autoPlay", "pos=" + playingPositions[0] + ",name=" + first.name + ",url=" + first.video_url);
                        if (notifyView) {
                            mAdapter.showImage((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[0]), first);
                        }
                    }
                }
                if(playingPositions[1]>=0&&playingPositions[1]<mAdapter.getItemCount()) {
                    final SingleChatBean second = mAdapter.getItem(playingPositions[1]);
                    if (second != null&&second.isPlayVideo) {
                        Logger.d("autoPlay", "pos=" + playingPositions[1] + ",name=" + second.name + ",url=" + second.video_url);
                        second.isPlayVideo = false;
                        if (notifyView) {
                            mAdapter.showImage((BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPositions[1]), second);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            playingPositions = null;
        }
    }

    /**
     * Requires a non-empty video_url plus either a non-zero status or virtual_online equal to 1.
     * mergeCachedUsers sets status to 1, so inserted entries pass the status test.
     */
    public static boolean isVideoPlayable(SingleChatBean bean) {
        return bean!=null&&!TextUtils.isEmpty(bean.video_url)&&(
                bean.status!=0||bean.virtual_online==1);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPlayDelay();
        stopPlay(true,"onPause");
        // After one second ClearVideoConsumer clears every video, unless loadData or onDestroy
        // cancels it first.
        pauseDisposable = RxTimer.intervalMillis(1000).subscribe(new ClearVideoConsumer(this));
    }

    /**
     * Nulls the handle so that delayPlay can schedule a new timer.
     */
    public final void cancelPlayDelay() {
        if (playDelayDisposable != null) {
            if (!playDelayDisposable.isDisposed()) {
                playDelayDisposable.dispose();
            }
            playDelayDisposable=null;
        }
    }

    public final void cancelPendingPause() {
        if (pauseDisposable != null) {
            if (!pauseDisposable.isDisposed()) {
                pauseDisposable.dispose();
            }
            pauseDisposable=null;
        }
    }

    public void onChildClick(View view, int position) {
        // The position is checked against the data list before the item is read.
        if (position >= 0 && mAdapter != null && position < mAdapter.getData().size()) {
            final SingleChatBean bean = mAdapter.getData().get(position);
            if(bean!=null) {
                // Entries inserted by mergeCachedUsers carry isManToChaCha and open a video dialog
                // with bean.head. All other entries open the user's home page by aid and log an
                // analytics event.
                if(bean.isManToChaCha) {
                    DialogFactory.showVideoPlayerDialog(getActivity(),bean.head);
                }else {
                    String aid = bean.aid;
                    LoginManager.getInstance().toHomePageWithAid(getContext(), aid);
                    AnalyticsManager.getInstance().onEvent("user_list_item_click");
                }
            }
        }
    }

    /**
     * Only stores the list; mergeCachedUsers later spreads it into loaded pages instead of showing
     * it directly.
     */
    @Override
    public void showUsers(UserListResponse userListResponse) {
        this.userListResponse = userListResponse;
    }

    @Override
    public void setPresenter(UserListLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUserPage(boolean refresh, UserListResponse userListResponse) {
        AnalyticsManager.getInstance().onEvent("user_list_succeed");
        // loading is cleared before the null check, so a null response still allows new requests.
        loading = false;
        if (userListResponse == null) {
            return;
        }
        // A refresh clears all video players, resets page to the first-page value, and replaces
        // the adapter data.
        if (refresh) {
            CustomManager.clearAllVideo();
            page = UserManager.getManager().isFemale() ? 0 : 1;
            mergeCachedUsers(userListResponse);
            mAdapter.setNewData(userListResponse.list);
        } else {
            // For an appended page, entries for the signed-in user and entries whose aid is
            // already shown are removed before the page is added.
            for(Iterator<SingleChatBean> iterator=userListResponse.list.iterator();iterator.hasNext();) {
                SingleChatBean bean1=iterator.next();
                if (TextUtils.equals(bean1.aid,UserManager.getManager().getUserId())){
                    iterator.remove();
                    continue;
                }
                for(SingleChatBean bean2:mAdapter.getData()){
                    if(TextUtils.equals(bean1.aid,bean2.aid)){
                        iterator.remove();
                        break;
                    }
                }
            }
            mergeCachedUsers(userListResponse);
            mAdapter.addData(userListResponse.list);
        }
        if (!userListResponse.nextPage) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
            // An empty page that still reports a next page triggers loadMore at once, but only
            // while page is 0.
            if (userListResponse.list.size() == 0 && page == 0) {
                loadMore();
            }
        }
    }

    // Inserts cached entries into the page at every fourth position
    public final void mergeCachedUsers(UserListResponse userListResponse) {
        // Each insertion takes the head of the cached list, marks it with status 1 and
        // isManToChaCha, and removes it from the cache. For example, a page of 8 gets inserts at 3
        // and 7, giving 10 items; the next index, 11, is past the end, so the loop stops.
        if (this.userListResponse != null) {
            for (int i = 0; i < userListResponse.list.size(); i++) {
                // Together with the loop's own i++, this moves four places per pass, landing on 3,
                // 7, 11 and so on, counted after earlier inserts.
                i += 3;
                if (this.userListResponse.list.isEmpty() || i >= userListResponse.list.size()) {
                    break;
                }
                UserListResponse.SingleChatBean bean = this.userListResponse.list.get(0);
                bean.status = 1;
                bean.isManToChaCha = true;
                userListResponse.list.add(i, bean);
                this.userListResponse.list.remove(0);
            }
        }
    }
}
