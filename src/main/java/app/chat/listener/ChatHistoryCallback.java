/*
 * Hands a loaded chat history response to the presenter's view, together with the isRefresh flag
 * fixed at construction.
 */
package app.chat.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class ChatHistoryCallback implements Consumer<ChatHistoryResponse> {
    public final ChatPresenter presenter;
    /**
     * Set by the caller for each request, so one instance serves a single request and the view
     * gets the flag unchanged.
     */
    public final boolean isRefresh;

    public ChatHistoryCallback(ChatPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void accept(ChatHistoryResponse response) {
        presenter.getView().showChatHistory(isRefresh, response);
    }
}
