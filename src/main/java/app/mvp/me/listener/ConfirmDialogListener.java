/*
 * Positive-button handler for the dialog built in PremiumDialogClickListener.showPremiumDialog: it
 * dismisses the dialog first, then opens settings through ActivityDialogHelper with the activity
 * of the fragment held by that shared listener.
 */
package app.mvp.me.listener;

import android.content.DialogInterface;

import app.util.ActivityDialogHelper;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final PremiumDialogClickListener premiumClickListener;

    public ConfirmDialogListener(PremiumDialogClickListener premiumClickListener) {
        this.premiumClickListener = premiumClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityDialogHelper.openSettings(premiumClickListener.meFragment.getActivity());
    }
}
