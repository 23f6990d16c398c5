/*
 * Confirmation callback for a dialog. When the user confirms, it calls the activity's initPayment
 * helper with the activity it was built with.
 */
package app.premium.member;

import app.ui.dialog.DialogFactory;

import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

public class ExitDialogListener implements DialogFactory.ConfirmCallback {
    public final PremiumMemberActivity activity;

    public ExitDialogListener(PremiumMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PremiumMemberActivity.initPayment(activity);
    }
}
