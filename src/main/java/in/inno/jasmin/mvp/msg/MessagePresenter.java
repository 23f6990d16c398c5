/*
 * Loads the message list and related data through the message API and passes the results to a
 * CustomIdView. The constructor registers the presenter with its view. After that, refresh loads
 * page 1 in replace mode with a loading indicator, and loadPage appends later pages. Deleting a
 * chat, querying chat history and fetching the custom id each send one request and hand success
 * and failure to the view or to separate callback objects. Each subscription is passed to
 * removeDisposable from the base class.
 */
package in.inno.jasmin.mvp.msg;

import app.net.api.impl.MessageApiImpl;
import app.network2.MessageApi;

import app.mvp.base.BasePresenter;

import app.message.list.ChatHistoryCallback;
import app.message.list.CustomIdPresenter;
import app.message.list.CustomIdView;
import app.message.list.HistoryErrorCallback;
import app.message.list.MessageErrorCallback;
import app.message.list.MessageDeleteErrorCallback;
import app.message.list.RefreshErrorCallback;
import app.message.list.SimpleErrorCallback;

import app.annotation.ClickExcept;

import in.inno.jasmin.model.response.MessageResponse;

public class MessagePresenter extends BasePresenter<CustomIdView> implements CustomIdPresenter{

    public MessageApi repository = new MessageApiImpl();

    public MessagePresenter(CustomIdView view) {
        super(view);
        // The view receives the presenter during construction, so getView must already be set by
        // the super call.
        getView().setPresenter(this);
    }

    // The annotation is woven by an aspect that requires a logged-in user before the body runs.
    @ClickExcept
    public void fetchList(boolean isShowLoading){
        if (isShowLoading) {
            getView().showLoading();
        }
        // Always requests page 1 and passes true to showResponse, so the view replaces its rows
        // instead of appending.
        removeDisposable(
                repository.fetchMessages(1)
                        .subscribe(response -> showResponse(true, response),
                                new RefreshErrorCallback(this))
        );
    }

    @Override
    public void getCustomId() {
        removeDisposable(
                repository.getCustomId()
                        .subscribe(
                                response -> {
                                    getView().showCustomId(response);
                                },
                                new MessageErrorCallback(this)
                        )
        );
    }

    @Override
    public void loadPage(int pageIndex) {
        // Later pages arrive with isRefresh false, so the view appends them; errors here go to a
        // different callback than on refresh.
        removeDisposable(
                repository.fetchMessages(pageIndex)
                        .subscribe(
                                response -> showResponse(false, response),
                                new SimpleErrorCallback(this)
                        )
        );
    }


    @Override
    public void remove(String text) {
        // A successful delete only tells the view to show its empty state; the list is not fetched
        // again.
        removeDisposable(
                repository.deleteChat(text)
                        .subscribe(
                                (responseBeanNoData) -> getView().showEmpty(),
                                new MessageDeleteErrorCallback(this)
                        )
        );
    }

    @Override
    public void refresh() {
        fetchList(true);
    }

    public final void showResponse(boolean isRefresh,MessageResponse response) {
        // Loading is hidden for both refreshes and page loads, even when fetchList was called
        // without showing it.
        getView().hideLoading();
        getView().showMessages(isRefresh, response);
    }

    @Override
    public void queryCustomId(String text) {
        removeDisposable(
                repository.fetchChatHistory(1, text)
                        .subscribe(
                                new ChatHistoryCallback(this),
                                new HistoryErrorCallback(this)
                        )
        );
    }
}
