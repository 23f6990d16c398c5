/*
 * Loading operations a user list view can ask its presenter for, plus a teardown hook.
 */
package app.main.userlist;

public interface UserListLoader {
    void loadUsers(boolean refresh, int pageIndex, int onceLoadPageSize);

    void loadUsersByType(boolean refresh, int type);

    void onDestroy();
}
