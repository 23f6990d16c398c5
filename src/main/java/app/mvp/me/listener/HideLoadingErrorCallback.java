/*
 * On any API error, whatever its code or message, tells the presenter's view to hide its loading
 * indicator.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class HideLoadingErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public HideLoadingErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {
        presenter.getView().hideLoading();
    }
}
