/*
 * Dialog button handler that closes the activity's pay-failure dialog, fetched through
 * getPayFailureDialog rather than taken from the dialog argument, for any button.
 */
package app.card.ui;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public final CallingCardActivity activity;

    public DismissDialogClickListener(CallingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CallingCardActivity.getPayFailureDialog(activity).dismiss();
    }
}
