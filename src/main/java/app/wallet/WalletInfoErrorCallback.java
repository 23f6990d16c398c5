/*
 * Handles a failed personal-info request by first hiding the loading indicator and then showing
 * the error text; the numeric code is not used.
 */
package app.wallet;

import app.network.ApiErrorConsumer;

public class WalletInfoErrorCallback extends ApiErrorConsumer {
    public final WalletPresenterImpl presenter;

    public WalletInfoErrorCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().hideLoading();
        presenter.getView().onError(error);
    }
}
