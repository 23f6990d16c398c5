/*
 * Passes only the message of a failed user-info fetch to the view's onError and drops the error
 * code.
 */
package app.call.waiting;

import app.network.ApiErrorConsumer;

public class UserInfoErrorConsumer extends ApiErrorConsumer {
    public final CallingWaitPresenterImpl presenter;

    public UserInfoErrorConsumer(CallingWaitPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onError(message);
    }
}
