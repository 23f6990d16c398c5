/*
 * Handles a failed gift-configuration request by passing only the error text to the wallet view;
 * unlike the info callback it does not hide loading.
 */
package app.wallet;

import app.network.ApiErrorConsumer;

public class WalletPaymentErrorCallback extends ApiErrorConsumer {
    public final WalletPresenterImpl presenter;

    public WalletPaymentErrorCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().onError(error);
    }
}
