/*
 * Dialog button listener whose only action is to dismiss the dialog, so the match and the activity
 * carry on as before.
 */
package app.quickmatch.ui;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final AnQuickMatchActivity activity;

    public DismissDialogListener(AnQuickMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
