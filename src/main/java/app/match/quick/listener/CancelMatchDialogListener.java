/*
 * Positive-button handler for the cancel-match dialog. It closes the dialog, logs the
 * "cancel_match_click_yes" event, stops the match through the activity and then finishes the
 * screen.
 */
package app.match.quick.listener;

import android.content.DialogInterface;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

public class CancelMatchDialogListener implements DialogInterface.OnClickListener {

    public final AuQuickMatchActivity activity;

    public CancelMatchDialogListener(AuQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsManager.getInstance().onEvent("cancel_match_click_yes");
        activity.closeMatch();
        activity.finish();
    }
}
