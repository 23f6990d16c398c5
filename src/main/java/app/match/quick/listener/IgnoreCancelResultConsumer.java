package app.match.quick.listener;

import app.model.EmptyResponse;

import g.d.d.d_2;

public class IgnoreCancelResultConsumer implements d_2<EmptyResponse> {

    public final QuickMatchHelper helper;

    public IgnoreCancelResultConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    /**
     * Cancel replies are not used. The timer is already stopped before this request goes out.
     */
    @Override
    public void accept(EmptyResponse emptyResponse) {

    }
}
