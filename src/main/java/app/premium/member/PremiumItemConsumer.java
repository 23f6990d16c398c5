/*
 * Passes the product list from a premium item response to the presenter's view.
 */
package app.premium.member;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.PremiumItemResponse;
import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumItemConsumer implements Consumer<PremiumItemResponse> {
    public final PremiumPresenter presenter;

    public PremiumItemConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PremiumItemResponse response) {
        // A null response or a missing product field is ignored without a view call, so the view
        // keeps its previous items and gets no error.
        if (response != null && response.product != null) {
            presenter.getView().showPremiumItems(response.product);
        }
    }
}
