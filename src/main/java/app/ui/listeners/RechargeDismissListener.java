/*
 * Dialog button handler that closes the recharge activity's failure dialog, fetched from the
 * activity rather than taken from the callback argument.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.RechargeDialogActivity;

public class RechargeDismissListener implements DialogInterface.OnClickListener {
  public final RechargeDialogActivity activity;

  public RechargeDismissListener(RechargeDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //invoke "dismiss" method on the dialog
    RechargeDialogActivity.getFailureDialog(activity).dismiss();
  }
}
