/*
 * Switches the explore fragment's ViewPager to the tab index fixed at construction, reaching the
 * fragment through the adapter's fragment field.
 */
package app.explore;

import android.view.View;

public class VideoChatTabClickListener implements View.OnClickListener {

  private final int tabIndex;

  private final TabNavigatorAdapter adapter;

  public VideoChatTabClickListener(TabNavigatorAdapter adapter, int tabIndex) {
    this.adapter = adapter;
    this.tabIndex = tabIndex;
  }

  @Override
  public void onClick(View v) {
    ExploreTabFragment.getViewPager(adapter.fragment).setCurrentItem(tabIndex);
  }
}
