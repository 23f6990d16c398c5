package app.message.list;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.msg.MessagePresenter;

/**
 * A failed page load hands the error to the view unchanged; the list keeps what it shows.
 */
public class SimpleErrorCallback extends ApiErrorConsumer {

    public final MessagePresenter messagePresenter;

    public SimpleErrorCallback(MessagePresenter messagePresenter) {
        super();
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void onError(int code, String msg) {
        messagePresenter.getView().onError(code, msg);
    }
}
