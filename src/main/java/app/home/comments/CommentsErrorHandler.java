/*
 * Error path for the comment upload: logs the code and message, then tells the presenter's view to
 * show the comment error state.
 */
package app.home.comments;

import app.network.ApiErrorConsumer;

import d.j.a.Logger;

public class CommentsErrorHandler extends ApiErrorConsumer {

    public final CommentsPresenterImpl presenter;

    public CommentsErrorHandler(CommentsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.E("code = " + code + ", msg = " + msg);
        presenter.getView().showCommentError();
    }

}
