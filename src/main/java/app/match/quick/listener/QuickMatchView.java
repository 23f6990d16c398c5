package app.match.quick.listener;

import in.inno.jasmin.model.response.UserListResponse;

/**
 * Callbacks the presenter uses on the quick-match screen: take the presenter, show the user list,
 * or show an error message.
 */
public interface QuickMatchView {
    void bindPresenter(QuickMatchPresenter presenter);

    void showUserList(UserListResponse info);

    void showError(String message);
}
