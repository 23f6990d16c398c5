/*
 * Forwards the message of each API error to the presenter view's onError, whatever the numeric
 * code, the same as ShowErrorCallback.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class ShowErrorMessageCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public ShowErrorMessageCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {
        presenter.getView().onError(errorMsg);
    }
}
