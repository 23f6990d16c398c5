/*
 * Timer callback that moves the RankFragment's ViewPager to its saved pageIndex on each tick,
 * ignoring the tick value.
 */
package app.rank;

import io.reactivex.functions.Consumer;

public class RankPageSwitchAction implements Consumer<Long> {
    private final RankFragment fragment;

    public RankPageSwitchAction(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) {
        fragment.viewPager.setCurrentItem(fragment.pageIndex);
    }
}
