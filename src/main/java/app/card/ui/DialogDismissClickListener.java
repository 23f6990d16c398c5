/*
 * Dialog button handler that closes the dialog the button belongs to, whichever button was
 * pressed.
 */
package app.card.ui;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.card.CallingCardActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public final CallingCardActivity activity;

    public DialogDismissClickListener(CallingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
