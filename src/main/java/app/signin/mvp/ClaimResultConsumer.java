package app.signin.mvp;

import app.model.EmptyResponse;

import g.d.d.d_2;

public class ClaimResultConsumer implements d_2<EmptyResponse> {

    public final SignInPresenterImpl presenter;

    public ClaimResultConsumer(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse response) {
        // The claim reply carries no data. The view receives it as a success signal.
        presenter.getView().showClaimResult(response);
    }

}
