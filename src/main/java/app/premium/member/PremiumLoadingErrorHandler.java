/*
 * On a request error, first asks the view to refresh the user info and then reports the code and
 * message. The user data is therefore reloaded even when the call fails.
 */
package app.premium.member;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumLoadingErrorHandler extends ApiErrorConsumer {
    public final PremiumPresenter presenter;

    public PremiumLoadingErrorHandler(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().refreshUserInfo();
        presenter.getView().onError(code, message);
    }
}
