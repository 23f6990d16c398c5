/*
 * On a failed request it hides the view's loading indicators, then forwards the error code and
 * reason to the view's onError.
 */
package app.main.userlist;

import app.network.ApiErrorConsumer;

public class ViewErrorCallback extends ApiErrorConsumer {

    private final UserListPresenterImpl presenter;

    public ViewErrorCallback(UserListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String reason) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, reason);
    }
}
