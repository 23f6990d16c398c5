/*
 * When the chat-history request fails, the code and message are ignored and the view still gets
 * showChatHistory. Failure therefore ends in the same view call as success does in
 * ChatHistoryCallback.
 */
package app.message.list;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.msg.MessagePresenter;

public class HistoryErrorCallback extends ApiErrorConsumer {

    public final MessagePresenter messagePresenter;

    public HistoryErrorCallback(MessagePresenter messagePresenter) {
        super();
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void onError(int code, String msg) {
        messagePresenter.getView().showChatHistory();
    }
}
