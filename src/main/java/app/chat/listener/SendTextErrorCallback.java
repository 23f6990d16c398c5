/*
 * On a failed send, reports the error code and message to the presenter's view and then passes the
 * original SendTextBean to the view's onTextSent.
 */
package app.chat.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class SendTextErrorCallback extends ApiErrorConsumer {
    public final ChatPresenter presenter;
    /**
     * This is the bean from the request that failed; it is handed back to the view unchanged.
     */
    public final SendTextBean data;

    public SendTextErrorCallback(ChatPresenter presenter, SendTextBean sendData) {
        this.presenter = presenter;
        this.data = sendData;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onError(code, message);
        presenter.getView().onTextSent(data);
    }
}
