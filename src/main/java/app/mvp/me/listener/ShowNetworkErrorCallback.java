/*
 * On any API error, ignores the code and message and tells the presenter's view to show its
 * network error state.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class ShowNetworkErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public ShowNetworkErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {
        presenter.getView().showNetworkError();
    }
}
