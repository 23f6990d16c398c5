package app.message.list;

import g.d.d.d_2;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.msg.MessagePresenter;

/**
 * Called when a chat history request succeeds; it only tells the view to show history.
 */
public class ChatHistoryCallback implements d_2<ChatHistoryResponse> {

    public final MessagePresenter messagePresenter;

    public ChatHistoryCallback(MessagePresenter messagePresenter) {
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void accept(ChatHistoryResponse chatHistoryResponse) {
        // The response content is never read here.
        messagePresenter.getView().showChatHistory();
    }

}
