/*
 * Success path for the comment upload: the response body is ignored and the presenter's view is
 * told to show success.
 */
package app.home.comments;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class CommentsSuccessConsumer implements Consumer<EmptyResponse> {

    public final CommentsPresenterImpl presenter;

    public CommentsSuccessConsumer(CommentsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        presenter.getView().showCommentSuccess();
    }

}
