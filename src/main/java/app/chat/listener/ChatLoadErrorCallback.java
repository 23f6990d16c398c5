/*
 * Sends the error code and message from a failed chat load straight to the presenter's view.
 */
package app.chat.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.mvp.chat.ChatPresenter;

public class ChatLoadErrorCallback extends ApiErrorConsumer {
    public final ChatPresenter presenter;

    public ChatLoadErrorCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onError(code, message);
    }
}
