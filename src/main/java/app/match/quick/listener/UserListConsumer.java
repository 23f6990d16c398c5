/*
 * Success handler for the match-queue request that hands the received user list straight to the
 * presenter's view for display.
 */
package app.match.quick.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListConsumer implements Consumer<UserListResponse> {

    public final QuickMatchHelper helper;

    public UserListConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(UserListResponse userListResponse) {
        helper.getView().showUserList(userListResponse);
    }
}
