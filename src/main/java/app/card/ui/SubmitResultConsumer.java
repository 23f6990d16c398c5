/*
 * Success path for queryCardStatus: the response is empty and is not read; it only tells the view
 * to show that the submit succeeded.
 */
package app.card.ui;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class SubmitResultConsumer implements Consumer<EmptyResponse> {

    public final CardPresenterImpl presenter;

    public SubmitResultConsumer(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse userStatusInfo) {
        presenter.getView().showSubmitSuccess();
    }
}
