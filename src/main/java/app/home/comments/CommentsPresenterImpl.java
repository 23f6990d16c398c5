/*
 * Sends a CommentsData through the user API and reports the outcome to its CommentsView via
 * CommentsSuccessConsumer or CommentsErrorHandler.
 */
package app.home.comments;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.UserApi;
import app.net.api.impl.UserApiImpl;

import in.inno.jasmin.model.CommentsData;

public class CommentsPresenterImpl extends BasePresenter<CommentsView> implements CommentsPresenter {

    public UserApi mApi = new UserApiImpl();

    public CommentsPresenterImpl(@NonNull CommentsView view) {
        super(view);
        // Registers itself with the view as soon as it is built, so the view can call
        // submitComments without further wiring.
        getView().setPresenter(this);
    }

    @Override
    public void submitComments(CommentsData commentsData) {
        removeDisposable(mApi.postComment(commentsData).subscribe(new CommentsSuccessConsumer(this), new CommentsErrorHandler(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
