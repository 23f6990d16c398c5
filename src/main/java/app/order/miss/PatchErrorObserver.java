/*
 * Error callback for the order patch request: it hides the loading indicator, then passes the code
 * and message on to the presenter's view.
 */
package app.order.miss;

import app.network.ApiErrorConsumer;

public class PatchErrorObserver extends ApiErrorConsumer {

    public final MissOrderPresenterImpl presenter;

    public PatchErrorObserver(MissOrderPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, msg);
    }
}
