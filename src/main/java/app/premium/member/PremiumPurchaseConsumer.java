/*
 * Handles a successful purchase reply whose body is never read. It refreshes the user info on the
 * view, then shows a message that was fixed when the consumer was built.
 */
package app.premium.member;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.premium.PremiumPresenter;

public class PremiumPurchaseConsumer implements Consumer<EmptyResponse> {
    public final PremiumPresenter presenter;
    /**
     * Chosen by the caller at construction, and the same text is shown for every success this
     * consumer handles.
     */
    public final String resultMessage;

    public PremiumPurchaseConsumer(PremiumPresenter presenter, String resultMessage) {
        this.presenter = presenter;
        this.resultMessage = resultMessage;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().refreshUserInfo();
        presenter.getView().showMessage(resultMessage);
    }
}
