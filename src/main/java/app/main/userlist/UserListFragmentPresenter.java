/*
 * Presenter for the user list host fragment that registers itself with its view through
 * setPresenter on construction and adds no other behavior.
 */
package app.main.userlist;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;

public class UserListFragmentPresenter extends BasePresenter<UserListFragmentView>
        implements UserListPresenter {

    public UserListFragmentPresenter(@NonNull UserListFragmentView view) {
        super(view);
        getView().setPresenter(this);
    }
}
