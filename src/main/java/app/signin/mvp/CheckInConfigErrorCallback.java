/*
 * Failure handler for loadCheckInConfig. It clears the loading flag and reports the error to the
 * view.
 */
package app.signin.mvp;

import app.network.ApiErrorConsumer;

public class CheckInConfigErrorCallback extends ApiErrorConsumer {

    public final SignInPresenterImpl presenter;

    public CheckInConfigErrorCallback(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        // The flag must be cleared on failure too; otherwise every later loadCheckInConfig call
        // would return early.
        SignInPresenterImpl.setLoading(presenter, false);
        // Action 1 identifies the check-in config request in SignInView.showError.
        presenter.getView().showError(1, code, error);
    }

}
