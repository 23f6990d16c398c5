/*
 * Error handler for each start-match request; it receives the API error code and message and takes
 * no action on them.
 */
package app.match.quick.listener;

import app.network.ApiErrorConsumer;

public class StartMatchErrorConsumer extends ApiErrorConsumer {

    public final QuickMatchHelper helper;

    public StartMatchErrorConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(int code, String message) {

    }
}
