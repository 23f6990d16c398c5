package app.rank;

import android.view.View;

/**
 * Switches the ranking pager to the page of the clicked tab.
 */
public class TabClickListener implements View.OnClickListener {

    public final RankingTabAdapter adapter;

    public final int index;

    public TabClickListener(RankingTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Assumes tab positions match page positions in the fragment's pager.
        RankingTotalFragment.getViewPager(adapter.fragment).setCurrentItem(index);
    }

}
