/*
 * When a request that returns an empty body succeeds, tells the presenter's view to hide its
 * loading indicator; the response itself is not read.
 */
package app.chat.listener;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.chat.ChatPresenter;

public class ChatViewRefreshCallback implements Consumer<EmptyResponse> {
    public final ChatPresenter presenter;

    public ChatViewRefreshCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        presenter.getView().hideLoading();
    }
}
