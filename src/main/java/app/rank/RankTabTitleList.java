/*
 * Three tab titles for RankingTotalFragment in a fixed order: the local_rank, star_rank and
 * host_rank strings.
 */
package app.rank;

import in.inno.jasmin.R;

import java.util.ArrayList;

class RankTabTitleList extends ArrayList<String> {
    private final RankingTotalFragment fragment;

    RankTabTitleList(RankingTotalFragment fragment) {
        this.fragment = fragment;
        this.add(fragment.getString(R.string.local_rank));
        this.add(fragment.getString(R.string.star_rank));
        this.add(fragment.getString(R.string.host_rank));
    }
}
