/*
 * Keeps the country picker's index bar in step with manual list scrolling by selecting the section
 * of the first fully visible row.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.inno.jasmin.ui.act.ChooseCountryActivity;

public class CountryScrollListener extends RecyclerView.OnScrollListener {
  public final ChooseCountryActivity activity;

  public CountryScrollListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    //if is auto scroll when click index recycler, ignore
    if (ChooseCountryActivity.isAutoScroll(activity)) {
      ChooseCountryActivity.setAutoScroll(activity, false);
      return;
    }

    final LinearLayoutManager layoutManager = ChooseCountryActivity.getLayoutManager(activity);
    // Gives RecyclerView.NO_POSITION (-1) when no row is fully visible, and that value is passed
    // on unchanged.
    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
    //make index bar select index change
    ChooseCountryActivity.getScroller(activity)
        .setSelectedIndex(ChooseCountryActivity.getSectionAdapter(activity).getSectionForPosition(position));
  }
}
