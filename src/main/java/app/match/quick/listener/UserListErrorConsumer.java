/*
 * Error handler for the match-queue request that passes only the error message, not the code, to
 * the view's showError.
 */
package app.match.quick.listener;

import app.network.ApiErrorConsumer;

public class UserListErrorConsumer extends ApiErrorConsumer {

    public final QuickMatchHelper helper;

    public UserListErrorConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(int code, String message) {
        helper.getView().showError(message);
    }
}
