/*
 * Empty marker type for the user list host presenter; it declares no operations.
 */
package app.main.userlist;

public interface UserListPresenter {

}
