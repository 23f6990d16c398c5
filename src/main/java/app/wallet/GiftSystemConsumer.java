/*
 * Receives a successful gift configuration result from a subscription and passes it straight to
 * the view of the presenter it was built with.
 */
package app.wallet;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.GiftSystemResponse;

public class GiftSystemConsumer implements Consumer<GiftSystemResponse> {
    public final WalletPresenterImpl presenter;

    public GiftSystemConsumer(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GiftSystemResponse giftSystemResponse) {
        presenter.getView().showGiftSystem(giftSystemResponse);
    }
}
