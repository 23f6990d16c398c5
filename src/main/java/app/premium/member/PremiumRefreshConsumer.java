package app.premium.member;

import app.model.EmptyResponse;

import g.d.d.d_2;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

/**
 * On success, tells the view the purchase is finished; the response body is ignored.
 */
public class PremiumRefreshConsumer implements d_2<EmptyResponse> {
    public final PremiumPresenter presenter;

    public PremiumRefreshConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().finishPurchase();
    }
}
