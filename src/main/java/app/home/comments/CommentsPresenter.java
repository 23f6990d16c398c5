/*
 * Contract for submitting a comment and releasing presenter resources.
 */
package app.home.comments;

import in.inno.jasmin.model.CommentsData;

/**
 * 评价
 */
public interface CommentsPresenter {

    void submitComments(CommentsData commentsData);

    void onDestroy();

}
