package app.message.list;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.msg.MessagePresenter;

/**
 * A failed conversation delete hands the error to the view unchanged.
 */
public class MessageDeleteErrorCallback extends ApiErrorConsumer {

    public final MessagePresenter messagePresenter;

    public MessageDeleteErrorCallback(MessagePresenter messagePresenter) {
        super();
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void onError(int code, String msg) {
        messagePresenter.getView().onError(code, msg);
    }
}
