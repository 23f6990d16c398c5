/*
 * Dialog button handler that only dismisses the dialog delivering the click. The stored activity
 * plays no part in the click.
 */
package app.store.purchase;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.store.StoreActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final StoreActivity activity;

    public DialogDismissListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
