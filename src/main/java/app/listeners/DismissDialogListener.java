/*
 * Dialog button listener that closes its dialog on any button press and does nothing else,
 * ignoring the which index.
 */
package app.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.core.App;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final App app;

    public DismissDialogListener(App app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
