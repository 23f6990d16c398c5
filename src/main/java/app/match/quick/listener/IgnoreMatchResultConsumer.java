/*
 * Success handler for each start-match request; the EmptyResponse carries nothing to act on, so
 * accept does nothing.
 */
package app.match.quick.listener;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class IgnoreMatchResultConsumer implements Consumer<EmptyResponse> {

    public final QuickMatchHelper helper;

    public IgnoreMatchResultConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {

    }
}
