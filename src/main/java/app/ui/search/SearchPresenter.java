/*
 * Presenter that turns a keyword and page number into a user list request and routes the result to
 * the SearchView2 it registers itself with.
 */
package app.ui.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.network2.UserApi;
import app.net.api.impl.UserApiImpl;
import app.mvp.base.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchView2> implements SearchAction {


    public UserApi mApi;

    public SearchPresenter(@NonNull SearchView2 view) {
        super(view);
        getView().setPresenter(this);

        mApi = new UserApiImpl();
    }

    @Override
    public void search(boolean isRefresh, String keyword, int currentPage) {
        // A null or empty keyword returns without any request, so no callback reaches the view.
        if(TextUtils.isEmpty(keyword))
            return;

        // Success passes the isRefresh flag through to onUsersLoaded unchanged; failures go to
        // SearchErrorHandler, which shows only the message.
        removeDisposable(
                mApi.fetchUserListByTag(keyword, currentPage)
                        .subscribe(response -> SearchPresenter.this.getView().onUsersLoaded(isRefresh, response),
                                new SearchErrorHandler(this))
        );
    }

}
