/*
 * Ignores the emitted Long and toggles the activity's matching state once for each emission it
 * receives.
 */
package app.quickmatch.ui;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

public class ExitMatchConsumer implements Consumer<Long> {

    public final AnQuickMatchActivity activity;

    public ExitMatchConsumer(AnQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) {
        AnQuickMatchActivity.toggleMatching(activity);
    }
}
