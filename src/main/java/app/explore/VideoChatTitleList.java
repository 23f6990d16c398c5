/*
 * List of three localized titles from the fragment's string resources: guest at position 0, host
 * at 1 and all users at 2.
 */
package app.explore;

import in.inno.jasmin.R;

import java.util.ArrayList;

public class VideoChatTitleList extends ArrayList<String> {

  private final ExploreTabFragment fragment;

  public VideoChatTitleList(ExploreTabFragment fragment) {
    this.fragment = fragment;
    add(fragment.getString(R.string.captions_guest));
    add(fragment.getString(R.string.captions_host));
    add(fragment.getString(R.string.all_users));
  }
}
