/*
 * Handles a failed follower request by clearing the presenter view's loading state and then
 * passing the error code and message to that view unchanged.
 */
package app.follower;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.friendship.FollowerPresenter;

public class FollowersFallbackErrorHandler extends ApiErrorConsumer {

    public final FollowerPresenter presenter;

    public FollowersFallbackErrorHandler(FollowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errCode, errMsg);
    }
}
