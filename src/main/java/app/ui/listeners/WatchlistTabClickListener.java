/*
 * Selects the pager page that matches the clicked tab, reaching the view pager through the
 * activity held by the adapter that created this listener.
 */
package app.ui.listeners;

import android.view.View;

import in.inno.jasmin.ui.act.WatchlistActivity;

public class WatchlistTabClickListener implements View.OnClickListener {

    public final WatchlistPagerAdapter pagerAdapter;
    public final int position;

    public WatchlistTabClickListener(
        WatchlistPagerAdapter pagerAdapter, int position
    ) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        WatchlistActivity.getViewPager(pagerAdapter.activity)
            .setCurrentItem(position);
    }
}
