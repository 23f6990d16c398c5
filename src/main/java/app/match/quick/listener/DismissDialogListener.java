/*
 * Dialog button handler that only dismisses the dialog, leaving the quick-match screen and its
 * match state as they were.
 */
package app.match.quick.listener;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final AuQuickMatchActivity activity;

    public DismissDialogListener(AuQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
