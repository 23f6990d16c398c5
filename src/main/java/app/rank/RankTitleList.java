/*
 * Tab titles for RankFragment in RankChildFragmentList order: today, this week, then all time,
 * with today dropped when mType is 3, just as the "h" page is.
 */
package app.rank;

import in.inno.jasmin.R;

import java.util.ArrayList;

class RankTitleList extends ArrayList<String> {

    private final RankFragment fragment;

    RankTitleList(RankFragment fragment) {
        this.fragment = fragment;
        if (this.fragment.mType != 3) {
            this.add(this.fragment.getString(R.string.today));
        }
        this.add(this.fragment.getString(R.string.this_week));
        this.add(this.fragment.getString(R.string.all_time));
    }

}
