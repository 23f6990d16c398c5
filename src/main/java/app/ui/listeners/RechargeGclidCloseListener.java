/*
 * Dialog button handler for the gclid recharge screen that dismisses the dialog whose button was
 * pressed; the stored activity is unused.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;

public class RechargeGclidCloseListener implements DialogInterface.OnClickListener {
  public final RechargeGclidDialogActivity activity;

  public RechargeGclidCloseListener(RechargeGclidDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //invoke "dismiss" method on the dialog
    dialog.dismiss();
  }
}
