/*
 * Closes the bottom recharge dialog activity when its dialog is cancelled, so a cancelled dialog
 * does not leave its host activity open.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.BottomRechargeDialogActivity;

public class BottomRechargeCancelListener
    implements DialogInterface.OnCancelListener {

    public final BottomRechargeDialogActivity activity;

    public BottomRechargeCancelListener(
        BottomRechargeDialogActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
