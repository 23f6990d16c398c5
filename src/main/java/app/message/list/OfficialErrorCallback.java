/*
 * On a failed official-messages fetch, hides the loading indicator first and then reports the
 * error, closing the showLoading that loadPage started.
 */
package app.message.list;

import app.network.ApiErrorConsumer;

public class OfficialErrorCallback extends ApiErrorConsumer {

    public final OfficialPresenterImpl presenter;

    public OfficialErrorCallback(OfficialPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, msg);

    }
}
