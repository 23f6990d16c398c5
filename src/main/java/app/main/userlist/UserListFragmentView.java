/*
 * View contract for the user list host, typed to accept a UserListPresenter.
 */
package app.main.userlist;

import app.mvp.base.BaseView;

public interface UserListFragmentView extends BaseView<UserListPresenter> {

}
