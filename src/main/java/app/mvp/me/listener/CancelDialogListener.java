/*
 * Negative-button handler for the dialog built in PremiumDialogClickListener.showPremiumDialog; a
 * click only dismisses the dialog and ignores which button was pressed.
 */
package app.mvp.me.listener;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final PremiumDialogClickListener premiumClickListener;

    public CancelDialogListener(PremiumDialogClickListener premiumClickListener) {
        this.premiumClickListener = premiumClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
