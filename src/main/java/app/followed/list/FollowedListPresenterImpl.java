/*
 * Loads user pages through FollowApiImpl and forwards them to the view. On success it hides
 * loading and then calls onDataLoaded with the caller's clear flag. On failure, LoadErrorCallback
 * reports the error.
 */
package app.followed.list;

import app.mvp.base.BasePresenter;
import app.network2.FollowApi;
import app.net.api.impl.FollowApiImpl;

public class FollowedListPresenterImpl extends BasePresenter<FollowedListView> implements FollowedListPresenter {
    public FollowApi api;

    public FollowedListPresenterImpl(FollowedListView view) {
        super(view);
        api = new FollowApiImpl();
        // Registering in the constructor is what gives the fragment its presenter reference.
        getView().setPresenter(this);
    }

    @Override
    public void loadData(boolean clearList, int pageIndex) {
        removeDisposable(api.fetchFollowers(pageIndex)
                .subscribe(data -> {
                    getView().hideLoading();
                    getView().onDataLoaded(clearList, data);
                }, new LoadErrorCallback(this)));
    }

}
