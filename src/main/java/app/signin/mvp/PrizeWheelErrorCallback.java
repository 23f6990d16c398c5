/*
 * Failure handler for loadPrizeWheel. It reports the error to the view and tags it as the prize
 * wheel action.
 */
package app.signin.mvp;

import app.network.ApiErrorConsumer;

public class PrizeWheelErrorCallback extends ApiErrorConsumer {

    public final SignInPresenterImpl presenter;

    public PrizeWheelErrorCallback(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        // Action 2 identifies the prize wheel request in SignInView.showError.
        presenter.getView().showError(2, code, error);
    }
}
