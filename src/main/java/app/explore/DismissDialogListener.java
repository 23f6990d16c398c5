/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, leaving the activity
 * open and running.
 */
package app.explore;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.main.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public DismissDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
