package app.wallet;

import g.d.d.d_2;

import in.inno.jasmin.model.response.GiftSystemResponse;

public class GiftSystemConsumer implements d_2<GiftSystemResponse> {
    public final WalletPresenterImpl presenter;

    public GiftSystemConsumer(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GiftSystemResponse giftSystemResponse) {
        presenter.getView().showGiftSystem(giftSystemResponse);
    }
}
