/*
 * Timer callback for RankingTotalFragment. Each tick selects the fragment's currentIndex page,
 * then posts a BundleTypeEvent carrying the stored bundle and type; a RankFragment whose mType
 * equals that type uses it to restore its page.
 */
package app.rank;

import android.os.Bundle;

import app.event.BundleTypeEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RankEventPoster implements Consumer<Long> {
    private final RankingTotalFragment fragment;
    private final Bundle bundle;
    private final int type;

    public RankEventPoster(RankingTotalFragment fragment, Bundle bundle, int type) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public void accept(Long aLong) {
        fragment.viewPager.setCurrentItem(fragment.currentIndex);
        EventBus.getDefault().post(new BundleTypeEvent(this.bundle, this.type));
    }
}
