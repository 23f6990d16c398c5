/*
 * An API error callback that does nothing for any error code or message, leaving the presenter and
 * its view untouched.
 */
package app.mvp.me.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.me.MePresenter;

public class NoOpErrorCallback extends ApiErrorConsumer {

    public final MePresenter presenter;

    public NoOpErrorCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorMsg) {

    }
}
