/*
 * Positive button of a confirmation dialog. It closes the dialog, logs the choice, leaves the
 * match through the activity and then finishes the activity, so the dialog is gone before the
 * activity ends.
 */
package app.quickmatch.ui;

import android.content.DialogInterface;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

public class CancelMatchConfirmListener implements DialogInterface.OnClickListener {

    public final AnQuickMatchActivity activity;

    public CancelMatchConfirmListener(AnQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsManager.getInstance().onEvent("cancel_match_click_yes");
        activity.exitMatch();
        activity.finish();
    }
}
