/*
 * Timer-tick handler that alternates the quick-match status switcher between two title strings.
 */
package app.match.quick.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

public class MatchTextRotator implements Consumer<Long> {

    public final AuQuickMatchActivity activity;

    public MatchTextRotator(AuQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long num) {
        // Ticks fall into four slots: 0 shows the first title, 1 the second, and 2 and 3 change
        // nothing. So for ticks 0 to 7 the text changes at 0, 1, 4 and 5.
        if (num % 4 == 0) {
            AuQuickMatchActivity.getSwitcher(activity).setText(activity.getString(R.string.str_match_title));
        } else if (num % 4 == 1) {
            AuQuickMatchActivity.getSwitcher(activity).setText(activity.getString(R.string.str_match_title1));
        }
    }
}
