/*
 * View side of the comment flow, told whether the submission succeeded or failed.
 */
package app.home.comments;

import app.mvp.base.BaseView;

public interface CommentsView extends BaseView<CommentsPresenter> {

    void showCommentSuccess();

    void showCommentError();

}
