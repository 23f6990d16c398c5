/*
 * Dialog button listener that only dismisses the dialog it belongs to, whichever button index
 * arrives in which.
 */
package app.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.core.App;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final App app;

    public CancelDialogListener(App app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
