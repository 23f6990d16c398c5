package app.home.comments;

import app.model.EmptyResponse;

import g.d.d.d_2;

public class CommentsSuccessConsumer implements d_2<EmptyResponse> {

    public final CommentsPresenterImpl presenter;

    public CommentsSuccessConsumer(CommentsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        // The empty response carries nothing; its arrival alone counts as a successful submission.
        presenter.getView().showCommentSuccess();
    }

}
