package app.premium.member;

import g.d.d.d_2;

import in.inno.jasmin.model.PremiumItemResponse;
import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumItemConsumer implements d_2<PremiumItemResponse> {
    public final PremiumPresenter presenter;

    public PremiumItemConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PremiumItemResponse response) {
        // A null response or null product list is dropped silently, and the view keeps what it
        // already showed.
        if (response != null && response.product != null) {
            presenter.getView().showPremiumItems(response.product);
        }
    }
}
