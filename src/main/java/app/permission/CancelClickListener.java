/*
 * Dialog button handler that only dismisses the dialog. It serves as the overlay dialog's negative
 * button.
 */
package app.permission;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
