/*
 * Screen side of the custom-id contract: shows a looked-up id, a page of messages with a refresh
 * flag, an empty state, or chat history.
 */
package app.message.list;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;

public interface CustomIdView extends LoadingView<CustomIdPresenter> {
    void showCustomId(CustomIdResponse response);

    void showMessages(boolean refresh, MessageResponse response);

    void showEmpty();

    void showChatHistory();
}
