/*
 * Reports API errors to MePresenter's view; only the message is passed on, and the numeric error
 * code is ignored.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class MeErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public MeErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().onError(errorMsg);
    }
}
