/*
 * Reacts to a failed premium purchase request by recording an analytics event and then updating
 * the presenter's view.
 */
package app.premium.member;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumBuyErrorHandler extends ApiErrorConsumer {
    public final PremiumPresenter presenter;

    public PremiumBuyErrorHandler(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        // The event name carries the code, so code 404 is logged as premium_buy_error_404.
        AnalyticsManager.getInstance().onEvent("premium_buy_error_" + code);
        // Code 1 shows the loading indicator instead of an error, and every other code goes to the
        // view's onError.
        if (code == 1) {
            presenter.getView().showLoading();
        } else {
            presenter.getView().onError(code, message);
        }
    }
}
