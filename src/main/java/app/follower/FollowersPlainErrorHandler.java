/*
 * Handles a failed follower request by hiding the presenter view's loading indicator and
 * forwarding the error code and message to the view's onError.
 */
package app.follower;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.friendship.FollowerPresenter;

public class FollowersPlainErrorHandler extends ApiErrorConsumer {

    public final FollowerPresenter presenter;

    public FollowersPlainErrorHandler(FollowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errCode, errMsg);
    }
}
