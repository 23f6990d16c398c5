/*
 * Error handler for the stop-match request; it receives the API error code and message and takes
 * no action on them.
 */
package app.match.quick.listener;

import app.network.ApiErrorConsumer;

public class CancelMatchErrorConsumer extends ApiErrorConsumer {

    public final QuickMatchHelper helper;

    public CancelMatchErrorConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(int code, String message) {

    }
}
