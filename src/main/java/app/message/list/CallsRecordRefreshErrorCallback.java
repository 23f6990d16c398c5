/*
 * Error path for a call-records refresh: hands the code and message to the view's onError, as the
 * page-load error path also does.
 */
package app.message.list;

import app.network.ApiErrorConsumer;

public class CallsRecordRefreshErrorCallback extends ApiErrorConsumer {

    public final CallsRecordPresenterImpl presenter;

    public CallsRecordRefreshErrorCallback(CallsRecordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().onError(code, msg);
    }

}
