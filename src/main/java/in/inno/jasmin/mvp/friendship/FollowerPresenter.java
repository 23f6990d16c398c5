/*
 * Presenter for a follow list screen. Follow, unfollow and page loading each show the view's
 * loading state, call FollowApi, and update the view in a success lambda. Each request sends its
 * failures to a different handler class built with this presenter, and every subscription is
 * passed to removeDisposable.
 */
package in.inno.jasmin.mvp.friendship;

import app.annotation.ClickExcept;
import app.network2.FollowApi;
import app.net.api.impl.FollowApiImpl;
import app.mvp.base.BasePresenter;
import app.follower.FollowersFallbackErrorHandler;
import app.follower.FollowersPlainErrorHandler;
import app.follower.FollowersPresenter;
import app.follower.FollowersRequestErrorHandler;
import app.follower.FollowersView;

import in.inno.jasmin.model.response.UserListResponse;

public class FollowerPresenter extends BasePresenter<FollowersView> implements FollowersPresenter {

    public FollowApi followApi = new FollowApiImpl();

    public FollowerPresenter(FollowersView view) {
        super(view);
        getView().setPresenter(this);
    }

    @ClickExcept(userDefine = 1)
    @Override
    public void follow(String aid) {
        // Loading is shown before the request. On success it is hidden and then dismissed, through
        // two separate view calls.
        getView().showLoading();
        removeDisposable(followApi.follow(aid)
                .subscribe(b -> {
                            getView().hideLoading();
                            getView().dismissLoading();
                        },
                        new FollowersRequestErrorHandler(this)));
    }

    /**
     * 拉取粉丝或关注列表， 如果isRefresh为true，则需要请求数据全量刷新
     *
     * @param isRefresh false表示加载更多
     * @param pageNum   页码
     */
    @ClickExcept
    @Override
    public void getFollowersList(final boolean isRefresh, final int pageNum) {
        getView().showLoading();
        // Only pageNum goes to fetchFollowing. isRefresh reaches only the view, where it tells a
        // full reload apart from loading more.
        removeDisposable(followApi.fetchFollowing(pageNum)
                .subscribe(userListResponse -> {
                            getView().hideLoading();
                            showFollowers(isRefresh, userListResponse);
                        },
                        new FollowersFallbackErrorHandler(this)));
    }

    @ClickExcept(userDefine = 1)
    @Override
    public void unFollow(String aid) {
        getView().showLoading();
        removeDisposable(followApi.unFollow(aid)
                .subscribe(b -> {
                            getView().hideLoading();
                            // A successful unfollow shows the empty view instead of reloading the
                            // list.
                            getView().showEmptyView();
                        },
                        new FollowersPlainErrorHandler(this)));
    }

    /**
     * Hides loading before passing the flag and the response to the view. When called from
     * getFollowersList, this comes after an earlier hideLoading.
     */
    public final void showFollowers(boolean isRefresh, UserListResponse userListResponse) {
        getView().hideLoading();
        getView().showFollowersList(isRefresh, userListResponse);
    }

}
