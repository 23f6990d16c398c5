/*
 * Forwards each error's code and message to the presenter's current view, with no analytics or
 * refresh. It behaves the same as PremiumErrorHandler.
 */
package app.premium.member;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumPlainErrorHandler extends ApiErrorConsumer {
    public final PremiumPresenter presenter;

    public PremiumPlainErrorHandler(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onError(code, message);
    }
}
