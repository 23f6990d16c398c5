/*
 * An API error callback for the presenter that ignores every error, whatever its code or message.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class DiscardErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public DiscardErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {
        //No op
    }
}
