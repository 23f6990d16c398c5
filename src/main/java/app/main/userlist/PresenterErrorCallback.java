/*
 * Handles a failed request by hiding the view's loading indicators and passing the error code and
 * reason to the view's onError.
 */
package app.main.userlist;

import app.network.ApiErrorConsumer;

public class PresenterErrorCallback extends ApiErrorConsumer {

    private final UserListPresenterImpl presenter;

    public PresenterErrorCallback(UserListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String reason) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, reason);
    }
}
