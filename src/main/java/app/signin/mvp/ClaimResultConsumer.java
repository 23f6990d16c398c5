/*
 * Success handler for claimPrize. It forwards the empty response to showClaimResult and leaves the
 * loading flag untouched, since claimPrize does not use it.
 */
package app.signin.mvp;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class ClaimResultConsumer implements Consumer<EmptyResponse> {

    public final SignInPresenterImpl presenter;

    public ClaimResultConsumer(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().showClaimResult(response);
    }

}
