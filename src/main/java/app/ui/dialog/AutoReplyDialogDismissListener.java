/*
 * When a dialog is dismissed, shows the auto-reply dialog once, and only for a female user. It
 * also needs the stored show record to equal today's date, formatted from the current time in
 * seconds.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.account.UserManager;
import app.util.PrefsUtils;
import app.util.TimeFormatter;

public final class AutoReplyDialogDismissListener implements DialogInterface.OnDismissListener {
   public final Context context;

   public AutoReplyDialogDismissListener(Context context) {
      this.context = context;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      String today = TimeFormatter.formatDateSeconds(System.currentTimeMillis() / 1000L);
      if (UserManager.getManager().isFemale()) {
         if (!PrefsUtils.getBoolean("is_show_auto_reply_dialog", false)) {
            if (TextUtils.equals(today, PrefsUtils.getString3("is_show_record", null))) {
               // The flag is saved before the dialog is shown, so this dismissal and every later
               // one skip it from then on.
               PrefsUtils.putBoolean("is_show_auto_reply_dialog", true);
               DialogFactory.showAutoReplyDialog(this.context);
            }
         }
      }
   }
}
