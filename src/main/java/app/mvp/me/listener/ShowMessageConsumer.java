/*
 * Hands each MessageResponse emitted by an RxJava stream straight to the presenter's view for
 * display, with no filtering or null check of its own.
 */
package app.mvp.me.listener;

import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class ShowMessageConsumer implements Consumer<MessageResponse> {

    public final MePresenter presenter;

    public ShowMessageConsumer(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MessageResponse messageResponse) {
        presenter.getView().showMessage(messageResponse);
    }
}
