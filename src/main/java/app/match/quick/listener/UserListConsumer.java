package app.match.quick.listener;

import g.d.d.d_2;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListConsumer implements d_2<UserListResponse> {

    public final QuickMatchHelper helper;

    public UserListConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    /**
     * The response reaches the view as it is. Missing or empty lists are for the view to handle.
     */
    @Override
    public void accept(UserListResponse userListResponse) {
        helper.getView().showUserList(userListResponse);
    }
}
