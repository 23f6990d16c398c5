/*
 * Dialog button handler that closes its dialog and then finishes the given activity, so choosing
 * that button leaves the screen entirely.
 */
package app.explore;

import android.content.DialogInterface;

import in.inno.jasmin.mvp.main.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public ExitDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mainActivity.finish();
    }
}
