/*
 * Passes a failed call-records page load to the presenter's view as onError, with the code and
 * message unchanged.
 */
package app.message.list;

import app.network.ApiErrorConsumer;

public class CallsRecordLoadMoreErrorCallback extends ApiErrorConsumer {

    public final CallsRecordPresenterImpl presenter;

    public CallsRecordLoadMoreErrorCallback(CallsRecordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().onError(code, msg);
    }

}
