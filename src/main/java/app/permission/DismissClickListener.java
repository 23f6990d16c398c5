/*
 * Dialog button handler that only dismisses the dialog. It serves as the settings dialog's
 * negative button.
 */
package app.permission;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
