/*
 * Dialog button handler that closes the gclid recharge activity's failure dialog, obtained through
 * its static accessor and not from the dialog argument.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;

public class RechargeGclidDismissListener implements DialogInterface.OnClickListener {
  public final RechargeGclidDialogActivity activity;

  public RechargeGclidDismissListener(RechargeGclidDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //invoke "dismiss" method on the dialog
    RechargeGclidDialogActivity.getFailureDialog(activity).dismiss();
  }
}
