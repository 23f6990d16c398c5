/*
 * Success handler for the stop-match request; the EmptyResponse carries nothing to act on, so
 * accept does nothing.
 */
package app.match.quick.listener;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class IgnoreCancelResultConsumer implements Consumer<EmptyResponse> {

    public final QuickMatchHelper helper;

    public IgnoreCancelResultConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {

    }
}
