/*
 * Sends a failed message request to the message presenter's view as onError, passing the code and
 * message through. Unlike HistoryErrorCallback, it reports the failure instead of carrying on.
 */
package app.message.list;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.msg.MessagePresenter;

public class MessageErrorCallback extends ApiErrorConsumer {

    public final MessagePresenter messagePresenter;

    public MessageErrorCallback(MessagePresenter messagePresenter) {
        super();
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void onError(int code, String msg) {
        messagePresenter.getView().onError(code, msg);
    }
}
