/*
 * Rx error handler for fetching the auto-reply. It hides the loading indicator, then passes both
 * the error code and the message to the view.
 */
package app.mvp.me.listener.reply;

import app.network.ApiErrorConsumer;

public final class ReplyFetchErrorCallback extends ApiErrorConsumer {
    public final ReplyPresenterImpl presenter;

    public ReplyFetchErrorCallback(ReplyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errorCode, errorMsg);
    }
}
