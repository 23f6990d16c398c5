/*
 * On a successful reply, tells the presenter's view to finish the purchase. The empty response
 * itself is never read.
 */
package app.premium.member;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumRefreshConsumer implements Consumer<EmptyResponse> {
    public final PremiumPresenter presenter;

    public PremiumRefreshConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().finishPurchase();
    }
}
