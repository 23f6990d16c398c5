/*
 * Error handler for the contact request made in loadContact. Whatever the error code, it shows the
 * payment-failed message on the presenter's view.
 */
package app.store.purchase;

import app.network.ApiErrorConsumer;

public class ContactLoadCallback extends ApiErrorConsumer {
    public final StorePresenterImpl presenter;

    public ContactLoadCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().showPaymentFailed();
    }
}
