/*
 * Supplies a FragmentPagerAdapter with fragments taken directly from a list given at construction.
 * Page count follows the list's size, and each page returns the stored instance at that index.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.base.BaseFragment;

import java.util.List;

public class FragmentTabAdapter<T extends BaseFragment> extends FragmentPagerAdapter {

  public List<T> items;

  public FragmentTabAdapter(FragmentManager fm, List<T> items) {
    super(fm);
    this.items = items;
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Fragment getItem(int position) {
    // Returns the existing instance rather than a new one; a position outside the list throws.
    return items.get(position);
  }
}
