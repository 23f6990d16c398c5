/*
 * Passes a loaded user info response to the presenter's view for display, unchanged.
 */
package app.chat.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class UserInfoCallback implements Consumer<UserInfoResponse> {
    public final ChatPresenter presenter;

    public UserInfoCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UserInfoResponse response) {
        presenter.getView().showUserInfo(response);
    }
}
