/*
 * Index-bar listener for the country picker. Dragging or tapping a section smoothly scrolls the
 * country list to that section's first row. It then raises the activity's auto-scroll flag, which
 * CountryScrollListener reads so this programmatic scroll does not move the index bar back.
 */
package app.ui.listeners;

import cdflynn.android.library.scroller.ScrollerListener;

import in.inno.jasmin.ui.act.ChooseCountryActivity;

public class CountryIndexListener implements ScrollerListener {
  public final ChooseCountryActivity activity;

  public CountryIndexListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollPositionChanged(float currentValue, int currentIndex) {
    ChooseCountryActivity.getRecycler(activity)
        .smoothScrollToPosition(ChooseCountryActivity.getSectionAdapter(activity).getPositionForSection(currentIndex));
    // Set after the scroll is requested; the next onScrolled callback consumes and clears it.
    ChooseCountryActivity.setAutoScroll(activity, true);
  }

  @Override
  public void onSectionClicked(int currentIndex) {
    ChooseCountryActivity.getRecycler(activity)
        .smoothScrollToPosition(ChooseCountryActivity.getSectionAdapter(activity).getPositionForSection(currentIndex));
    ChooseCountryActivity.setAutoScroll(activity, true);
  }
}
