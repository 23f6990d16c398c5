/*
 * Handles a failed follower request: loading is hidden first in every case, then error code 102
 * goes to showNotLoggedIn and returns, while any other code is passed to onError.
 */
package app.follower;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.friendship.FollowerPresenter;

public class FollowersRequestErrorHandler extends ApiErrorConsumer {

    public final FollowerPresenter presenter;

    public FollowersRequestErrorHandler(FollowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().hideLoading();
        if (errCode == 102) {
            presenter.getView().showNotLoggedIn();
            return;
        }
        presenter.getView().onError(errCode, errMsg);
    }
}
