package app.match.quick.listener;

import app.model.EmptyResponse;

import g.d.d.d_2;

public class IgnoreMatchResultConsumer implements d_2<EmptyResponse> {

    public final QuickMatchHelper helper;

    public IgnoreMatchResultConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    /**
     * Start replies are dropped. While the timer runs, the next tick sends another request.
     */
    @Override
    public void accept(EmptyResponse emptyResponse) {

    }
}
