/*
 * Failure handler for claimPrize. It reports action 0 with the error code and message. There is no
 * loading flag to reset, because claimPrize never sets it.
 */
package app.signin.mvp;

import app.network.ApiErrorConsumer;

public class ClaimErrorCallback extends ApiErrorConsumer {

    public final SignInPresenterImpl presenter;

    public ClaimErrorCallback(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().showError(0, code, error);
    }

}
