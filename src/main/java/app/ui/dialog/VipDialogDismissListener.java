/*
 * When its dialog is dismissed, stores zero under the VIP dialog preference key.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import app.util.PrefsUtils;

public final class VipDialogDismissListener implements DialogInterface.OnDismissListener {
   @Override
   public void onDismiss(DialogInterface dialog) {
      PrefsUtils.putInt2("pfs_vip_dialog_key", 0);
   }
}
