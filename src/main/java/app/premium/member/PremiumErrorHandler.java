/*
 * Forwards each premium request error to the presenter's view, with its code and message
 * unchanged. The view is looked up again on every error.
 */
package app.premium.member;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumErrorHandler extends ApiErrorConsumer {
    public final PremiumPresenter presenter;

    public PremiumErrorHandler(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onError(code, message);
    }
}
