/*
 * Failure callback for the phone-binding request: clears the loading indicator, then forwards the
 * error code and message to the view.
 */
package app.mvp.bindphone;

import app.network.ApiErrorConsumer;

public class BindPhoneErrorHandler extends ApiErrorConsumer {

    public final BindPhonePresenter presenter;

    public BindPhoneErrorHandler(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errorCode, errorMsg);
    }
}
