/*
 * Failure callback for the configuration request: hides the loading indicator, then passes the
 * error code and message to the view.
 */
package app.mvp.bindphone;

import app.network.ApiErrorConsumer;

public class ConfigErrorHandler extends ApiErrorConsumer {

    public final BindPhonePresenter presenter;

    public ConfigErrorHandler(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errorCode, errorMsg);
    }
}
