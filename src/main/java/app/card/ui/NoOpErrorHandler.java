/*
 * Error handler for loadRewardDuration that drops every error, so a failed query leaves the view
 * as it was.
 */
package app.card.ui;

import app.network.ApiErrorConsumer;

public class NoOpErrorHandler extends ApiErrorConsumer {

    public final CardPresenterImpl presenter;

    public NoOpErrorHandler(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int tag, String error) {
        // errors are ignored here
    }
}
