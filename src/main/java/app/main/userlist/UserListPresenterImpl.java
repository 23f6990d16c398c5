/*
 * Presenter that fetches user pages through the user list API and pushes results to its view,
 * registering every subscription for disposal. Female users load nearby pages directly; for others
 * a refresh first fetches recommended users, shows them, then loads the nearby page, while paging
 * loads nearby users only.
 */
package app.main.userlist;

import app.account.UserManager;
import app.mvp.base.BasePresenter;
import app.net.api.impl.UserListApiImpl;
import app.network2.UserListApi;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListPresenterImpl extends BasePresenter<UserListView> implements UserListLoader {
    public UserListApi api = new UserListApiImpl();

    public UserListPresenterImpl(UserListView view) {
        super(view);
        ((UserListView) getView()).setPresenter(this);
    }

    public final void requestPage(boolean refresh, int pageIndex, int onceLoadPageSize) {
        addDisposable(api.fetchNearbyUsers(pageIndex, onceLoadPageSize)
            .subscribe(response -> onPageLoaded(refresh, response), new PresenterErrorCallback(this)));
    }

    /**
     * Hides the loading state before handing over the page, whether or not it is a refresh.
     */
    public final void onPageLoaded(boolean refresh, UserListResponse response) {
        getView().hideLoading();
        getView().showUserPage(refresh, response);
    }

    @Override
    public void loadUsers(boolean refresh, int pageIndex, int onceLoadPageSize) {
        // Only refreshes show the loading state, so appending a page shows none.
        if (refresh) {
            getView().showLoading(1);
        }
        if (UserManager.getManager().isFemale()) {
            requestPage(refresh, pageIndex, onceLoadPageSize);
        }
        else {
            if (refresh) {
                addDisposable(api.fetchRecommendUsers(pageIndex, onceLoadPageSize)
                    .subscribe(response -> {
                        getView().showUsers(response);
                        // The nearby request starts only after recommendations arrive and always
                        // as a refresh, so the two lists are shown in sequence.
                        requestPage(true, pageIndex, onceLoadPageSize);
                        }, new RetryErrorCallback(this, pageIndex, onceLoadPageSize)));
            }
            else {
                requestPage(false, pageIndex, onceLoadPageSize);
            }
        }
    }

    @Override
    public void loadUsersByType(boolean refresh, int type) {
        if (refresh) {
            getView().showLoading(1);
        }
        addDisposable(api.fetchNewUsers(type).subscribe(new ResponseConsumer(this, refresh), new ViewErrorCallback(this)));
    }
}
