/*
 * Dialog button handler that closes the recharge activity's pay-init failure dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.BottomRechargeDialogActivity;

public class BottomRechargeDismissListener implements DialogInterface.OnClickListener {
  public final BottomRechargeDialogActivity activity;

  public BottomRechargeDismissListener(BottomRechargeDialogActivity activity) {
    this.activity = activity;
  }

  /**
   * The dialog and button arguments are ignored; the dialog closed is the one the activity holds,
   * fetched through its static accessor.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    //invoke "dismiss" method on the dialog
    BottomRechargeDialogActivity.getPayInitFailureDialog(activity).dismiss();
  }
}
