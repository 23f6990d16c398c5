package app.message.list;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.msg.MessagePresenter;

/**
 * A failed refresh ends the loading state, then hands the error to the view.
 */
public class RefreshErrorCallback extends ApiErrorConsumer {

    public final MessagePresenter messagePresenter;

    public RefreshErrorCallback(MessagePresenter messagePresenter) {
        super();
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void onError(int code, String msg) {
        messagePresenter.getView().hideLoading();
        messagePresenter.getView().onError(code, msg);
    }
}
