/*
 * Builds the TextViews a ViewSwitcher swaps between: white, 14-unit text centred in its bounds.
 * This keeps each status line on the quick-match screen looking the same.
 */
package app.match.quick.listener;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

public class StatusTextFactory implements ViewSwitcher.ViewFactory {
    public final AuQuickMatchActivity activity;

    public StatusTextFactory(AuQuickMatchActivity activity) {
        this.activity = activity;
    }


    @Override
    public View makeView() {
        TextView textView = new TextView(activity);
        // With one argument, setTextSize uses scaled pixels, so the size follows the user's font
        // scale.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        return textView;
    }
}
