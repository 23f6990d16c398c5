/*
 * On any API error, passes only the error message to the presenter's view and drops the code.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class ShowErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public ShowErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {
        presenter.getView().onError(errorMsg);
    }
}
