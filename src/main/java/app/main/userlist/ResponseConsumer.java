/*
 * Receives each user-list response and hands it to the presenter's onPageLoaded, together with the
 * refresh flag fixed at construction, so one instance serves either refreshes or page appends.
 */
package app.main.userlist;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserListResponse;

public class ResponseConsumer implements Consumer<UserListResponse> {

    private final UserListPresenterImpl presenter;
    private final boolean refresh;

    public ResponseConsumer(UserListPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void accept(UserListResponse userListResponse) {
        presenter.onPageLoaded(refresh, userListResponse);
    }
}
