/*
 * Presenter for the user-list screen, drawing on two APIs: the match queue for a plain list and
 * hot users by page type for paged loading. Each request is subscribed with its own consumer and
 * error handler, and the resulting Disposable is passed to removeDisposable from BasePresenter.
 */
package app.explore;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.MatchApi;
import app.network2.UserListApi;
import app.net.api.impl.MatchApiImpl;
import app.net.api.impl.UserListApiImpl;

import io.reactivex.disposables.Disposable;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListPresenter extends BasePresenter<UserListView> implements UserListPresenterApi {
    public UserListApi mApi;
    public MatchApi userApi;

    public UserListPresenter(@NonNull UserListView view) {
        super(view);
        getView().setPresenter(this);
        mApi = new UserListApiImpl();
        userApi = new MatchApiImpl();
    }

    @Override
    public void loadUserList() {
        Disposable disposable = userApi.fetchMatchQueue()
                .subscribe(new UserListConsumer(this),
                        new UserListErrorHandler(this));
        removeDisposable(disposable);
    }

    @Override
    public void loadUsersByType(boolean loadMore, int pageType) {
        // Loading state 1 is set before the request; the page consumer or the page error handler
        // hides loading afterwards.
        getView().setLoadingState(1);
        Disposable disposable = mApi.fetchHotUsers(pageType)
                .subscribe(new UserListPageConsumer(this, loadMore),
                        new UserListPageErrorHandler(this));
        removeDisposable(disposable);
    }

    /**
     * Loading is hidden before the page is shown, and isAppend reaches showUsersAppend unchanged.
     */
    public final void handleUserList(boolean isAppend, UserListResponse userListResponse) {
        getView().hideLoading();
        getView().showUsersAppend(isAppend, userListResponse);
    }
}
