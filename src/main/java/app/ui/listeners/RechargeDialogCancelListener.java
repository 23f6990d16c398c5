/*
 * Dialog button handler for the recharge screen that dismisses the dialog whose button was
 * pressed; the stored activity is not used.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.RechargeDialogActivity;

public class RechargeDialogCancelListener implements DialogInterface.OnClickListener {
  public final RechargeDialogActivity activity;

  public RechargeDialogCancelListener(RechargeDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //invoke "dismiss" method on the dialog
    dialog.dismiss();
  }
}
