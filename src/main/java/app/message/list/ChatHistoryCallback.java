/*
 * After a chat-history fetch succeeds, tells the message presenter's view to showChatHistory. The
 * response contents are not read here, and HistoryErrorCallback makes the same call on failure.
 */
package app.message.list;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.msg.MessagePresenter;

public class ChatHistoryCallback implements Consumer<ChatHistoryResponse> {

    public final MessagePresenter messagePresenter;

    public ChatHistoryCallback(MessagePresenter messagePresenter) {
        this.messagePresenter = messagePresenter;
    }

    @Override
    public void accept(ChatHistoryResponse chatHistoryResponse) {
        messagePresenter.getView().showChatHistory();
    }

}
