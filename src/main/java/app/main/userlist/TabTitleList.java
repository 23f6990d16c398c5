/*
 * Fixed list of the four user-list tab titles, read from the given fragment's string resources in
 * nearby, newcomer, following, follower order; the fragment must be attached for getString to
 * succeed.
 */
package app.main.userlist;

import in.inno.jasmin.R;

import java.util.ArrayList;

public class TabTitleList extends ArrayList<String> {
    public final UserListFragment fragment;

    public TabTitleList(UserListFragment fragment) {
        this.fragment = fragment;
        add(fragment.getString(R.string.nearby));
        add(fragment.getString(R.string.newcomer));
        add(fragment.getString(R.string.following));
        add(fragment.getString(R.string.follower));
    }
}
