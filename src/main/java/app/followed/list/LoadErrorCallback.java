/*
 * Handles API errors from a load by first hiding the view's loading state, then passing the error
 * code and info to the view's onError.
 */
package app.followed.list;

import app.network.ApiErrorConsumer;

public class LoadErrorCallback extends ApiErrorConsumer {
    public final FollowedListPresenterImpl presenter;

    public LoadErrorCallback(FollowedListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String info) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, info);
    }
}
