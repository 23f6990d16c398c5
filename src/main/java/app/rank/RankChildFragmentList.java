/*
 * Builds the child pages of a RankFragment from its mType: periods "h", "d" and "w", with "h" left
 * out when mType is 3, all with source 1.
 */
package app.rank;

import java.util.ArrayList;

class RankChildFragmentList extends ArrayList<RankChildFragment> {
    private final RankFragment fragment;

    RankChildFragmentList(RankFragment fragment) {
        this.fragment = fragment;
        if (this.fragment.mType != 3) {
            this.add(RankChildFragment.newInstance(this.fragment.mType, "h", 1));
        }
        this.add(RankChildFragment.newInstance(this.fragment.mType, "d", 1));
        this.add(RankChildFragment.newInstance(this.fragment.mType, "w", 1));
    }


}
